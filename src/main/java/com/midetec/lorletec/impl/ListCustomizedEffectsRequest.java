/*
 * Listing request that only supplies the operation name listCustomizedEffects.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.ListingRequest;

public class ListCustomizedEffectsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listCustomizedEffects";
    }
}
