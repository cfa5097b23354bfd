/*
 * Pairs a FenreNoResult with a ThingModel through plain getters and setters; both fields start
 * null, and nothing here checks that the model belongs to the same thing as the shadow result.
 */
package com.jaltatia.libiotcloud.bean;

import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.result.FenreNoResult;

/**
 * A thing's shadow fetched together with the thing model it is read against.
 */
public class ThingModelShadowResult {

    private FenreNoResult shadowResult;
    private ThingModel thingModel;

    public FenreNoResult getShadowResult() {
        return shadowResult;
    }

    public void setShadowResult(FenreNoResult shadowResult) {
        this.shadowResult = shadowResult;
    }

    public ThingModel getThingModel() {
        return thingModel;
    }

    public void setThingModel(ThingModel thingModel) {
        this.thingModel = thingModel;
    }
}
