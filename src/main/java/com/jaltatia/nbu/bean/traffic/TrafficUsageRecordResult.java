/*
 * Holds one point of a traffic series: a time value and a traffic amount, both long and 0 when
 * unset.
 */
package com.jaltatia.nbu.bean.traffic;

public class TrafficUsageRecordResult {
    private long time;
    private long traffic;

    public long getTime() {
        return time;
    }

    public long getTraffic() {
        return traffic;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTraffic(long traffic) {
        this.traffic = traffic;
    }
}
