package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class GetPowerConsumptionMonthlyStatsResponse extends Response {
}
