/*
 * ListingRequest subtype that adds no fields and only supplies the operation name
 * listProductPlans.
 */
package com.midetec.apple.selrelix.impl;

import com.midetec.iot.common.ListingRequest;

public class ListProductPlansRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listProductPlans";
    }
}
