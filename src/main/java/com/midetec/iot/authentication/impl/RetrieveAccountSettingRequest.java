/*
 * Carries one account id as a boxed Long, so an unset id reads as null rather than zero. Callers
 * unboxing it must check for null.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

/**
 * Parameters of the "retrieveAccountSetting" call.
 */
public class RetrieveAccountSettingRequest extends Request {

    private Long accountId;

    @Override
    public String getMethod() {
        return "retrieveAccountSetting";
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }
}
