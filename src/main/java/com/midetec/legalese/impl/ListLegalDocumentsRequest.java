/*
 * Listing request without filters; getMethod reports listLegalDocuments.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingRequest;

public class ListLegalDocumentsRequest extends ListingRequest {
  @Override
  public String getMethod() {
    return "listLegalDocuments";
  }
}
