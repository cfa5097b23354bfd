/*
 * Listing request named listBlockedClients; it adds no fields to ListingRequest.
 */
package com.midetec.iot.devices.router.impl;

import com.midetec.iot.common.ListingRequest;

public class ListBlockedClientsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listBlockedClients";
    }
}
