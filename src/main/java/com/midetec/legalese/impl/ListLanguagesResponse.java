/*
 * Listing response typed to Language, adding nothing to ListingResponse.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingResponse;
import com.midetec.legalese.model.Language;

public class ListLanguagesResponse extends ListingResponse<Language> {
}
