package com.midetec.tplink.appserver.internal;

/**
 * Request params asking for a password reset email.
 */
class GetResetPasswordEmailReq {
    private String email;
    private String locale;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
