/*
 * Read-only profile with five string fields that have getters and no setters. They are filled only
 * by reflection and stay null when the reply omits them.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Account profile returned by the cloud.
 */
class GetAccountInfoRes {
    private String email;
    private String username;
    private String phone;
    private String nickname;
    private String regTime;

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRegTime() {
        return regTime;
    }
}
