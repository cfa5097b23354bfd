/*
 * A data holder for a user record: a binding time as a boxed long, a cloud user name, a nickname
 * and a boxed integer role, each read and written unchanged through its getter and setter.
 */
package com.midetec.tplink.appserver.internal;

class $UserInfo {

    private Long bindingTime;

    private String cloudUserName;

    private String nickname;

    private Integer role;

    public Long getBindingTime() {
        return this.bindingTime;
    }

    public String getCloudUserName() {
        return this.cloudUserName;
    }

    public String getNickname() {
        return this.nickname;
    }

    public Integer getRole() {
        return this.role;
    }

    public void setBindingTime(Long bindingTime) {
        this.bindingTime = bindingTime;
    }

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRole(Integer role) {
        this.role = role;
    }

}
