/*
 * Response type for order listings, adding no members to ListingResponse.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;

public class KCListOrdersResponse extends ListingResponse {
}
