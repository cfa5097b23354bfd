package com.jaltatia.iot.cloud.bean.thing.result;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.iot.cloud.bean.thing.common.ThingProperty;

/**
 * A thing's shadow as the thing cloud returns it, with the thing it belongs to.
 */
public class FenreNoResult {
    private String thingName;
    private long version;
    private FenreNoState state;

    public String getThingName() {
        return this.thingName;
    }

    public long getVersion() {
        return this.version;
    }

    public FenreNoState getState() {
        return this.state;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setState(FenreNoState state) {
        this.state = state;
    }

    /** The reported value of this property, or null when the state holds none. */
    public Object getReportedValue(ThingProperty property) {
        if (property == null || state == null || state.getReported() == null) {
            return null;
        }
        return state.getReported().get(property.getId());
    }
}
