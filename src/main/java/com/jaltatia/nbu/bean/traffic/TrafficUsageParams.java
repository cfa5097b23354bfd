/*
 * Bundles the request parameters for a paged traffic usage query: device and group ids, a sort
 * type, a time zone, a flag for including total usage, a TrafficUsagePeriodParams period and a
 * CloudPaginator. Objects are built either in one step through the full constructor or empty and
 * then filled by setters; no field is checked.
 */
package com.jaltatia.nbu.bean.traffic;

import com.jaltatia.nbu.bean.routerserver.backup.CloudPaginator;

public class TrafficUsageParams {
    private String deviceId;
    private String groupId;
    private String sortType;
    private String timeZone;
    /**
     * Defaults to false, including after the empty constructor, so it stays off unless a caller
     * sets it.
     */
    private boolean includeTotalTrafficUsage;
    private TrafficUsagePeriodParams period;
    /**
     * Null unless set; the same CloudPaginator type appears on TrafficUsageResult.
     */
    private CloudPaginator paginator;

    public TrafficUsageParams() {
    }

    /**
     * Stores the seven arguments in order without checks; the first four are Strings placed side
     * by side, so a swap among them compiles silently.
     */
    public TrafficUsageParams(String deviceId, String groupId, String sortType, String timeZone,
            boolean includeTotalTrafficUsage, TrafficUsagePeriodParams period, CloudPaginator paginator) {
        this.deviceId = deviceId;
        this.groupId = groupId;
        this.sortType = sortType;
        this.timeZone = timeZone;
        this.includeTotalTrafficUsage = includeTotalTrafficUsage;
        this.period = period;
        this.paginator = paginator;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public CloudPaginator getPaginator() {
        return paginator;
    }

    public TrafficUsagePeriodParams getPeriod() {
        return period;
    }

    public String getSortType() {
        return sortType;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public boolean isIncludeTotalTrafficUsage() {
        return includeTotalTrafficUsage;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setIncludeTotalTrafficUsage(boolean includeTotalTrafficUsage) {
        this.includeTotalTrafficUsage = includeTotalTrafficUsage;
    }

    public void setPaginator(CloudPaginator paginator) {
        this.paginator = paginator;
    }

    public void setPeriod(TrafficUsagePeriodParams period) {
        this.period = period;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
