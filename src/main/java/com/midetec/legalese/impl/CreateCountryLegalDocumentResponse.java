/*
 * Response holding one CountryLegalDocument, read through the getter after the setter fills it;
 * the field stays null until then.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.CountryLegalDocument;

public class CreateCountryLegalDocumentResponse extends Response {
  private CountryLegalDocument countryLegalDocument;

  public CountryLegalDocument getCountryLegalDocument() {
    return countryLegalDocument;
  }

  public void setCountryLegalDocument(
      CountryLegalDocument countryLegalDocument) {
    this.countryLegalDocument = countryLegalDocument;
  }
}
