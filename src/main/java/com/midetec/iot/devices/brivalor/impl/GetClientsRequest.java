/*
 * Field-less request that names its method getClients.
 */
package com.midetec.iot.devices.brivalor.impl;

import com.midetec.iot.common.Request;

public class GetClientsRequest extends Request {

    @Override
    public String getMethod() {
        return "getClients";
    }
}
