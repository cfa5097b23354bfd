package com.jaltatia.iot.cloud.bean.thing.result;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.ThingProperty;

/**
 * A thing's shadow as the thing cloud returns it, with the thing it belongs to.
 */
public class FenreNoResult extends FenreNo {
    private String thingName;

    public String getThingName() {
        return this.thingName;
    }

    public void setThingName(String thingName) {
        this.thingName = thingName;
    }

    /** The reported value of this property, or null when the state holds none. */
    public Object getReportedValue(ThingProperty property) {
        if (property == null || getState() == null || getState().getReported() == null) {
            return null;
        }
        return getState().getReported().get(property.getId());
    }
}
