/*
 * Request subclass whose only content is the fixed method name "getInternetSpeed".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetInternetSpeedRequest extends Request {

    public String getMethod() {
        return "getInternetSpeed";
    }
}
