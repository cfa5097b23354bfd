/*
 * Holds a list of SummaryResult entries, each a date with its summaries; the list stays null until
 * set.
 */
package com.jaltatia.iot.dailysummary.network.bean.result;

import java.util.List;

public class RecentSummaryListResult {
    private List<SummaryResult> dateList;

    public List<SummaryResult> getDateList() {
        return dateList;
    }

    public void setDateList(List<SummaryResult> dateList) {
        this.dateList = dateList;
    }
}
