/*
 * ListingResponse typed to PermissionModule, adding no members of its own.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.PermissionModule;
import com.midetec.iot.common.ListingResponse;

public class ListPermissionModulesResponse extends ListingResponse<PermissionModule> {

}
