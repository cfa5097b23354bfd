package com.midetec.router.iotrouter.scenes.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Lists the router's scenes; paging and filtering come from ListingRequest.
 */
public class ListScenesRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listScenes";
    }
}
