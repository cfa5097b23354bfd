/*
 * Inner response data: an error code plus either the wrapped pair of P2P entries or a direct
 * result bean, which the parser checks in that order.
 */
package com.jaltatia.libtpp2pstun.bean.response.cloudstun;

import com.google.gson.annotations.SerializedName;

public class StunRespData {

    /**
     * Any nonzero value makes the parser return a -1 string before it reads the beans.
     */
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("err_msg")
    private String errorMessage;

    /**
     * When non-null, this takes precedence over result.
     */
    @SerializedName("smartlife.cam.ipcamera.p2p")
    private StunRespBeanWrapper kasa;

    @SerializedName("result")
    private StunRespBean result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public StunRespBeanWrapper getKasa() {
        return kasa;
    }

    public StunRespBean getResult() {
        return result;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setKasa(StunRespBeanWrapper kasa) {
        this.kasa = kasa;
    }

    public void setResult(StunRespBean result) {
        this.result = result;
    }
}
