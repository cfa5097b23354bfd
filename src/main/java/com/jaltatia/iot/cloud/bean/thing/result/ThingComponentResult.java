package com.jaltatia.iot.cloud.bean.thing.result;

import com.google.gson.annotations.SerializedName;
import com.jaltatia.iot.cloud.bean.thing.common.ThingComponent;

import java.util.List;

/** The components a thing reports (component_nego or the cloud's component list). */
public class ThingComponentResult {
    @SerializedName(value = "component_list", alternate = {"componentList"})
    private List<ThingComponent> componentList;

    public List<ThingComponent> getComponentList() {
        return componentList;
    }
}
