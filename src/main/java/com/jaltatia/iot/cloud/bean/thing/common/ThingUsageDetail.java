package com.jaltatia.iot.cloud.bean.thing.common;

/** One usage figure of a thing over today, the past 7 days and the past 30 days. */
public class ThingUsageDetail {
    private int today;
    private int past7;
    private int past30;

    public int getToday() {
        return today;
    }

    public void setToday(int today) {
        this.today = today;
    }

    public int getPast7() {
        return past7;
    }

    public void setPast7(int past7) {
        this.past7 = past7;
    }

    public int getPast30() {
        return past30;
    }

    public void setPast30(int past30) {
        this.past30 = past30;
    }
}
