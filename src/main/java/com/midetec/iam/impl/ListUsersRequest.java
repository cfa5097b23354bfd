/*
 * Listing request with no fields; getMethod returns the fixed name listUsers.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingRequest;

public class ListUsersRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listUsers";
    }
}
