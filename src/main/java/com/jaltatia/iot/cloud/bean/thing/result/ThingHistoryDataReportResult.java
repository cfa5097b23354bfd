package com.jaltatia.iot.cloud.bean.thing.result;

/** Result of a history data report export; code 0 means the report was sent. */
public class ThingHistoryDataReportResult {
    private int code;

    public int getCode() {
        return code;
    }
}
