package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Membership of a user in an IAM group; selected by groupId.
 */
@Getter
@Setter
public class GroupUser {

  private Long id;
  private Long groupId;
  private Long userId;
}
