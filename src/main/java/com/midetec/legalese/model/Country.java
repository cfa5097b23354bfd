package com.midetec.legalese.model;

import lombok.Getter;
import lombok.Setter;

/**
 * A country legal documents are published for, with the per-status document counts a search can ask for.
 */
@Getter
@Setter
public class Country {
  private String countryCode;
  private String name;
  private String continent;
  private Integer publishedCount;
  private Integer pendingCount;
  private Integer archivedCount;
}
