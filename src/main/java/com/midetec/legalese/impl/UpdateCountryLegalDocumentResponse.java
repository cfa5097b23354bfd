/*
 * Response subclass that carries one CountryLegalDocument through a plain getter and setter. It
 * keeps whatever reference the setter was given, and holds null until then.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Response;
import com.midetec.legalese.model.CountryLegalDocument;

public class UpdateCountryLegalDocumentResponse extends Response {

  private CountryLegalDocument countryLegalDocument;

  public CountryLegalDocument getCountryLegalDocument() {
    return countryLegalDocument;
  }

  public void setCountryLegalDocument(
      CountryLegalDocument countryLegalDocument) {
    this.countryLegalDocument = countryLegalDocument;
  }

}
