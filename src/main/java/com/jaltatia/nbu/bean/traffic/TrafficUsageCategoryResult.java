/*
 * Carries the traffic usage of one category: an id and name, a download series and an upload
 * series of TrafficUsageRecordResult points, and separate download and upload totals. The totals
 * are stored as given and are never computed from the series here, so the two can disagree if a
 * caller sets them separately.
 */
package com.jaltatia.nbu.bean.traffic;

import java.util.List;

public class TrafficUsageCategoryResult {
    private String categoryId;
    private String categoryName;
    /**
     * Null until set, unlike the long totals, which read as 0 when unset.
     */
    private List<TrafficUsageRecordResult> downloadTraffic;
    private long totalDownloadTraffic;
    private long totalUploadTraffic;
    /**
     * Independent of downloadTraffic; no check aligns the two series.
     */
    private List<TrafficUsageRecordResult> uploadTraffic;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<TrafficUsageRecordResult> getDownloadTraffic() {
        return downloadTraffic;
    }

    public long getTotalDownloadTraffic() {
        return totalDownloadTraffic;
    }

    public long getTotalUploadTraffic() {
        return totalUploadTraffic;
    }

    public List<TrafficUsageRecordResult> getUploadTraffic() {
        return uploadTraffic;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setDownloadTraffic(List<TrafficUsageRecordResult> downloadTraffic) {
        this.downloadTraffic = downloadTraffic;
    }

    public void setTotalDownloadTraffic(long totalDownloadTraffic) {
        this.totalDownloadTraffic = totalDownloadTraffic;
    }

    public void setTotalUploadTraffic(long totalUploadTraffic) {
        this.totalUploadTraffic = totalUploadTraffic;
    }

    public void setUploadTraffic(List<TrafficUsageRecordResult> uploadTraffic) {
        this.uploadTraffic = uploadTraffic;
    }
}
