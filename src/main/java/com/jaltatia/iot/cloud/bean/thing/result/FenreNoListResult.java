package com.jaltatia.iot.cloud.bean.thing.result;

import java.util.List;

/**
 * The shadows of several things, with the things whose shadow could not be read.
 */
public class FenreNoListResult {
    private List<FenreNoResult> fenreNoList;
    private List<ThingFailResult> failThingList;

    public List<ThingFailResult> getFailThingList() {
        return this.failThingList;
    }

    /** The shadow of the named thing, or null when the list holds none for it. */
    public FenreNoResult getFenreNoResult(String thingName) {
        if (fenreNoList == null || thingName == null) {
            return null;
        }
        for (FenreNoResult result : fenreNoList) {
            if (result != null && thingName.equals(result.getThingName())) {
                return result;
            }
        }
        return null;
    }
}
