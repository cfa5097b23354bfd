/*
 * Groups the result of a detailed traffic query: per-app usage, per-category usage, and download
 * and upload series of TrafficUsageRecordResult points. It holds no total fields of its own;
 * per-category totals live in each TrafficUsageCategoryResult.
 */
package com.jaltatia.nbu.bean.traffic;

import java.util.List;

public class TrafficUsageDetailResult {
    /**
     * Stored and returned by reference like the other lists, and null until set.
     */
    private List<TrafficUsageAppResult> appUsageList;
    private List<TrafficUsageCategoryResult> categoryUsageList;
    private List<TrafficUsageRecordResult> downloadTraffic;
    private List<TrafficUsageRecordResult> uploadTraffic;

    public List<TrafficUsageAppResult> getAppUsageList() {
        return appUsageList;
    }

    public List<TrafficUsageCategoryResult> getCategoryUsageList() {
        return categoryUsageList;
    }

    public List<TrafficUsageRecordResult> getDownloadTraffic() {
        return downloadTraffic;
    }

    public List<TrafficUsageRecordResult> getUploadTraffic() {
        return uploadTraffic;
    }

    public void setAppUsageList(List<TrafficUsageAppResult> appUsageList) {
        this.appUsageList = appUsageList;
    }

    public void setCategoryUsageList(List<TrafficUsageCategoryResult> categoryUsageList) {
        this.categoryUsageList = categoryUsageList;
    }

    public void setDownloadTraffic(List<TrafficUsageRecordResult> downloadTraffic) {
        this.downloadTraffic = downloadTraffic;
    }

    public void setUploadTraffic(List<TrafficUsageRecordResult> uploadTraffic) {
        this.uploadTraffic = uploadTraffic;
    }
}
