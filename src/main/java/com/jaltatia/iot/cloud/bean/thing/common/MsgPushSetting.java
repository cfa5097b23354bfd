package com.jaltatia.iot.cloud.bean.thing.common;

import com.jaltatia.iot.cloud.bean.smart.common.SmartPeriodSetting;

/**
 * Holds the push switch for one event id, with an optional time window. Every field may be null or
 * default; nothing here checks them.
 */
public class MsgPushSetting {
    private String eventId;
    private boolean enabled;
    private SmartPeriodSetting effectivePeriod;

    public MsgPushSetting() {
    }

    public SmartPeriodSetting getEffectivePeriod() {
        return this.effectivePeriod;
    }

    public String getEventId() {
        return this.eventId;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEffectivePeriod(SmartPeriodSetting value) {
        this.effectivePeriod = value;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    /**
     * Leaves effectivePeriod null, so callers must accept a setting with no period.
     */
    public MsgPushSetting(String eventId, boolean enabled) {
        this.eventId = eventId;
        this.enabled = enabled;
    }

    public MsgPushSetting(String eventId, boolean enabled, SmartPeriodSetting smartPeriodSetting) {
        this.eventId = eventId;
        this.enabled = enabled;
        this.effectivePeriod = smartPeriodSetting;
    }
}
