/*
 * Wraps a job's outcome: status and code strings, a message, and the nested analytic result with
 * its timestamp, video time and objects.
 */
package com.midetec.video.algorithm.vae.model.tplink;

public class TplinkVideoAnalyticsResult {
    private String status;
    private String code;
    private String message;
    /**
     * Null until setAnalyticResult runs, so reading its objects needs a null check first.
     */
    private TplinkAnalyticResult analyticResult;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public TplinkAnalyticResult getAnalyticResult() {
        return analyticResult;
    }

    public void setAnalyticResult(TplinkAnalyticResult analyticResult) {
        this.analyticResult = analyticResult;
    }
}
