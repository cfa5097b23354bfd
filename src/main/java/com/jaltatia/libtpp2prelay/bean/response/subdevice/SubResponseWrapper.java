/*
 * Envelope of a sub-device reply: an error code, an error text read from the error_msg key, and a
 * SubResponseContent payload under result. The relay envelope uses the msg key instead.
 */
package com.jaltatia.libtpp2prelay.bean.response.subdevice;

import com.google.gson.annotations.SerializedName;

public class SubResponseWrapper {
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("result")
    private SubResponseContent result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public SubResponseContent getResult() {
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setResult(SubResponseContent result) {
        this.result = result;
    }
}
