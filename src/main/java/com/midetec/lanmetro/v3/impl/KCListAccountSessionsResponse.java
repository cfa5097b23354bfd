/*
 * Listing response whose items are KCSession objects; it adds no members.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCSession;

public class KCListAccountSessionsResponse extends ListingResponse<KCSession> {

}
