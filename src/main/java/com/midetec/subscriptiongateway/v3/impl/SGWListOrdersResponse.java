/*
 * Listing response whose items are SGWTaxOrder objects, with no extra fields.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWTaxOrder;

public class SGWListOrdersResponse extends ListingResponse<SGWTaxOrder> {
}
