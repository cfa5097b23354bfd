/*
 * Describes one user of a shared device by cloud user name, nickname, role and binding time.
 */
package com.jaltatia.iot.cloud.bean.share.common;

/**
 * role is an int and bindingTime a long, so both read 0 until set. Here the role is held as a
 * number rather than as EnumDeviceShareRole.
 */
public class DeviceShareUserInfo {

    // 用户名
    private String cloudUsername;
    // 昵称
    private String nickname;
    // 角色
    private int role;
    // 绑定时间
    private long bindingTime;

    public long getBindingTime() {
        return bindingTime;
    }

    public String getCloudUsername() {
        return cloudUsername;
    }

    public String getNickname() {
        return nickname;
    }

    public int getRole() {
        return role;
    }

    public void setBindingTime(long bindingTime) {
        this.bindingTime = bindingTime;
    }

    public void setCloudUsername(String cloudUsername) {
        this.cloudUsername = cloudUsername;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
