package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;

/**
 * Asks for the newest legal documents of one country, by country code.
 */
public class RetrieveLatestLegalDocumentsRequest extends Request {
  private String country;

  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  @Override
  public String getMethod() {
    return "retrieveLatestLegalDocuments";
  }
}
