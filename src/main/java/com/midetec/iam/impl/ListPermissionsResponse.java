/*
 * ListingResponse typed to Permission, adding no members of its own.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Permission;
import com.midetec.iot.common.ListingResponse;

public class ListPermissionsResponse extends ListingResponse<Permission> {

}
