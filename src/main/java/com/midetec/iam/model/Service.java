package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * IAM service, keyed by id and named by name.
 */
@Getter
@Setter
public class Service {

  private Long id;
  private String name;
}
