/*
 * Request named getWirelessConfig; it adds no fields to Request.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetWirelessConfigRequest extends Request {

    public String getMethod() {
        return "getWirelessConfig";
    }

}
