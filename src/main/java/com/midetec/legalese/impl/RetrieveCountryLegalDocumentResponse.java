/*
 * Response holding one CountryLegalDocument; it remains null until the setter is called, after
 * which the getter returns that same reference.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.CountryLegalDocument;

public class RetrieveCountryLegalDocumentResponse extends Response {
  private CountryLegalDocument countryLegalDocument;

  public CountryLegalDocument getCountryLegalDocument() {
    return countryLegalDocument;
  }

  public void setCountryLegalDocument(
      CountryLegalDocument countryLegalDocument) {
    this.countryLegalDocument = countryLegalDocument;
  }
}
