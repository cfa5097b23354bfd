/*
 * Listing response whose items are Redemption objects. It adds no fields.
 */
package com.midetec.subscriptiongateway.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.Redemption;

public class ListSubscriptionCouponRedemptionsResponse extends ListingResponse<Redemption>
{
}
