/*
 * Field-less request that reports getLoginCredentials as its method name.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class GetLoginCredentialsRequest extends Request {

    @Override
    public String getMethod() {
        return "getLoginCredentials";
    }
}
