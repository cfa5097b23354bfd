/*
 * Request for setSdCardEncryptConfig holding a key plus flags that enable SD encryption and a user
 * key, each with plain accessors.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class SetSdEncConfigRequest extends Request {
    private String key;
    /**
     * Primitive flags default to false, so a flag never set reads as false rather than as absent.
     */
    private boolean sdEncEnable;
    private boolean userKeyEnable;

    public String getKey() {
        return key;
    }

    @Override
    public String getMethod() {
        return "setSdCardEncryptConfig";
    }

    public boolean isSdEncEnable() {
        return sdEncEnable;
    }

    public boolean isUserKeyEnable() {
        return userKeyEnable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setSdEncEnable(boolean sdEncEnable) {
        this.sdEncEnable = sdEncEnable;
    }

    public void setUserKeyEnable(boolean userKeyEnable) {
        this.userKeyEnable = userKeyEnable;
    }
}
