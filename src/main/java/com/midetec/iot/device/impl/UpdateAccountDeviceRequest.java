/*
 * Request that reports "updateAccountDevice" and carries the AccountDevice to write together with
 * a syncedOn value. Both fields are null until their setters run.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.device.model.AccountDevice;

public class UpdateAccountDeviceRequest extends Request {
    private AccountDevice accountDevice;
    /**
     * A boxed Long, so it can stay null; nothing in this class checks it or fills it in.
     */
    private Long syncedOn;

    public AccountDevice getAccountDevice() {
        return accountDevice;
    }

    @Override
    public String getMethod() {
        return "updateAccountDevice";
    }

    public Long getSyncedOn() {
        return this.syncedOn;
    }

    public void setAccountDevice(AccountDevice accountDevice) {
        this.accountDevice = accountDevice;
    }

    public void setSyncedOn(Long syncedOn) {
        this.syncedOn = syncedOn;
    }
}
