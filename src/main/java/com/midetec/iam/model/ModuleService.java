package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Service offered by an IAM module.
 */
@Getter
@Setter
public class ModuleService {

  private Long id;
  private Long moduleId;
  private Long serviceId;
}
