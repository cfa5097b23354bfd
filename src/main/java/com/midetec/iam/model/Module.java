package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * IAM module, keyed by id and named by name.
 */
@Getter
@Setter
public class Module {

  private Long id;
  private String name;
}
