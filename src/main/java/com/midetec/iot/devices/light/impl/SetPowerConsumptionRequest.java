/*
 * Request for setPowerConsumption that carries no parameters, only its fixed method name.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class SetPowerConsumptionRequest extends Request {

    @Override
    public String getMethod() {
        return "setPowerConsumption";
    }

}
