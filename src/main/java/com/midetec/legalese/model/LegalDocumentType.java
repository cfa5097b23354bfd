package com.midetec.legalese.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A kind of legal document (terms, privacy policy, ...), keyed by id.
 */
@Getter
@Setter
public class LegalDocumentType {
  private String id;
  private String name;
  private String description;
}
