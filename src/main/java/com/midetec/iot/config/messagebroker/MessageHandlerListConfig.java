/*
 * Wraps an optional inline list of Handler elements, each read as a MessageHandlerConfig.
 */
package com.midetec.iot.config.messagebroker;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;

public class MessageHandlerListConfig {

  @ElementList(entry = "Handler", inline = true, name = "Handler", required = false)
  private List<MessageHandlerConfig> handlers;

  public List<MessageHandlerConfig> getHandlers() {
    // Returns a new empty ArrayList when no handlers were bound, so callers never get null, but
    // items added to that list are not kept.
    return handlers == null ? new ArrayList<>() : handlers;
  }

  public void setHandlers(List<MessageHandlerConfig> handlers) {
    this.handlers = handlers;
  }
}
