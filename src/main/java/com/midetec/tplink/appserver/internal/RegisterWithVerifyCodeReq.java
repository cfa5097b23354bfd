/*
 * Carries a phone registration: the phone number, the country code and the country as separate
 * strings, plus the password, nickname and verify code. Every value goes in through a setter and
 * nothing here reads it back. Any value not set remains null.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for registering an account by phone with a verify code.
 */
class RegisterWithVerifyCodeReq {
    private String phone;
    private String countryCode;
    private String country;
    private String cloudPassword;
    private String nickname;
    private String verifyCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
