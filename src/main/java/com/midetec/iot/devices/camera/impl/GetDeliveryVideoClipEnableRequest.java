/*
 * Request with no fields whose only behavior is its fixed method name.
 */
package com.midetec.iot.devices.camera.impl;

import com.midetec.iot.common.Request;

public class GetDeliveryVideoClipEnableRequest extends Request {
    @Override
    public String getMethod() {
        return "getDeliveryVideoClipEnable";
    }
}
