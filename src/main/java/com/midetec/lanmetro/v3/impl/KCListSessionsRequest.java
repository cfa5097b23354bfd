/*
 * Request that names the listSessions operation and adds no fields.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingRequest;

public class KCListSessionsRequest
extends ListingRequest {
    @Override
    public String getMethod() {
        return "listSessions";
    }
}
