/*
 * Listing request that only supplies the operation name listAllPredefinedEffects.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.ListingRequest;

public class ListAllPredefinedEffectsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listAllPredefinedEffects";
    }
}
