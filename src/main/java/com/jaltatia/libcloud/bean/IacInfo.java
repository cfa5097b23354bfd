/*
 * Plain holder for a message type and a task id, both null until set.
 */
package com.jaltatia.libcloud.bean;

public class IacInfo {

    private String msgType;
    private String taskId;

    public String getMsgType() {
        return msgType;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }
}
