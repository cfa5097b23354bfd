/*
 * Listing request that identifies itself to dispatch by the method key "listRules".
 */
package com.midetec.router.iotrouter.rules.impl;

import com.midetec.iot.common.ListingRequest;

public class ListRulesRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listRules";
    }
}
