package com.midetec.iam.model;

import lombok.Getter;
import lombok.Setter;

/**
 * Service a user may use, keyed by id or extId.
 */
@Getter
@Setter
public class UserService {

  private Long id;
  private String extId;
  private Long serviceId;
}
