package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * IAM group, keyed by id and named by name.
 */
@Getter
@Setter
public class Group {

  private Long id;
  private String name;
}
