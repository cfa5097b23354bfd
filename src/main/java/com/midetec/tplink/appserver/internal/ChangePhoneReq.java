/*
 * Write-only params: every field has a setter and no getter, so the values are read only by
 * reflection, for example during serialization. It carries the current credentials next to the new
 * phone details and a verify code.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for changing the account phone number with a verify code.
 */
class ChangePhoneReq {
    private String cloudUserName;
    private String cloudPassword;
    private String phone;
    private String countryCode;
    private String country;
    /**
     * A String, so leading zeros in the code are kept.
     */
    private String verifyCode;

    public void setCloudUserName(String cloudUserName) {
        this.cloudUserName = cloudUserName;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }
}
