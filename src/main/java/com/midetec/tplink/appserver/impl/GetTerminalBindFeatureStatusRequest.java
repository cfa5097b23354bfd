package com.midetec.tplink.appserver.impl;

/**
 * Parameterless request whose getMethod returns getMFAFeatureStatus.
 */
public class GetTerminalBindFeatureStatusRequest extends AppServerRequest {

    @Override
    public String getMethod() {
        return "getMFAFeatureStatus";
    }
}
