/*
 * Member of a device group, described by an id, a GroupItemType and a DeviceFilter; each value is
 * set and read through plain accessors.
 */
package com.midetec.devicegroups.model;

public class GroupItem {

  private String id;
  private GroupItemType type;
  private DeviceFilter deviceFilter;

  public DeviceFilter getDeviceFilter() {
    return deviceFilter;
  }

  public String getId() {
    return id;
  }

  public GroupItemType getType() {
    return type;
  }

  public void setDeviceFilter(DeviceFilter deviceFilter) {
    this.deviceFilter = deviceFilter;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setType(GroupItemType type) {
    this.type = type;
  }

  public static final class Builder {

  }
}
