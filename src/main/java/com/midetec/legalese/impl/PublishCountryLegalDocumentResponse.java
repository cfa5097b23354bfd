/*
 * Response holding one CountryLegalDocument; the field stays null until the setter stores it, and
 * the getter returns that same reference.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.CountryLegalDocument;

public class PublishCountryLegalDocumentResponse extends Response {
  private CountryLegalDocument countryLegalDocument;

  public CountryLegalDocument getCountryLegalDocument() {
    return countryLegalDocument;
  }

  public void setCountryLegalDocument(
      CountryLegalDocument countryLegalDocument) {
    this.countryLegalDocument = countryLegalDocument;
  }
}
