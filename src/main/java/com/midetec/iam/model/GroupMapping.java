package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Mapping held by an IAM group; selected by groupId.
 */
@Getter
@Setter
public class GroupMapping {

  private Long id;
  private Long groupId;
}
