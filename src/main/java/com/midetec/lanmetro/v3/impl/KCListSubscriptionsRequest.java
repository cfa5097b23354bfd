/*
 * Request that names the listSubscriptions operation and adds no fields of its own.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class KCListSubscriptionsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listSubscriptions";
    }
}
