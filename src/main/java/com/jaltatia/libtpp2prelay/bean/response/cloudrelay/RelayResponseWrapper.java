/*
 * Outer envelope of a relay reply, decoded by RelayResponseBodyParser. It carries an outer error
 * code, an optional msg and two alternative content slots. The parser reads outputParams in mode 1
 * and result in any other mode.
 */
package com.jaltatia.libtpp2prelay.bean.response.cloudrelay;

import com.google.gson.annotations.SerializedName;

public class RelayResponseWrapper {
    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("msg")
    private String msg;

    @SerializedName("outputParams")
    private RelayResponseContent outputParams;

    @SerializedName("result")
    private RelayResponseContent result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public RelayResponseContent getOutputParams() {
        return outputParams;
    }

    public RelayResponseContent getResult() {
        return result;
    }

    /**
     * True when msg is absent or null in the JSON. The parser goes past the envelope only in this
     * case.
     */
    public boolean isMsgNull() {
        return msg == null;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOutputParams(RelayResponseContent responseBean) {
        this.outputParams = responseBean;
    }

    public void setResult(RelayResponseContent responseBean) {
        this.result = responseBean;
    }
}
