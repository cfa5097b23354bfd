package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * IAM user: numeric id, external id and owning account.
 */
@Getter
@Setter
public class User {

  private Long id;
  private String extId;
  private Long accountId;
}
