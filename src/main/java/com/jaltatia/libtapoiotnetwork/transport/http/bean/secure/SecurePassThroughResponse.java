/*
 * Gson fills this bean from the JSON reply, mapping error_code onto errorCode and the result
 * object onto the nested ResultBean.
 */
package com.jaltatia.libtapoiotnetwork.transport.http.bean.secure;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to an encrypted call: its error code and the encrypted response string.
 */
public class SecurePassThroughResponse {
    @SerializedName("error_code")
    private int errorCode;

    /**
     * Stays null when the reply carries no result object, so callers must check it before reading
     * the response; errorCode likewise stays 0 when error_code is absent.
     */
    private ResultBean result;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {
        private String response;

        public String getResponse() {
            return response;
        }

        public void setResponse(String response) {
            this.response = response;
        }
    }
}
