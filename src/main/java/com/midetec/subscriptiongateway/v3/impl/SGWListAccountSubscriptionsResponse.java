/*
 * Listing response whose items are SGWSubscription objects, with no extra fields.
 */
package com.midetec.subscriptiongateway.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.v3.model.SGWSubscription;

public class SGWListAccountSubscriptionsResponse extends ListingResponse<SGWSubscription> {
}
