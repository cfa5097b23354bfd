/*
 * Response carrying one AccountSetting object, held in a single field that stays null until the
 * setter is called.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.common.Response;

public class RetrieveAccountSettingResponse extends Response {

    private AccountSetting accountSetting;

    public AccountSetting getAccountSetting() {
        return accountSetting;
    }

    public void setAccountSetting(AccountSetting accountSetting) {
        this.accountSetting = accountSetting;
    }
}
