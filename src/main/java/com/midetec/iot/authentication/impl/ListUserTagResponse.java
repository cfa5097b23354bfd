/*
 * Listing response whose ListingResponse element type is fixed to UserTag.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.UserTag;
import com.midetec.iot.common.ListingResponse;

public class ListUserTagResponse extends ListingResponse<UserTag> {
}
