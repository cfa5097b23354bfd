/*
 * Request with no parameters; it consists only of the method name getCurrentTerminalInfo.
 */
package com.midetec.tplink.appserver.impl;

public class GetCurrentTerminalInfoRequest extends AppServerRequest {
    @Override
    public String getMethod() {
        return "getCurrentTerminalInfo";
    }
}
