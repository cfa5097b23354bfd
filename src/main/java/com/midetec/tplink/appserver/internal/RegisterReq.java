/*
 * Carries the email, password and locale for an email registration. Each value is written only
 * through its setter and stays null until that setter is called.
 */
package com.midetec.tplink.appserver.internal;

/**
 * Request params for registering an account by email.
 */
class RegisterReq {
    private String email;
    private String cloudPassword;
    private String locale;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCloudPassword(String cloudPassword) {
        this.cloudPassword = cloudPassword;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
