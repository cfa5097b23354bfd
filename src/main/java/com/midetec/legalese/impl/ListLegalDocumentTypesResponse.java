/*
 * Listing response typed to LegalDocumentType with no added members.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.LegalDocumentType;

public class ListLegalDocumentTypesResponse extends
    ListingResponse<LegalDocumentType> {
}
