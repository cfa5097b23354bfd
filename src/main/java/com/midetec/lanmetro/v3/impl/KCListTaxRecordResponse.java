/*
 * Listing response whose entries are typed as KCTaxRecord.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCTaxRecord;

public class KCListTaxRecordResponse extends ListingResponse<KCTaxRecord> {

}
