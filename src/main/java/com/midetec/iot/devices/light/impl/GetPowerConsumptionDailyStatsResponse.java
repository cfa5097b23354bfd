/*
 * Response carrying the list of Stat entries for the daily call; setStats keeps the caller's list
 * reference, so getStats returns that same list and changes to it are seen by every holder.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;
import com.midetec.iot.devices.common.Stat;

import java.util.List;

/**
 * Result of the "getPowerConsumptionDailyStats" call.
 */
public class GetPowerConsumptionDailyStatsResponse extends Response {

    private List<Stat> stats;

    public List<Stat> getStats() {
        return stats;
    }

    public void setStats(List<Stat> stats) {
        this.stats = stats;
    }
}
