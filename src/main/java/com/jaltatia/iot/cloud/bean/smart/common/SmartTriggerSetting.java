package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.List;

/** What starts a smart action: run by hand (manual) or by its terminal (geofence) triggers. */
public class SmartTriggerSetting {
    private boolean manual;
    private List<SmartTerminalTrigger> terminals;

    public boolean isManual() {
        return manual;
    }

    public List<SmartTerminalTrigger> getTerminals() {
        return terminals;
    }
}
