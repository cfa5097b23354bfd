/*
 * Request that names the listRefunds operation and adds no fields.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class KCListRefundsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listRefunds";
    }
}
