package com.midetec.legalese.model;

import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * One revision of a legal document of some type, with its publishing state.
 */
@Getter
@Setter
public class LegalDocument {
  private String uuid;
  private Integer version;
  private String name;
  private String legalDocumentType;
  private LegaleseStatus status;
  private Date applicableOn;
  private Date publishedOn;
}
