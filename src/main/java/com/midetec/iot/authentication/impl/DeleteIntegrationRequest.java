/*
 * Declares no fields of its own; getMethod returns the deleteIntegration name.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class DeleteIntegrationRequest extends Request {

    @Override
    public String getMethod() {
        return "deleteIntegration";
    }
}
