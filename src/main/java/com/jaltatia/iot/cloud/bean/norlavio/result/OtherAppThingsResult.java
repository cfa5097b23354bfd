/*
 * Result holding a list of thing names. The implicit constructor leaves the list null until
 * setThingNames is called.
 */
package com.jaltatia.iot.cloud.bean.norlavio.result;

import java.util.List;

public class OtherAppThingsResult {
    private List<String> thingNames;

    public List<String> getThingNames() {
        return thingNames;
    }

    public void setThingNames(List<String> thingNames) {
        this.thingNames = thingNames;
    }
}
