/*
 * Request subclass whose only content is the fixed method name "addParentalControl".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class AddParentalControlRequest extends Request {

    public String getMethod() {
        return "addParentalControl";
    }
}
