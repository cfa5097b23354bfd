/*
 * Listing response whose items are KCInvoice objects; it adds no members.
 */
package com.midetec.lanmetro.v3.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.lanmetro.v3.model.KCInvoice;

public class KCListAccountInvoicesResponse extends ListingResponse<KCInvoice> {

}
