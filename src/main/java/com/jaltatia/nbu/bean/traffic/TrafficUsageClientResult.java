/*
 * Describes one client's traffic usage: its id, name and type strings, an IoT flag, and its
 * download and upload totals. Every field is plain mutable state with no validation.
 */
package com.jaltatia.nbu.bean.traffic;

public class TrafficUsageClientResult {
    private String clientId;
    private String clientName;
    private String clientType;
    /**
     * Defaults to false when never set, and its getter is isIotDevice, following the boolean
     * accessor naming.
     */
    private boolean iotDevice;
    /**
     * Both totals are long and default to 0, so an unset total looks the same as a client with no
     * traffic.
     */
    private long totalDownloadTraffic;
    private long totalUploadTraffic;

    public String getClientId() {
        return clientId;
    }

    public String getClientName() {
        return clientName;
    }

    public String getClientType() {
        return clientType;
    }

    public long getTotalDownloadTraffic() {
        return totalDownloadTraffic;
    }

    public long getTotalUploadTraffic() {
        return totalUploadTraffic;
    }

    public boolean isIotDevice() {
        return iotDevice;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    public void setIotDevice(boolean iotDevice) {
        this.iotDevice = iotDevice;
    }

    public void setTotalDownloadTraffic(long totalDownloadTraffic) {
        this.totalDownloadTraffic = totalDownloadTraffic;
    }

    public void setTotalUploadTraffic(long totalUploadTraffic) {
        this.totalUploadTraffic = totalUploadTraffic;
    }
}
