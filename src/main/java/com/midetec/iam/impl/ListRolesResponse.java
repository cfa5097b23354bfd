/*
 * Listing response specialised to Role elements; it declares no members itself.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Role;
import com.midetec.iot.common.ListingResponse;

public class ListRolesResponse extends ListingResponse<Role> {
}
