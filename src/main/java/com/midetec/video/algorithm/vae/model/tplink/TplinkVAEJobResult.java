/*
 * Extends the shared job result with one TplinkVideoAnalyticsResult payload, which stays null
 * until setResult is called.
 */
package com.midetec.video.algorithm.vae.model.tplink;

import com.midetec.video.algorithm.common.JobResult;

public class TplinkVAEJobResult extends JobResult {
    private TplinkVideoAnalyticsResult result;

    public TplinkVideoAnalyticsResult getResult() {
        return result;
    }

    public void setResult(TplinkVideoAnalyticsResult result) {
        this.result = result;
    }

}
