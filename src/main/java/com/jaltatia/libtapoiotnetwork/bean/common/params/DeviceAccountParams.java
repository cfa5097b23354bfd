/*
 * Wraps the account under the JSON key device_account, so Gson writes {"device_account": {...}}.
 * With the no-arg constructor the account stays null until setDeviceAccount is called.
 */
package com.jaltatia.libtapoiotnetwork.bean.common.params;

import com.google.gson.annotations.SerializedName;

/** Parameters of account_sync: the account the device is to hold. */
public class DeviceAccountParams {
    @SerializedName("device_account")
    private DeviceAccountBean deviceAccount;

    public DeviceAccountParams() {
    }

    public DeviceAccountParams(DeviceAccountBean deviceAccount) {
        this.deviceAccount = deviceAccount;
    }

    public void setDeviceAccount(DeviceAccountBean deviceAccount) {
        this.deviceAccount = deviceAccount;
    }
}
