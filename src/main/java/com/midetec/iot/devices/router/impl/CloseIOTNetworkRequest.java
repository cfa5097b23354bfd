/*
 * Request subclass whose only content is the fixed method name "closeIOTNetwork".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class CloseIOTNetworkRequest extends Request {
    public String getMethod() {
        return "closeIOTNetwork";
    }
}
