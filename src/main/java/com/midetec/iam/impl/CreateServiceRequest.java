/*
 * Request carrying one Service, with Lombok accessors and getMethod returning the fixed name
 * createService.
 */
package com.midetec.iam.impl;

import com.midetec.iam.model.Service;
import com.midetec.iot.common.Request;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class CreateServiceRequest extends Request {

  private Service service;

  @Override
  public String getMethod() {
    return "createService";
  }
}
