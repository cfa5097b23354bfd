/*
 * Response the factory maps to createSharedVideo, holding a URL string and the VideoSharing model,
 * with plain unchecked getters and setters.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Response;
import com.midetec.video.sharing.model.VideoSharing;

public class CreateSharedVideoResponse extends Response {

  private String url;
  private VideoSharing videoSharing;

  public String getUrl() {
    return url;
  }

  public VideoSharing getVideoSharing() {
    return videoSharing;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setVideoSharing(VideoSharing videoSharing) {
    this.videoSharing = videoSharing;
  }
}
