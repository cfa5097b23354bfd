/*
 * Listing request with no fields; getMethod returns the fixed name listUserMappings.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingRequest;

public class ListUserMappingsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listUserMappings";
    }
}
