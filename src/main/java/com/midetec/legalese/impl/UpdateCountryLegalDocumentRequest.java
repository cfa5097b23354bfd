/*
 * Request subclass that carries one CountryLegalDocument under the fixed method name
 * updateCountryLegalDocument. The document stays null until the setter runs, and getMethod ignores
 * it.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;
import com.midetec.legalese.model.CountryLegalDocument;

public class UpdateCountryLegalDocumentRequest extends Request {

  private CountryLegalDocument countryLegalDocument;

  public CountryLegalDocument getCountryLegalDocument() {
    return countryLegalDocument;
  }

  @Override
  public String getMethod() {
    return "updateCountryLegalDocument";
  }

  public void setCountryLegalDocument(
      CountryLegalDocument countryLegalDocument) {
    this.countryLegalDocument = countryLegalDocument;
  }

}
