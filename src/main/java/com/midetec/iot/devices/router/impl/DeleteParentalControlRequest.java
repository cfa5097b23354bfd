/*
 * Request subclass whose only content is the fixed method name "deleteParentalControl".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class DeleteParentalControlRequest extends Request {

    public String getMethod() {
        return "deleteParentalControl";
    }
}
