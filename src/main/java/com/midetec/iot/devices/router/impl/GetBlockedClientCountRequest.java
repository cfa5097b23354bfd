/*
 * Request subclass whose only content is the fixed method name "getBlockedClientCount".
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.Request;

public class GetBlockedClientCountRequest extends Request {

    public String getMethod() {
        return "getBlockedClientCount";
    }
}
