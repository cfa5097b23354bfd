/*
 * Listing request that only supplies the operation name listPredefinedEffects.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.ListingRequest;

public class ListPredefinedEffectsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listPredefinedEffects";
    }
}
