package com.jaltatia.iot.cloud.bean.share.params;

/**
 * One account a device is shared with, as sent to the share service.
 */
public class UserAccountBean {

    private String userAccount;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
