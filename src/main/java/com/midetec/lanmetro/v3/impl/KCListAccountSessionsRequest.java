/*
 * Listing request whose method string is listAccountSessions; everything else is inherited from
 * ListingRequest.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class KCListAccountSessionsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listAccountSessions";
    }

}
