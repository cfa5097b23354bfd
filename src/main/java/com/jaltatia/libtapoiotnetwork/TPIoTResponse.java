/*
 * Gson-mapped response holder: errorCode and errorMsg bind to the JSON keys error_code and
 * error_msg, while responseTimeMils and result, lacking annotations, bind by their field names.
 */
package com.jaltatia.libtapoiotnetwork;

import com.google.gson.annotations.SerializedName;

public class TPIoTResponse {
    @SerializedName("error_code")
    private int errorCode;
    @SerializedName("error_msg")
    private String errorMsg;

    /**
     * Stays 0 unless set through setResponseTimeMils or present in the JSON under this exact field
     * name.
     */
    private long responseTimeMils;

    private String result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public long getResponseTimeMils() {
        return responseTimeMils;
    }

    public String getResult() {
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResponseTimeMils(long responseTimeMils) {
        this.responseTimeMils = responseTimeMils;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
