package com.jaltatia.iot.cloud.bean.smart.common;

/**
 * A smart action (shortcut or automation) as the cloud lists it: its id, name and avatar.
 */
public class SmartInfo {
    private String id;
    private String name;
    private String avatarUrl;
    private SmartTriggerSetting triggerSetting;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public SmartTriggerSetting getTriggerSetting() {
        return triggerSetting;
    }
}
