/*
 * Request for retrieveCloudServiceToken that holds no fields, only its method name.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class RetrieveCloudServiceTokenRequest extends Request {

    @Override
    public String getMethod() {
        return "retrieveCloudServiceToken";
    }
}
