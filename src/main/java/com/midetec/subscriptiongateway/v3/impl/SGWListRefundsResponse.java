/*
 * Listing response of SGWTaxRefund items, with no fields of its own.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWTaxRefund;

public class SGWListRefundsResponse extends ListingResponse<SGWTaxRefund> {
}
