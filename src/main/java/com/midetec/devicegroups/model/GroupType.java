/*
 * Three kinds of device group: region, room and zone.
 */
package com.midetec.devicegroups.model;

public enum GroupType {
  region, room, zone
}
