package com.jaltatia.iot.cloud.bean.share.params;

/** One account a device is shared with, as the share requests carry it. */
public class UserAccountBean {

    private String userAccount;

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }
}
