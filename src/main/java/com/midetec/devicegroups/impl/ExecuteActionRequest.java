/*
 * Request for the executeAction method, carrying a list of actions, a target DeviceGroup, a group
 * id, an exclusion condition and a list of raw JSON commands. It is plain data: each field is set
 * through its setter and read back unchanged, and getMethod always names executeAction.
 */
package com.midetec.devicegroups.impl;

import com.google.gson.JsonObject;
import com.midetec.devicecapability.actions.Action;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.common.DeviceCondition;

import java.util.List;

public class ExecuteActionRequest extends Request {

  private List<Action> actions;
  private DeviceGroup deviceGroup;
  private String id;
  private DeviceCondition exclude;
  /**
   * Commands kept as Gson JsonObject values rather than typed Action objects, so they travel
   * without conversion to Action.
   */
  private List<JsonObject> uncheckedCommands;

  public List<Action> getActions() {
    return actions;
  }

  public void setActions(List<Action> actions) {
    this.actions = actions;
  }

  public DeviceGroup getDeviceGroup() {
    return deviceGroup;
  }

  public void setDeviceGroup(DeviceGroup deviceGroup) {
    this.deviceGroup = deviceGroup;
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public DeviceCondition getExclude() {
    return exclude;
  }

  public void setExclude(DeviceCondition exclude) {
    this.exclude = exclude;
  }

  @Override
  public String getMethod() {
    return "executeAction";
  }

  public List<JsonObject> getUncheckedCommands() {
    return uncheckedCommands;
  }

  public void setUncheckedCommands(List<JsonObject> uncheckedCommands) {
    this.uncheckedCommands = uncheckedCommands;
  }
}
