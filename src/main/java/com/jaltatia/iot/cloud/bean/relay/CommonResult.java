/*
 * Pairs an error code with a message text for a relay reply.
 */
package com.jaltatia.iot.cloud.bean.relay;

public class CommonResult {
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int errorCode;
    private String resultMsg;

    public int getErrorCode() {
        return errorCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
