package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * IAM role, keyed by id and named by name.
 */
@Getter
@Setter
public class Role {

  private Long id;
  private String name;
}
