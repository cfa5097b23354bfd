/*
 * Response that holds one AccountDevice, which is null until setAccountDevice runs; the getter
 * returns the stored reference unchanged.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.AccountDevice;

public class RetrieveAccountDeviceResponse extends Response {
    private AccountDevice accountDevice;
    public AccountDevice getAccountDevice(){
        return this.accountDevice;
    }
    public void setAccountDevice(AccountDevice accountDevice){
        this.accountDevice = accountDevice;
    }
}
