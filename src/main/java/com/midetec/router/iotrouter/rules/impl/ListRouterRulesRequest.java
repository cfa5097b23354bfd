package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Lists the router's rules as summaries; paging and filtering come from ListingRequest.
 */
public class ListRouterRulesRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listRules";
    }
}
