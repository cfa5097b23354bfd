/*
 * Listing response whose items are CountryLegalDocument; it adds no members.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.CountryLegalDocument;

public class ListCountryLegalDocumentsResponse extends
    ListingResponse<CountryLegalDocument> {
}
