package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Request;

/**
 * Request for "deleteSharedVideo"; carries no fields of its own.
 */
public class DeleteSharedVideoRequest extends Request {
  @Override
  public String getMethod() {
    return "deleteSharedVideo";
  }
}
