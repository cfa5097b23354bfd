package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "viewSharedVideos"; carries no fields of its own.
 */
public class ViewSharedVideosRequest extends Request {
  @Override
  public String getMethod() {
    return "viewSharedVideos";
  }
}
