/*
 * Carries the result of a paged traffic usage query: per-client usage entries, download and upload
 * series, overall totals and a CloudPaginator. The totals are plain stored longs, not derived from
 * clientUsageList or the series, so nothing here keeps them consistent.
 */
package com.jaltatia.nbu.bean.traffic;

import com.jaltatia.nbu.bean.routerserver.backup.CloudPaginator;

import java.util.List;

public class TrafficUsageResult {
    /**
     * Null until set, and the getter returns this same list, not a copy.
     */
    private List<TrafficUsageClientResult> clientUsageList;
    private List<TrafficUsageRecordResult> downloadTraffic;
    /**
     * Uses the same CloudPaginator type as TrafficUsageParams, and stays null unless set.
     */
    private CloudPaginator paginator;
    /**
     * Defaults to 0 when unset, which cannot be told apart from a real zero total.
     */
    private long totalDownloadTraffic;
    private long totalUploadTraffic;
    private List<TrafficUsageRecordResult> uploadTraffic;

    public List<TrafficUsageClientResult> getClientUsageList() {
        return clientUsageList;
    }

    public List<TrafficUsageRecordResult> getDownloadTraffic() {
        return downloadTraffic;
    }

    public CloudPaginator getPaginator() {
        return paginator;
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

    public void setClientUsageList(List<TrafficUsageClientResult> clientUsageList) {
        this.clientUsageList = clientUsageList;
    }

    public void setDownloadTraffic(List<TrafficUsageRecordResult> downloadTraffic) {
        this.downloadTraffic = downloadTraffic;
    }

    public void setPaginator(CloudPaginator paginator) {
        this.paginator = paginator;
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
