/*
 * Listing response whose entries are typed as KCSession.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCSession;

public class KCListSessionsResponse
extends ListingResponse<KCSession> {
}
