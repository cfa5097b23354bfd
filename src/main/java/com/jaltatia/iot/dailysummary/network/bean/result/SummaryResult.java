/*
 * Holds one date string with its list of Summary items; both getters are marked @Nullable because
 * neither field has a default value.
 */
package com.jaltatia.iot.dailysummary.network.bean.result;

import androidx.annotation.Nullable;

import com.jaltatia.iot.dailysummary.network.bean.common.Summary;

import java.util.List;

public class SummaryResult {
    private String date;
    private List<Summary> summaryList;

    @Nullable
    public String getDate() {
        return date;
    }

    @Nullable
    public List<Summary> getSummaryList() {
        return summaryList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSummaryList(List<Summary> summaryList) {
        this.summaryList = summaryList;
    }

    /**
     * A null list prints as summaryList=null; otherwise List.toString renders each Summary through
     * its own toString.
     */
    @Override
    public String toString() {
        return "SummaryResult{" +
                "date='" + date + '\'' +
                ", summaryList=" + summaryList +
                '}';
    }
}
