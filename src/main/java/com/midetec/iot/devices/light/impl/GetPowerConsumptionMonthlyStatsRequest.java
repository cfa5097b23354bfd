package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Request;

public class GetPowerConsumptionMonthlyStatsRequest extends Request {

    @Override
    public String getMethod() {
        return "getPowerConsumptionMonthlyStats";
    }
}
