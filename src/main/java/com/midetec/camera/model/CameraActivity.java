/*
 * Plain mutable record of one camera activity for an account and device, with its timing, expiry
 * times, snapshot and stream sizes, and a Category of detection labels. Getters and setters only
 * store and return fields, and nothing here checks or derives values.
 */
package com.midetec.camera.model;

public class CameraActivity {

  private String       activityType;
  /**
   * Numeric fields are boxed, so an unset value reads as null rather than zero, and unboxing it
   * into a primitive throws NullPointerException.
   */
  private Long         accountId;
  private String       eventId;
  private String       deviceId;
  private Long         duration;
  private Long         timestamp;
  /**
   * Snapshot and video expiries are held apart, so each can be set or left null on its own.
   */
  private Long         snapshotExpireTime;
  private Long         videoExpireTime;
  private Long         snapshotSize;
  private Long         streamSize;
  /**
   * The Category object is held by reference, so changes made through getCategory show up in this
   * activity.
   */
  private Category     category;

  public Long getAccountId() {
    return accountId;
  }

  public String getActivityType() {
    return activityType;
  }

  public Category getCategory() {
    return category;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public Long getDuration() {
    return duration;
  }

  public String getEventId() {
    return eventId;
  }

  public Long getSnapshotExpireTime() {
    return snapshotExpireTime;
  }

  public Long getSnapshotSize() {
    return snapshotSize;
  }

  public Long getStreamSize() {
    return streamSize;
  }

  public Long getTimestamp() {
    return timestamp;
  }

  public Long getVideoExpireTime() {
    return videoExpireTime;
  }

  public void setAccountId(Long accountId) {
    this.accountId = accountId;
  }

  public void setActivityType(String activityType) {
    this.activityType = activityType;
  }

  public void setCategory(Category category) {
    this.category = category;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setDuration(Long duration) {
    this.duration = duration;
  }

  public void setEventId(String eventId) {
    this.eventId = eventId;
  }

  public void setSnapshotExpireTime(Long snapshotExpireTime) {
    this.snapshotExpireTime = snapshotExpireTime;
  }

  public void setSnapshotSize(Long snapshotSize) {
    this.snapshotSize = snapshotSize;
  }

  public void setStreamSize(Long streamSize) {
    this.streamSize = streamSize;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  public void setVideoExpireTime(Long videoExpireTime) {
    this.videoExpireTime = videoExpireTime;
  }
}
