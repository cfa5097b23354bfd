/*
 * Response for updateSharedVideo holding the resulting VideoSharing model; the setter stores the
 * reference as given, null included.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Response;
import com.midetec.video.sharing.model.VideoSharing;

public class UpdateSharedVideoResponse extends Response {

  private VideoSharing videoSharing;

  public VideoSharing getVideoSharing() {
    return videoSharing;
  }

  public void setVideoSharing(VideoSharing videoSharing) {
    this.videoSharing = videoSharing;
  }
}
