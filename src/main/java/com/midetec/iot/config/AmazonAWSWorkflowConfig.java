/*
 * Binds the Domain and TaskList XML elements to string fields with plain accessors; both are
 * required under Simple XML's default, so reading fails if either is absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class AmazonAWSWorkflowConfig {

  @Element(name = "Domain")
  private String domain;

  @Element(name = "TaskList")
  private String taskList;

  public String getDomain() {
    return domain;
  }

  public String getTaskList() {
    return taskList;
  }

  public void setDomain(String domain) {
    this.domain = domain;
  }

  public void setTaskList(String taskList) {
    this.taskList = taskList;
  }
}
