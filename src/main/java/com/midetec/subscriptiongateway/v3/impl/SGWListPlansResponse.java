/*
 * Listing response whose items are SGWPlan objects; it adds no fields.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWPlan;

public class SGWListPlansResponse extends ListingResponse<SGWPlan> {
}
