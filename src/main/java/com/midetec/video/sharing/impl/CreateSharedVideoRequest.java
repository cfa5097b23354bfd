/*
 * Request for createSharedVideo that carries the VideoSharing model to create; getMethod gives the
 * dispatch and factory key.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Request;
import com.midetec.video.sharing.model.VideoSharing;

public class CreateSharedVideoRequest extends Request {

  private VideoSharing videoSharing;

  @Override
  public String getMethod() {
    return "createSharedVideo";
  }

  public VideoSharing getVideoSharing() {
    return videoSharing;
  }

  public void setVideoSharing(VideoSharing videoSharing) {
    this.videoSharing = videoSharing;
  }
}
