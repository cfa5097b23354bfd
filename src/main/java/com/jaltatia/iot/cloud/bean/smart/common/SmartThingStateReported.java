package com.jaltatia.iot.cloud.bean.smart.common;

import java.util.List;

/** The reported states a thing trigger fires on, with the pending config that holds them for a time. */
public class SmartThingStateReported {
    private List<SmartThingTriggerState> stateList;
    private SmartPendingConfig pending;

    public SmartPendingConfig getPending() {
        return pending;
    }

    public List<SmartThingTriggerState> getStateList() {
        return stateList;
    }

    public void setPending(SmartPendingConfig pending) {
        this.pending = pending;
    }

    public void setStateList(List<SmartThingTriggerState> stateList) {
        this.stateList = stateList;
    }
}
