package com.jaltatia.cloud.bean.push.params;

/**
 * A request for the account's do-not-disturb rules from the given index.
 */
public class SilentModeGetParams {
    private String loginToken;
    private int index;

    public void setLoginToken(String loginToken) {
        this.loginToken = loginToken;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
