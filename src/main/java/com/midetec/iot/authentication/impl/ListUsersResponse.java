/*
 * Listing response whose ListingResponse element type is fixed to User.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.User;
import com.midetec.iot.common.ListingResponse;

public class ListUsersResponse extends ListingResponse<User> {
}
