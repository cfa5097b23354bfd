/*
 * Request that names the listOrders operation and adds no fields.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class KCListOrdersRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listOrders";
    }
}
