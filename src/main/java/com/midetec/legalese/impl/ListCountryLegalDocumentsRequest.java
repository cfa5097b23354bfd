/*
 * Listing request that adds three optional filters, all, countryCode and legalDocumentType, to the
 * inherited listing fields, and reports listCountryLegalDocuments from getMethod.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.ListingRequest;

public class ListCountryLegalDocumentsRequest extends ListingRequest {
  /**
   * A boxed Boolean, so it can be left null as well as true or false; null means no value was
   * given.
   */
  private Boolean all;
  private String countryCode;
  private String legalDocumentType;

  public Boolean getAll() {
    return all;
  }

  public String getCountryCode() {
    return countryCode;
  }

  public String getLegalDocumentType() {
    return legalDocumentType;
  }

  @Override
  public String getMethod() {
    return "listCountryLegalDocuments";
  }

  public void setAll(Boolean all) {
    this.all = all;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setLegalDocumentType(String legalDocumentType) {
    this.legalDocumentType = legalDocumentType;
  }
}
