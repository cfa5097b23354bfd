package com.jaltatia.iot.cloud.bean.smart.common;

import com.google.gson.annotations.JsonAdapter;
import com.jaltatia.iot.cloud.bean.common.MapJsonAdapter;
import java.util.Map;

/** A state a smart thing action sets after a delay, e.g. a delayed turn off. */
public class SmartThingFutureAction {
    private Integer delaySeconds;
    /** Map values go through MapJsonAdapter, as in SmartThingAction. */
    @JsonAdapter(MapJsonAdapter.class)
    private Map<String, ?> stateDesired;

    public SmartThingFutureAction(Integer delaySeconds, Map<String, ?> stateDesired) {
        this.delaySeconds = delaySeconds;
        this.stateDesired = stateDesired;
    }

    public Integer getDelaySeconds() {
        return delaySeconds;
    }

    public Map<String, ?> getStateDesired() {
        return stateDesired;
    }
}
