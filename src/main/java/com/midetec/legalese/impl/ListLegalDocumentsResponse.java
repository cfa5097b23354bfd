/*
 * Listing response typed to LegalDocument, adding nothing to ListingResponse.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.LegalDocument;

public class ListLegalDocumentsResponse extends ListingResponse<LegalDocument> {
}
