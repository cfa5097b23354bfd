/*
 * Mutable record of a device's eligibility flag for an account, with created and updated dates.
 */
package com.midetec.camera.model;

import java.util.Date;

public class CloudStorageEligibleDevice {

  private String    deviceId;
  private Long      accountId;
  private Boolean   eligible;
  /**
   * Dates are stored by reference, so changing a Date after passing it in changes this record.
   */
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

  /**
   * getEligible and getIsEligible, and setEligible and setIsEligible, read and write the same
   * field, so setIsEligible(true) makes getEligible() return true.
   */
  public Boolean getEligible() {
    return eligible;
  }

  public Boolean getIsEligible() {
    return eligible;
  }

  public Date getUpdatedOn() {
    return updatedOn;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setCreatedOn(Date createdOn) {
    this.createdOn = createdOn;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setEligible(Boolean eligible) {
    this.eligible = eligible;
  }

  public void setIsEligible(Boolean eligible) {
    this.eligible = eligible;
  }

  public void setUpdatedOn(Date updatedOn) {
    this.updatedOn = updatedOn;
  }
}
