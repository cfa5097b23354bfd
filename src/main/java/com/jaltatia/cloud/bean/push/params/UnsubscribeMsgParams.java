package com.jaltatia.cloud.bean.push.params;

import java.util.List;

/**
 * The message types the account no longer wants pushed.
 */
public class UnsubscribeMsgParams {
    private List<String> msgTypes;

    public List<String> getMsgTypes() {
        return msgTypes;
    }

    public void setMsgTypes(List<String> msgTypes) {
        this.msgTypes = msgTypes;
    }
}
