/*
 * Wraps the clips listed for a summary; getClipList returns the stored list, null if never filled.
 */
package com.jaltatia.iot.dailysummary.network.bean.result;

import com.jaltatia.iot.dailysummary.network.bean.common.SummaryClipVideo;

import java.util.List;

/**
 * The clips of one summary.
 */
public class SummaryClipInfoResult {
    private List<SummaryClipVideo> clipList;

    public List<SummaryClipVideo> getClipList() {
        return clipList;
    }
}
