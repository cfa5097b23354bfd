/*
 * Request for the createAccountDevice operation, carrying the AccountDevice to create and a
 * syncedOn value.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.AccountDevice;

public class CreateAccountDeviceRequest extends Request {
    private AccountDevice accountDevice;

    @Override
    public String getMethod() {
        return "createAccountDevice";
    }

    public AccountDevice getAccountDevice() {
        return accountDevice;
    }

    public void setAccountDevice(AccountDevice accountDevice) {
        this.accountDevice = accountDevice;
    }

    /**
     * Boxed Long, so it is null when never set; this class does not fix its unit.
     */
    private Long syncedOn;

    public Long getSyncedOn() {
        return syncedOn;
    }

    public void setSyncedOn(Long syncedOn) {
        this.syncedOn = syncedOn;
    }
}
