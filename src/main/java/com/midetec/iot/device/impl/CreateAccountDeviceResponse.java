/*
 * Response returning one AccountDevice; the field stays null until setAccountDevice is called, so
 * readers must allow for a missing value.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.device.model.AccountDevice;

public class CreateAccountDeviceResponse extends Response {

    private AccountDevice accountDevice;

    public AccountDevice getAccountDevice() {
        return accountDevice;
    }

    public void setAccountDevice(AccountDevice accountDevice) {
        this.accountDevice = accountDevice;
    }
}
