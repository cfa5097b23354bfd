/*
 * Plain data holder for one smart: identity, trigger, actions, effective period, enabled flag and
 * app location. Each has a getter and a setter except localEdgeThingName, which can only be read.
 * Getters return the stored objects themselves, so editing a returned setting changes this smart.
 */
package com.jaltatia.iot.cloud.bean.smart.common;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2;

/**
 * A smart action (shortcut or automation) as the cloud lists it: its id, name and avatar, its
 * trigger and its actions.
 */
public class SmartInfo {
    private String id;
    private String name;
    private String avatarUrl;
    private SmartTriggerSetting triggerSetting;
    private LormeLor actionSetting;
    /**
     * Typed by a class from the network library's smart beans rather than from this package.
     */
    private SmartPeriodSettingV2 effectivePeriod;
    /**
     * Has no setter, so it stays null unless something outside this class's methods fills it.
     */
    private String localEdgeThingName;
    /**
     * A primitive, so a new SmartInfo starts disabled until setEnabled(true) is called.
     */
    private boolean enabled;
    private SmartLocation appLocationInfo;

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

    public LormeLor getActionSetting() {
        return actionSetting;
    }

    public SmartPeriodSettingV2 getEffectivePeriod() {
        return effectivePeriod;
    }

    public String getLocalEdgeThingName() {
        return localEdgeThingName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SmartLocation getAppLocationInfo() {
        return appLocationInfo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setTriggerSetting(SmartTriggerSetting triggerSetting) {
        this.triggerSetting = triggerSetting;
    }

    public void setActionSetting(LormeLor actionSetting) {
        this.actionSetting = actionSetting;
    }

    public void setEffectivePeriod(SmartPeriodSettingV2 effectivePeriod) {
        this.effectivePeriod = effectivePeriod;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setAppLocationInfo(SmartLocation appLocationInfo) {
        this.appLocationInfo = appLocationInfo;
    }
}
