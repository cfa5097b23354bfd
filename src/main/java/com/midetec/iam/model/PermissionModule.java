package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Module covered by an IAM permission.
 */
@Getter
@Setter
public class PermissionModule {

  private Long id;
  private Long permissionId;
  private Long moduleId;
}
