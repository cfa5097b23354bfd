package com.jaltatia.iot.cloud.bean.smart.common;

/** One run record of a smart action: which smart ran, on which trigger and when, its result code and the action it ran. */
public class SmartLog {
    private String id;
    private String smartId;
    private String smartName;
    private String triggerId;
    private int triggerCount;
    private String timestamp;
    private int code;
    private SmartLogAction actionSetting;

    public String getId() {
        return id;
    }

    public String getSmartId() {
        return smartId;
    }

    public String getSmartName() {
        return smartName;
    }

    public String getTriggerId() {
        return triggerId;
    }

    public int getTriggerCount() {
        return triggerCount;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getCode() {
        return code;
    }

    public SmartLogAction getActionSetting() {
        return actionSetting;
    }
}
