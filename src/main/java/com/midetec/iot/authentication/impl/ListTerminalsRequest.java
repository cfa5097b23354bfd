/*
 * A listing request named listTerminals that reuses the paging, filters and sort of
 * ListingRequest.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;

public class ListTerminalsRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listTerminals";
    }
}
