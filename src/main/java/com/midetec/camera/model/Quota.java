/*
 * Limits tied to a configuration key: a snapshot time limit, a video time limit and a video size
 * limit.
 */
package com.midetec.camera.model;

public class Quota {

  private String configKey;
  /**
   * Limits are boxed Longs with no unit or range enforced here, so an unset limit reads as null,
   * not zero.
   */
  private Long   snapshotTimeLimit;
  private Long   videoTimeLimit;
  private Long   videoSizeLimit;

  public String getConfigKey() {
    return configKey;
  }

  public Long getSnapshotTimeLimit() {
    return snapshotTimeLimit;
  }

  public Long getVideoSizeLimit() {
    return videoSizeLimit;
  }

  public Long getVideoTimeLimit() {
    return videoTimeLimit;
  }

  public void setConfigKey(String configKey) {
    this.configKey = configKey;
  }

  public void setSnapshotTimeLimit(Long snapshotTimeLimit) {
    this.snapshotTimeLimit = snapshotTimeLimit;
  }

  public void setVideoSizeLimit(Long videoSizeLimit) {
    this.videoSizeLimit = videoSizeLimit;
  }

  public void setVideoTimeLimit(Long videoTimeLimit) {
    this.videoTimeLimit = videoTimeLimit;
  }
}
