/*
 * Holds a date and a list of summary uuids with plain getters and setters; uuidList stays null
 * until set.
 */
package com.jaltatia.iot.dailysummary.network.bean.common;

import java.util.List;

public class DeleteSummaryInfo {
    private String date;
    private List<String> uuidList;

    public String getDate() {
        return date;
    }

    public List<String> getUuidList() {
        return uuidList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUuidList(List<String> uuidList) {
        this.uuidList = uuidList;
    }
}
