/*
 * Listing response specialised to UserMapping elements, declaring no members itself.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserMapping;
import com.midetec.iot.common.ListingResponse;

public class ListUserMappingsResponse extends ListingResponse<UserMapping> {
}
