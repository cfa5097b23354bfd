/*
 * Request for updateAccountSetting carrying one AccountSetting, the same type
 * RetrieveAccountSettingResponse returns, so a retrieved setting object can be passed straight
 * back.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iot.common.Request;

public class UpdateAccountSettingRequest extends Request {
    private AccountSetting accountSetting;

    public AccountSetting getAccountSetting() {
        return accountSetting;
    }

    @Override
    public String getMethod() {
        return "updateAccountSetting";
    }

    public void setAccountSetting(AccountSetting accountSetting) {
        this.accountSetting = accountSetting;
    }
}
