/*
 * Carries a single handlerId string, with a plain getter and setter, under the fixed method name
 * "unsubscribe".
 */
package com.midetec.iot.messagebroker.impl;

import com.midetec.iot.common.Request;

public class UnsubscribeRequest extends Request {

  String handlerId;

  public String getHandlerId() {
    return handlerId;
  }

  @Override
  public String getMethod() {
    return "unsubscribe";
  }

  public void setHandlerId(String handlerId) {
    this.handlerId = handlerId;
  }
}
