/*
 * Mutable record of activity storage for one device and account: time and size limits, total
 * activity size and the last subscription event time.
 */
package com.midetec.camera.model;

public class CameraStorageMeta {

  private String deviceId;
  /**
   * All numbers are boxed Longs, so a field that was never set reads as null.
   */
  private Long   accountId;
  private Long   activityTimeLimit;
  private Long   activitySizeLimit;
  /**
   * Nothing here keeps totalActivitySize within activitySizeLimit, and the setters accept any
   * value, including null.
   */
  private Long   totalActivitySize;
  /**
   * This is stored as a bare Long, with no unit enforced here.
   */
  private Long   lastSubscriptionEventTime;

  public Long getAccountId() {
    return accountId;
  }

  public Long getActivitySizeLimit() {
    return activitySizeLimit;
  }

  public Long getActivityTimeLimit() {
    return activityTimeLimit;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public Long getLastSubscriptionEventTime() {
    return lastSubscriptionEventTime;
  }

  public Long getTotalActivitySize() {
    return totalActivitySize;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setActivitySizeLimit(Long activitySizeLimit) {
    this.activitySizeLimit = activitySizeLimit;
  }

  public void setActivityTimeLimit(Long activityTimeLimit) {
    this.activityTimeLimit = activityTimeLimit;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setLastSubscriptionEventTime(Long lastSubscriptionEventTime) {
    this.lastSubscriptionEventTime = lastSubscriptionEventTime;
  }

  public void setTotalActivitySize(Long totalActivitySize) {
    this.totalActivitySize = totalActivitySize;
  }
}
