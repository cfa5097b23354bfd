/*
 * Listing request for predefined effect templates that also carries a list of predefined effect
 * ids. The setter stores the given list reference as is, and getMethod names
 * listPredefinedEffectTemplates.
 */
package com.midetec.lorletec.impl;

import com.midetec.iot.common.ListingRequest;

import java.util.List;

public class ListPredefinedEffectTemplatesRequest extends ListingRequest {
    private List< String > predefinedEffectIds;

    public List<String> getPredefinedEffectIds() {
        return predefinedEffectIds;
    }

    public void setPredefinedEffectIds(List<String> predefinedEffectIds) {
        this.predefinedEffectIds = predefinedEffectIds;
    }

    @Override
    public String getMethod() {
        return "listPredefinedEffectTemplates";
    }
}
