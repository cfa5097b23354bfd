/*
 * Request for updateSharedVideo that carries the VideoSharing model to update; getMethod supplies
 * the key the factory and AbstractVideoSharing.invoke match on.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Request;
import com.midetec.video.sharing.model.VideoSharing;

public class UpdateSharedVideoRequest extends Request {

  private VideoSharing videoSharing;

  @Override
  public String getMethod() {
    return "updateSharedVideo";
  }

  public VideoSharing getVideoSharing() {
    return videoSharing;
  }

  public void setVideoSharing(VideoSharing videoSharing) {
    this.videoSharing = videoSharing;
  }
}
