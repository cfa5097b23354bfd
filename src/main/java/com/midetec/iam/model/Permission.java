package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * IAM permission, keyed by id and named by name.
 */
@Getter
@Setter
public class Permission {

  private Long id;
  private String name;
}
