/*
 * Holds one app's download and upload totals for a client, as a plain bean with a setter for each
 * field.
 */
package com.jaltatia.nbu.bean.traffic;

/**
 * Per-app traffic totals of one client.
 */
public class TrafficUsageAppResult {
    private String appId;
    private String appName;
    /**
     * A long, so totals above the int limit of 2,147,483,647 do not overflow; it is 0 until set.
     */
    private long totalDownloadTraffic;
    private long totalUploadTraffic;

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public long getTotalDownloadTraffic() {
        return totalDownloadTraffic;
    }

    public long getTotalUploadTraffic() {
        return totalUploadTraffic;
    }

    /**
     * The id and the display name are stored separately, so two apps with the same name can still
     * be told apart by id.
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setTotalDownloadTraffic(long totalDownloadTraffic) {
        this.totalDownloadTraffic = totalDownloadTraffic;
    }

    public void setTotalUploadTraffic(long totalUploadTraffic) {
        this.totalUploadTraffic = totalUploadTraffic;
    }
}
