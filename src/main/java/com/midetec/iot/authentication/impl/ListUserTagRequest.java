/*
 * Listing request that names its operation with the fixed method string listUserTags.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;

public class ListUserTagRequest extends ListingRequest {

    @Override
    public String getMethod() {
        return "listUserTags";
    }
}
