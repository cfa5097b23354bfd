/*
 * Request for retrieveTerminal that holds no fields, only its method name.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.Request;

public class RetrieveTerminalRequest extends Request {

    @Override
    public String getMethod() {
        return "retrieveTerminal";
    }
}
