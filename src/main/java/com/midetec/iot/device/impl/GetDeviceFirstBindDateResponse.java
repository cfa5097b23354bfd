/*
 * Response carrying a single java.util.Date, which is mutable and is stored and returned as the
 * same reference without copying.
 */
package com.midetec.iot.device.impl;

import com.midetec.iot.common.Response;

import java.util.Date;

public class GetDeviceFirstBindDateResponse extends Response {
    private Date firstBindedOn;

    public Date getFirstBindedOn() {
        return firstBindedOn;
    }

    public void setFirstBindedOn(Date firstBindedOn) {
        this.firstBindedOn = firstBindedOn;
    }
}
