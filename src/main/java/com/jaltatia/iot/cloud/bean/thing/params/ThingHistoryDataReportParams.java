package com.jaltatia.iot.cloud.bean.thing.params;

/** Body of a history data report export: where the report is mailed and in which language. */
public class ThingHistoryDataReportParams {
    private String emailAddress;
    private String lang;
    /** Seconds between two rows of the report; null when the report has no interval to choose. */
    private Long interval;
    /** The reported time frame, in seconds; null when the report covers all data. */
    private Long startTimestamp;
    private Long endTimestamp;

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Long getInterval() {
        return interval;
    }

    public void setInterval(Long interval) {
        this.interval = interval;
    }

    public Long getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(Long startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public Long getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp) {
        this.endTimestamp = endTimestamp;
    }
}
