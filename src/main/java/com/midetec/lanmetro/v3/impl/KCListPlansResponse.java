/*
 * Listing response whose entries are typed as KCPlan.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCPlan;

public class KCListPlansResponse extends ListingResponse<KCPlan> {
}
