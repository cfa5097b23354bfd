/*
 * Process-wide holder for one uplink ConnectionInfo and one downlink WirelessSetting per band, 2.4
 * GHz and 5 GHz. Each getter returns null until its setter is called, and setters store the given
 * object itself.
 */
package com.jaltatia.hellotp.model;

public class REConfigStore {
    private static REConfigStore instance = null;
    private ConnectionInfo uplink2G = null;
    private ConnectionInfo uplink5G = null;
    private WirelessSetting downlink2G = null;
    private WirelessSetting downlink5G = null;

    private REConfigStore() {
    }

    /**
     * Creates the instance on the first call; later calls return the stored object.
     */
    public static REConfigStore getInstance() {
        if (instance == null) {
            instance = new REConfigStore();
        }
        return instance;
    }

    public WirelessSetting get2GDownlinkInfo() {
        return this.downlink2G;
    }

    public ConnectionInfo get2GUplinkInfo() {
        return this.uplink2G;
    }

    public WirelessSetting get5GDownlinkInfo() {
        return this.downlink5G;
    }

    public ConnectionInfo get5GUplinkInfo() {
        return this.uplink5G;
    }

    public void set2GDownlinkInfo(WirelessSetting downlink2G) {
        this.downlink2G = downlink2G;
    }

    public void set2GUplinkInfo(ConnectionInfo uplink2G) {
        this.uplink2G = uplink2G;
    }

    public void set5GDownlinkInfo(WirelessSetting downlink5G) {
        this.downlink5G = downlink5G;
    }

    public void set5GUplinkInfo(ConnectionInfo uplink5G) {
        this.uplink5G = uplink5G;
    }
}
