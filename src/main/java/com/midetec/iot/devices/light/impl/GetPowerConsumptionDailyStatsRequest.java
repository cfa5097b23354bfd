package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetPowerConsumptionDailyStatsRequest extends Request {

    @Override
    public String getMethod() {
        return "getPowerConsumptionDailyStats";
    }
}
