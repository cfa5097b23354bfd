/*
 * Listing request with no fields; getMethod returns the fixed name listRoles.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingRequest;

public class ListRolesRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listRoles";
    }
}
