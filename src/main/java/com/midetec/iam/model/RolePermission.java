package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Permission granted to an IAM role; selected by roleId.
 */
@Getter
@Setter
public class RolePermission {

  private Long id;
  private Long roleId;
  private Long permissionId;
}
