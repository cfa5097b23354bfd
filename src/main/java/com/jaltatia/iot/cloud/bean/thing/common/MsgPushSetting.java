/*
 * Plain bean pairing an event id with an on/off switch and an optional effective period. It can be
 * built empty and filled through setters, or built with one of two convenience constructors.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.SmartPeriodSettingV2;

public class MsgPushSetting {
    private String eventId;
    private boolean enabled;
    /**
     * Stays null after the no-argument or two-argument constructor until setEffectivePeriod is
     * called.
     */
    private SmartPeriodSettingV2 effectivePeriod;

    public MsgPushSetting() {
    }

    public SmartPeriodSettingV2 getEffectivePeriod() {
        return this.effectivePeriod;
    }

    public String getEventId() {
        return this.eventId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEffectivePeriod(SmartPeriodSettingV2 value) {
        this.effectivePeriod = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Leaves effectivePeriod null, so callers reading getEffectivePeriod must handle that case.
     */
    public MsgPushSetting(String eventId, boolean enabled) {
        this.eventId = eventId;
        this.enabled = enabled;
    }

    public MsgPushSetting(String eventId, boolean enabled, SmartPeriodSettingV2 smartPeriodSetting) {
        this.eventId = eventId;
        this.enabled = enabled;
        this.effectivePeriod = smartPeriodSetting;
    }
}
