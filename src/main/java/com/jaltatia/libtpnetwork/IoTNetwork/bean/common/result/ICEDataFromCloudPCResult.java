/*
 * Plain holder for a numeric code and a message text. The code defaults to 0 and the message to
 * null until they are set.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result;

/**
 * 云端pc回复手机端的ICE数据
 */
public class ICEDataFromCloudPCResult {
    private int codeFromPC;
    private String msgFromPC;

    public int getCodeFromPC() {
        return codeFromPC;
    }

    public String getMsgFromPC() {
        return msgFromPC;
    }

    public void setCodeFromPC(int codeFromPC) {
        this.codeFromPC = codeFromPC;
    }

    public void setMsgFromPC(String msgFromPC) {
        this.msgFromPC = msgFromPC;
    }
}
