package com.jaltatia.iot.cloud.bean.thing.common;

/** A thing's live connection readings as the cloud reports them: Wi-Fi RSSI and signal level. */
public class ThingRealTimeInfo {
    private int rssi;
    private int signalLevel;

    public int getRssi() {
        return rssi;
    }

    public int getSignalLevel() {
        return signalLevel;
    }
}
