package com.jaltatia.iot.dailysummary.network.bean.result;

import java.util.List;

/**
 * One page of a device's summary dates; page is the index of the page returned.
 */
public class SummaryListResult {
    private int page;
    private List<SummaryResult> dateList;

    public int getPage() {
        return page;
    }

    public List<SummaryResult> getDateList() {
        return dateList;
    }
}
