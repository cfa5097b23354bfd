/*
 * Response type for refund listings, adding no members.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;

public class KCListRefundsResponse extends ListingResponse {
}
