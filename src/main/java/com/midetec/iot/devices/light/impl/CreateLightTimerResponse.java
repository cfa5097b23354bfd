/*
 * Reply to timer creation that holds two string ids, id and conflictId, stored as given; either is
 * null until it is set.
 */
package com.midetec.iot.devices.light.impl;

import com.midetec.iot.common.Response;

public class CreateLightTimerResponse extends Response{

  private String conflictId;
  private String id;

  public String getConflictId() {
    return conflictId;
  }

  public String getId() {
    return id;
  }

  public void setConflictId(String conflictId) {
    this.conflictId = conflictId;
  }

  public void setId(String id) {
    this.id = id;
  }
}
