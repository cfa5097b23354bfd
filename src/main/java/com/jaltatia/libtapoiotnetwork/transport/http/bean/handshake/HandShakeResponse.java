package com.jaltatia.libtapoiotnetwork.transport.http.bean.handshake;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to the handshake: its error code and the session key the device hands out, still encrypted.
 */
public class HandShakeResponse {
    @SerializedName("error_code")
    private int errorCode;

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
        private String key;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }
    }
}
