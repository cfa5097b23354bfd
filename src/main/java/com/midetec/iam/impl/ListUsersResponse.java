/*
 * Listing response specialised to User elements, declaring no members itself.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.User;
import com.midetec.iot.common.ListingResponse;

public class ListUsersResponse extends ListingResponse<User> {
}
