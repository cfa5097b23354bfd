/*
 * Request to lower a level by deltaPercentage. Facet selects which variation is changed and
 * defaults to brightness, and getMethod returns the name that the dimmable dispatcher and factory
 * key on.
 */
package com.midetec.iot.devices.dimmable.impl;

import com.midetec.iot.common.Request;
import com.midetec.iot.devices.dimmable.VariationType;

public class DecrementPercentageRequest extends Request {

    /**
     * The boxed Double stays null when the caller gives no delta.
     */
    private Double deltaPercentage;
    private VariationType facet = VariationType.brightness;

    public Double getDeltaPercentage() {
        return deltaPercentage;
    }

    public void setDeltaPercentage(Double deltaPercentage) {
        this.deltaPercentage = deltaPercentage;
    }

    public VariationType getFacet() {
        return facet;
    }

    public void setFacet(VariationType facet) {
        this.facet = facet;
    }

    @Override
    public String getMethod() {
        return "decrementPercentage";
    }
}
