/*
 * Request for method resumeExecution; Lombok generates setters but no getters for its account id
 * and id.
 */
package com.midetec.obvotec.impl;

import com.midetec.iot.common.Request;

import lombok.Setter;

@Setter
public class ResumeExecutionRequest extends Request {
  private Long accountId;
  private String id;

  @Override
  public String getMethod() {
    return "resumeExecution";
  }
}
