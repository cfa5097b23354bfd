package com.midetec.legalese.model;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * A legal document revision as it applies to one country.
 */
@Getter
@Setter
public class CountryLegalDocument {
  private String countryCode;
  private String legalDocumentUuid;
  private Integer legalDocumentVersion;
  private String legalDocumentType;
  private Integer version;
  private LegaleseStatus status;
  private Date applicableOn;
  private Date publishedOn;
}
