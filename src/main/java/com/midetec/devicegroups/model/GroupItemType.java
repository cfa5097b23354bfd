/*
 * The three kinds a GroupItem can hold in its type field.
 */
package com.midetec.devicegroups.model;

public enum GroupItemType {
  device, group, logical
}
