/*
 * Request subclass that gathers search filters and count flags, sent under the method name that
 * getMethod returns. Every field is a wrapper type or a list, so a filter that was never set stays
 * null instead of defaulting to false or zero. A receiver can therefore tell a missing value apart
 * from an explicit one. Callers fill the fields through setters before sending, and nothing here
 * checks them.
 */
package com.midetec.legalese.impl;

import com.midetec.iot.common.Request;

import java.util.List;

public class SearchCountriesRequest extends Request {

  private Boolean archivedCount;
  /**
   * Stored by reference, so later changes to the caller's list show through getContinents.
   */
  private List<String> continents;
  private String legalDocumentUuid;
  private Integer legalDocumentVersion;
  private Boolean pendingCount;
  private Boolean publishedCount;
  private String term;

  public Boolean getArchivedCount() {
    return archivedCount;
  }

  public List<String> getContinents() {
    return continents;
  }

  public String getLegalDocumentUuid() {
    return legalDocumentUuid;
  }

  public Integer getLegalDocumentVersion() {
    return legalDocumentVersion;
  }

  @Override
  public String getMethod() {
    return "searchCountries";
  }

  public Boolean getPendingCount() {
    return pendingCount;
  }

  public Boolean getPublishedCount() {
    return publishedCount;
  }

  public String getTerm() {
    return term;
  }

  public void setArchivedCount(Boolean archivedCount) {
    this.archivedCount = archivedCount;
  }

  public void setContinents(List<String> continents) {
    this.continents = continents;
  }

  public void setLegalDocumentUuid(String legalDocumentUuid) {
    this.legalDocumentUuid = legalDocumentUuid;
  }

  public void setLegalDocumentVersion(Integer legalDocumentVersion) {
    this.legalDocumentVersion = legalDocumentVersion;
  }

  public void setPendingCount(Boolean pendingCount) {
    this.pendingCount = pendingCount;
  }

  public void setPublishedCount(Boolean publishedCount) {
    this.publishedCount = publishedCount;
  }

  public void setTerm(String term) {
    this.term = term;
  }

}
