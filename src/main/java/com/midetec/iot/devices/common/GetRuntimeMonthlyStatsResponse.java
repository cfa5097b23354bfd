/*
 * Holds the Stat list for the year asked, using the same Stat type as the daily reply; it is null
 * until set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Monthly runtime stats of a year.
 */
public class GetRuntimeMonthlyStatsResponse extends Response {

    private List<Stat> stats;

    public List<Stat> getStats() {
        return stats;
    }

    public void setStats(List<Stat> stats) {
        this.stats = stats;
    }
}
