/*
 * Request reporting the method name "setLinkieOn" with one optional Integer, lnk_on.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Request;

public class SetLinkieOnRequest extends Request {
    /**
     * Accessors name it getLnkOn and setLnkOn, without the underscore.
     */
    private Integer lnk_on;

    @Override
    public String getMethod() {
        return "setLinkieOn";
    }

    public Integer getLnkOn() {
        return lnk_on;
    }

    public void setLnkOn(Integer lnk_on) {
        this.lnk_on = lnk_on;
    }
}
