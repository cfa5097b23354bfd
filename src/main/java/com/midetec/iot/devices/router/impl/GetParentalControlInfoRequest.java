/*
 * Request subclass whose only content is the fixed method name "getParentalControlInfo".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetParentalControlInfoRequest extends Request {

    public String getMethod() {
        return "getParentalControlInfo";
    }
}
