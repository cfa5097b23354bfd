/*
 * Listing request that names its operation with the fixed method string listUsers.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.common.ListingRequest;

public class ListUsersRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listUsers";
    }
}
