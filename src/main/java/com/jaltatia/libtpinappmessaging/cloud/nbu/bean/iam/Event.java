/*
 * Records one user action on a task's material: which account, app type, task and material, the
 * action type, the operating system and a UTC Unix timestamp. Every field is a plain, unchecked
 * value with a getter and setter.
 */
package com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam;

public class Event {
    private String accountId;
    private String appType;
    private String taskId;
    private String materialId;
    /**
     * Free text; nothing in this class checks it against a fixed list of action names.
     */
    private String type;
    /**
     * A long, defaulting to 0 if never set; the class does not fix whether it counts seconds or
     * milliseconds.
     */
    private long unixTimestampUtc;
    private String os;

    public String getAccountId() {
        return accountId;
    }

    public String getAppType() {
        return appType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getOs() {
        return os;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getType() {
        return type;
    }

    public long getUnixTimestampUtc() {
        return unixTimestampUtc;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnixTimestampUtc(long unixTimestampUtc) {
        this.unixTimestampUtc = unixTimestampUtc;
    }
}
