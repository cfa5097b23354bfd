/*
 * Response for retrieveSharedVideo that carries one VideoSharing model through a plain getter and
 * setter, with no validation.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Response;
import com.midetec.video.sharing.model.VideoSharing;

public class RetrieveSharedVideoResponse extends Response {

  private VideoSharing videoSharing;

  public VideoSharing getVideoSharing() {
    return videoSharing;
  }

  public void setVideoSharing(VideoSharing videoSharing) {
    this.videoSharing = videoSharing;
  }
}
