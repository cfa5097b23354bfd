/*
 * Mutable record linking a device id to an account id, with created and updated dates and no
 * eligibility flag.
 */
package com.midetec.camera.model;

import java.util.Date;

public class FreeCloudStorageDevice {

  private String    deviceId;
  private Long      accountId;
  private Date      createdOn;
  private Date      updatedOn;

  public Long getAccountId() {
    return accountId;
  }

  public Date getCreatedOn() {
    return createdOn;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public Date getUpdatedOn() {
    return updatedOn;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  /**
   * The setter stores the caller's Date itself, so later changes to that object show through
   * getCreatedOn.
   */
  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setUpdatedOn(Date updatedOn) {
    this.updatedOn = updatedOn;
  }
}
