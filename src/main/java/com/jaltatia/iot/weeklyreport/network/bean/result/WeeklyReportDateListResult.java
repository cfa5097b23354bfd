package com.jaltatia.iot.weeklyreport.network.bean.result;

import java.util.List;

/**
 * One page of weekly report dates: the total count of reports, the page size asked for and the
 * dates of this page.
 */
public class WeeklyReportDateListResult {
    private int total;
    private int pageSize;
    private List<String> data;

    public int getTotal() {
        return total;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<String> getData() {
        return data;
    }
}
