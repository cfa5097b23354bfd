/*
 * Listing response specialised to UserService elements, declaring no members itself.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.UserService;
import com.midetec.iot.common.ListingResponse;

public class ListUserServicesResponse extends ListingResponse<UserService> {
}
