/*
 * Listing response whose items are KCPaymentProfile objects; it adds no members.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCPaymentProfile;

public class KCListAccountsResponse extends ListingResponse<KCPaymentProfile> {

}
