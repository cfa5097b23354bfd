package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Role held by an IAM user; selected by userId.
 */
@Getter
@Setter
public class UserMapping {

  private Long id;
  private Long userId;
  private Long roleId;
}
