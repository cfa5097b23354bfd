package com.midetec.legalese.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A language legal documents are written in.
 */
@Getter
@Setter
public class Language {
  private String code;
  private String name;
}
