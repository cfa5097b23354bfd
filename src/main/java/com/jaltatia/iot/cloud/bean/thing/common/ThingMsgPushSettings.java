/*
 * Wrapper holding a list of MsgPushSetting entries. It is created empty and filled through the
 * setter or a mapper, or created with a list that the constructor stores as the same reference.
 */
package com.jaltatia.iot.cloud.bean.thing.common;

import java.util.List;

public class ThingMsgPushSettings {
    private List<MsgPushSetting> msgPushSettings;

    public ThingMsgPushSettings() {
    }

    public List<MsgPushSetting> getMsgPushSettings() {
        return this.msgPushSettings;
    }

    public void setMsgPushSettings(List<MsgPushSetting> msgPushSettings) {
        this.msgPushSettings = msgPushSettings;
    }

    public ThingMsgPushSettings(List<MsgPushSetting> msgPushSettings) {
        this.msgPushSettings = msgPushSettings;
    }
}
