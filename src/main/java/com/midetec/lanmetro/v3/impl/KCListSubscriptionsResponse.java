/*
 * Listing response whose entries are typed as KCSubscription.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCSubscription;

public class KCListSubscriptionsResponse extends ListingResponse<KCSubscription> {
}
