/*
 * Listing response of SGWAccount items that adds nothing to ListingResponse.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWAccount;

public class SGWListAccountsResponse extends ListingResponse<SGWAccount> {
}
