/*
 * A plain data holder: every field has a getter and setter with no validation or defaulting, so
 * any field may be null. The owning account is a numeric Long, while the group's own id is a
 * String.
 */
package com.midetec.devicegroups.model;

import java.util.Date;
import java.util.List;

/**
 * Group owned by an account, holding items that point at devices, other groups or device filters.
 */
public class DeviceGroup {

  private Long accountId;
  private String id;
  private String alias;
  /**
   * Kept by reference, so the list passed to setItems and the one returned by getItems are shared
   * with callers, and edits show through both.
   */
  private List<GroupItem> items;
  private GroupType type;
  /**
   * The Date objects are mutable and returned as-is, so changing one alters the group's stored
   * value.
   */
  private Date createdOn;
  private Date updatedOn;

  public Long getAccountId() {
    return accountId;
  }

  public String getAlias() {
    return alias;
  }

  public Date getCreatedOn() {
    return createdOn;
  }

  public String getId() {
    return id;
  }

  public List<GroupItem> getItems() {
    return items;
  }

  public GroupType getType() {
    return type;
  }

  public Date getUpdatedOn() {
    return updatedOn;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setAlias(String alias) {
    this.alias = alias;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public void setId(String id) {
    this.id = id;
  }

  public void setItems(List<GroupItem> items) {
    this.items = items;
  }

  public void setType(GroupType type) {
    this.type = type;
  }

  public void setUpdatedOn(Date updatedOn) {
    this.updatedOn = updatedOn;
  }
}
