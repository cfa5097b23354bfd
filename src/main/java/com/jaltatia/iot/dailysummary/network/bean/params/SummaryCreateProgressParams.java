/*
 * Mutable holder tying a device id to a list of SummaryCreateEventParams; its toString renders
 * that list entry by entry through each entry's own toString.
 */
package com.jaltatia.iot.dailysummary.network.bean.params;

import java.util.List;

public class SummaryCreateProgressParams {
    private String deviceId;
    private List<SummaryCreateEventParams> dateEventIdList;

    public List<SummaryCreateEventParams> getDateEventIdList() {
        return dateEventIdList;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDateEventIdList(List<SummaryCreateEventParams> dateEventIdList) {
        this.dateEventIdList = dateEventIdList;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Builds the bracketed list by hand: the separator is added only while i is below the last
        // index, so two entries give "[A, B]" and an empty list gives "[]".
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("[");
        if (dateEventIdList != null) {
            for (int i = 0; i < dateEventIdList.size(); i++) {
                stringBuilder.append(dateEventIdList.get(i).toString());
                if (i < dateEventIdList.size() - 1) {
                    stringBuilder.append(", ");
                }
            }
        } else {
            // A null list renders as "[null]", because the brackets are appended on both paths.
            stringBuilder.append("null");
        }
        stringBuilder.append("]");
        return "SummaryCreateProgressParams{" +
                "deviceId = '" + deviceId + '\'' +
                ", dateEventIdList = " + stringBuilder.toString() +
                '}';
    }
}
