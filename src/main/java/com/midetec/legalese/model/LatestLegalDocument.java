/*
 * Mutable holder for one entry made of a name, two version numbers and two dates. Each value is
 * read and written through plain accessors, with no checks and no derived values.
 */
package com.midetec.legalese.model;

import java.util.Date;

public class LatestLegalDocument {

  /**
   * Date is mutable and is stored by reference, so changing the caller's Date after
   * setApplicableOn also changes what getApplicableOn returns, and the same holds for publishedOn.
   */
  private Date applicableOn;
  private Integer countryVersion;
  private Integer documentVersion;
  private String name;
  private Date publishedOn;

  public Date getApplicableOn() {
    return applicableOn;
  }

  public Integer getCountryVersion() {
    return countryVersion;
  }

  public Integer getDocumentVersion() {
    return documentVersion;
  }

  public String getName() {
    return name;
  }

  public Date getPublishedOn() {
    return publishedOn;
  }

  public void setApplicableOn(Date applicableOn) {
    this.applicableOn = applicableOn;
  }

  public void setCountryVersion(Integer countryVersion) {
    this.countryVersion = countryVersion;
  }

  public void setDocumentVersion(Integer documentVersion) {
    this.documentVersion = documentVersion;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPublishedOn(Date publishedOn) {
    this.publishedOn = publishedOn;
  }

}
