/*
 * Holds the list of Stat entries for the month asked; the list is kept by reference and is null
 * until set.
 */
package com.midetec.iot.devices.common;

import com.midetec.iot.common.Response;

import java.util.List;

/**
 * Daily runtime stats of a month.
 */
public class GetRuntimeDailyStatsResponse extends Response {

    private List<Stat> stats;

    public List<Stat> getStats() {
        return stats;
    }

    public void setStats(List<Stat> stats) {
        this.stats = stats;
    }
}
