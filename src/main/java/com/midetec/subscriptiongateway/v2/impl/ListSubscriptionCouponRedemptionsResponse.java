/*
 * Listing response whose items are Redemption objects from the unversioned model package.
 */
package com.midetec.subscriptiongateway.v2.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.subscriptiongateway.model.Redemption;

public class ListSubscriptionCouponRedemptionsResponse extends ListingResponse<Redemption> {
    public ListSubscriptionCouponRedemptionsResponse() {
    }
}
