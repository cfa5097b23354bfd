/*
 * Listing response whose items are typed as Authorization; it adds no members.
 */
package com.midetec.iot.authentication.impl;

import com.midetec.iot.authentication.model.Authorization;
import com.midetec.iot.common.ListingResponse;

public class ListAuthorizationsResponse extends ListingResponse<Authorization> {
}
