/*
 * Request for retrieveIntegration that declares no fields, only its method name.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class RetrieveIntegrationRequest extends Request {

    @Override
    public String getMethod() {
        return "retrieveIntegration";
    }
}
