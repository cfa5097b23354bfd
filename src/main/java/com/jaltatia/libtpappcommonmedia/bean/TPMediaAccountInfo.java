package com.jaltatia.libtpappcommonmedia.bean;

/**
 * The signed-in account the media libraries work for, known by its account id.
 */
public class TPMediaAccountInfo {
    private final String accountId;

    public TPMediaAccountInfo(String accountId) {
        this.accountId = accountId;
    }

    public String getAccountId() {
        return accountId;
    }
}
