/*
 * Job result that adds one VideoSummaryResult, holding status, links, summary text and times, to
 * the shared JobResult.
 */
package com.midetec.video.algorithm.vse.model;

import com.midetec.video.algorithm.common.JobResult;

public class VSEJobResult extends JobResult {
    private VideoSummaryResult result;

    public VideoSummaryResult getResult() {
        return result;
    }

    public void setResult(VideoSummaryResult result) {
        this.result = result;
    }
}
