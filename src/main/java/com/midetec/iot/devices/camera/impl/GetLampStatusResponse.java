/*
 * Response with two primitive fields, an int leftForceTime and a boolean enable flag, so an unset
 * reply reads as zero and false rather than null.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Response;

public class GetLampStatusResponse extends Response {
    private int leftForceTime;
    private boolean isEnable;

    public int getLeftForceTime() {
        return leftForceTime;
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public void setLeftForceTime(int leftForceTime) {
        this.leftForceTime = leftForceTime;
    }

}
