package com.jaltatia.iot.dailysummary.network.bean.result;

import com.jaltatia.iot.dailysummary.network.bean.common.Summary;

import java.util.List;

/**
 * The summaries whose creation progress was asked, each with its date and current status.
 */
public class SummaryListCreateResult {
    private List<Summary> summaryList;

    public List<Summary> getSummaryList() {
        return summaryList;
    }
}
