/*
 * Listing request whose getMethod override returns the fixed operation name listRolePermissions.
 */
package com.midetec.iam.impl;

import com.midetec.iot.common.ListingRequest;

public class ListRolePermissionsRequest extends ListingRequest {
    @Override
    public String getMethod() {
        return "listRolePermissions";
    }
}
