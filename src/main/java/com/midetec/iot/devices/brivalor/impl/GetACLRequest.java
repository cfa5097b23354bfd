/*
 * Field-less request whose only behaviour is reporting getACL as its method name.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class GetACLRequest extends Request {

    @Override
    public String getMethod() {
        return "getACL";
    }
}
