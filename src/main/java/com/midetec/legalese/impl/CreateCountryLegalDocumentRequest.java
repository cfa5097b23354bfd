/*
 * Request carrying one CountryLegalDocument as its payload, tagged with the operation name
 * createCountryLegalDocument through getMethod.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.CountryLegalDocument;

public class CreateCountryLegalDocumentRequest extends Request {
  /**
   * Null until the setter runs; it stores the caller's object by reference, so later changes show
   * through the getter.
   */
  private CountryLegalDocument countryLegalDocument;

  public CountryLegalDocument getCountryLegalDocument() {
    return countryLegalDocument;
  }

  @Override
  public String getMethod() {
    return "createCountryLegalDocument";
  }

  public void setCountryLegalDocument(CountryLegalDocument countryLegalDocument) {
    this.countryLegalDocument = countryLegalDocument;
  }
}
