package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "retrieveSharedVideo"; carries no fields of its own.
 */
public class RetrieveSharedVideoRequest extends Request {
  @Override
  public String getMethod() {
    return "retrieveSharedVideo";
  }
}
