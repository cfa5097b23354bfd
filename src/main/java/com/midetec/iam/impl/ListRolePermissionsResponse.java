/*
 * Listing response specialised to RolePermission elements; it declares no members itself.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.RolePermission;
import com.midetec.iot.common.ListingResponse;

public class ListRolePermissionsResponse extends ListingResponse<RolePermission> {
}
