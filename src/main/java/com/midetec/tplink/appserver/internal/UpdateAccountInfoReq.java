/*
 * Carries the user name, nickname and country code for a profile update. Each field is write-only
 * and stays null when its setter is not called.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for updating the account profile.
 */
class UpdateAccountInfoReq {
    private String cloudUserName;
    private String nickname;
    private String countryCode;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
