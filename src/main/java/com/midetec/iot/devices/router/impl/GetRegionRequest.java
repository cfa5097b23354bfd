/*
 * Request subclass whose only content is the fixed method name "getRegion".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetRegionRequest extends Request {

    public String getMethod() {
        return "getRegion";
    }
}
