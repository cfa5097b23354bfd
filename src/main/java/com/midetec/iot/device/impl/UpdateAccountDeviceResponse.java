/*
 * Response that returns an AccountDevice along with a flag read through getBoundNow; both are null
 * until set.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.AccountDevice;

public class UpdateAccountDeviceResponse extends Response {
    private AccountDevice accountDevice;
    /**
     * The field is named isBoundNow, but its accessors are getBoundNow and setBoundNow. It is a
     * boxed Boolean, so unboxing it while it is unset throws.
     */
    private Boolean isBoundNow;
    public AccountDevice getAccountDevice(){
        return this.accountDevice;
    }

    public Boolean getBoundNow() {
        return isBoundNow;
    }

    public void setAccountDevice(AccountDevice accountDevice){
        this.accountDevice = accountDevice;
    }

    public void setBoundNow(Boolean bound) {
        isBoundNow = bound;
    }
}
