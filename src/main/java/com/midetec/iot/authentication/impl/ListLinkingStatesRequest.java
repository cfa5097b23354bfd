/*
 * Listing request for linking states; its only member names listLinkingStates.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;

public class ListLinkingStatesRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listLinkingStates";
    }

}
