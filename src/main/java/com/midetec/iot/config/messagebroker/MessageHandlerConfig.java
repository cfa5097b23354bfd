/*
 * One handler entry from XML: a required HandlerClass string stored as className and a required
 * HandlerName string, both plain fields with accessors.
 */
package com.midetec.iot.config.messagebroker;

import org.simpleframework.xml.Element;

public class MessageHandlerConfig {

  /**
   * Holds the class name as text only; nothing here loads or checks it.
   */
  @Element(name = "HandlerClass", required = true)
  private String className;

  @Element(name = "HandlerName", required = true)
  private String handlerName;

  public String getClassName() {
    return className;
  }

  public String getHandlerName() {
    return handlerName;
  }

  public void setClassName(String className) {
    this.className = className;
  }

  public void setHandlerName(String handlerName) {
    this.handlerName = handlerName;
  }
}
