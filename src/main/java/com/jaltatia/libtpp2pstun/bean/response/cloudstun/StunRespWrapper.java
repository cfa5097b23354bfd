/*
 * Top level of the cloud STUN reply, read first by the parser. It holds an outer error code and
 * message, and the payload under either outputParams or result depending on the config mode.
 */
package com.jaltatia.libtpp2pstun.bean.response.cloudstun;

import com.google.gson.annotations.SerializedName;

public class StunRespWrapper {

    @SerializedName("error_code")
    private int errorCode;

    /**
     * Any non-null value, even an empty one, marks the reply as failed; the parser copies it into
     * the second slot.
     */
    @SerializedName("msg")
    private String msg;

    @SerializedName("outputParams")
    private StunRespWrapperContent outputParams;

    @SerializedName("result")
    private StunRespWrapperContent result;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public StunRespWrapperContent getOutputParams() {
        return outputParams;
    }

    public StunRespWrapperContent getResult() {
        return result;
    }

    public boolean isMsgNull(){
        return msg == null;
    }
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOutputParams(StunRespWrapperContent outputParams) {
        this.outputParams = outputParams;
    }

    public void setResult(StunRespWrapperContent result) {
        this.result = result;
    }
}
