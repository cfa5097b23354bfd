/*
 * Job result that extends the shared JobResult with a single nested analytics result object, read
 * and written through getResult and setResult.
 */
package com.midetec.video.algorithm.vae.model.intellivision;

import com.midetec.video.algorithm.common.JobResult;

public class IntellivisionVAEJobResult extends JobResult {
    private IntellivisionVideoAnalyticsResult result;

    public IntellivisionVideoAnalyticsResult getResult() {
        return result;
    }

    public void setResult(IntellivisionVideoAnalyticsResult result) {
        this.result = result;
    }
}
