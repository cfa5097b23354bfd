package com.midetec.legalese.model;

import lombok.Getter;
import lombok.Setter;

/**
 * The text of a legal document in one language and format.
 */
@Getter
@Setter
public class Document {
  private String id;
  private String language;
  private DocumentType type;
  private String content;
}
