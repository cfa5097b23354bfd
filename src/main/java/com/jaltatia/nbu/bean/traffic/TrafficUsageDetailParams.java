/*
 * Bundles the request parameters for one client's detailed traffic query: device, client and group
 * ids, a data type, a time zone string and a TrafficUsagePeriodParams period. It is filled either
 * in one step through the full constructor or field by field through setters after the empty
 * constructor.
 */
package com.jaltatia.nbu.bean.traffic;

public class TrafficUsageDetailParams {
    private String deviceId;
    private String clientId;
    private String groupId;
    private String dataType;
    private String timeZone;
    private TrafficUsagePeriodParams period;

    /**
     * Leaves every field null, so callers must use the setters afterwards.
     */
    public TrafficUsageDetailParams() {
    }

    /**
     * Assigns the six arguments in order with no null or format checks; swapping two of the String
     * arguments still compiles but stores the wrong values.
     */
    public TrafficUsageDetailParams(String deviceId, String clientId, String groupId, String dataType,
            String timeZone, TrafficUsagePeriodParams period) {
        this.deviceId = deviceId;
        this.clientId = clientId;
        this.groupId = groupId;
        this.dataType = dataType;
        this.timeZone = timeZone;
        this.period = period;
    }

    public String getClientId() {
        return clientId;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getGroupId() {
        return groupId;
    }

    public TrafficUsagePeriodParams getPeriod() {
        return period;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setPeriod(TrafficUsagePeriodParams period) {
        this.period = period;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }
}
