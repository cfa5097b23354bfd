/*
 * Holds one action's result as a list of IOT responses; ExecuteActionResponse's deserializer
 * builds lists of these for completed and failed actions.
 */
package com.midetec.devicegroups.impl;

import com.midetec.iot.IOTResponse;

import java.util.List;

public class ActionResponse {

  private List<IOTResponse> actionIotResponses;

  public List<IOTResponse> getActionIotResponses() {
    return actionIotResponses;
  }

  public void setActionIotResponses(List<IOTResponse> actionIotResponses) {
    this.actionIotResponses = actionIotResponses;
  }
}
