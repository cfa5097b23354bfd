/*
 * Mutable holder for an enabled flag and a scene id; both are nullable wrappers, so unset means
 * null.
 */
package com.midetec.iot.authentication.model;

public class AwayHomeSettings {
  private Boolean enabled;
  private Long sceneId;

  public Boolean getEnabled() {
    return this.enabled;
  }

  public Long getSceneId() {
    return this.sceneId;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

  public void setSceneId(Long sceneId) {
    this.sceneId = sceneId;
  }
}
