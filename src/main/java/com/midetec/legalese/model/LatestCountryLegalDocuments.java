/*
 * Holds one country code and a list of that country's newest legal documents as a plain mutable
 * bean, read and written only through its getters and setters.
 */
package com.midetec.legalese.model;

import java.util.List;

/**
 * The newest published legal documents of one country.
 */
public class LatestCountryLegalDocuments {
  private String countryCode;
  private List<LatestLegalDocument> documents;

  public String getCountryCode() {
    return countryCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public List<LatestLegalDocument> getDocuments() {
    return documents;
  }

  public void setDocuments(List<LatestLegalDocument> documents) {
    this.documents = documents;
  }
}
