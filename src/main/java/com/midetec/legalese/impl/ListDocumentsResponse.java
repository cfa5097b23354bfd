/*
 * Listing response typed to Document with no members of its own.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.Document;

public class ListDocumentsResponse extends ListingResponse<Document> {
}
