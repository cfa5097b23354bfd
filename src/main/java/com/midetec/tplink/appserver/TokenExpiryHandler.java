package com.midetec.tplink.appserver;

import com.midetec.iot.IOTRequest;

/**
 * Handles token expiry
 *
 */
public interface TokenExpiryHandler {

  /**
   * Gets a new token
   */
  String getToken(IOTRequest loginRequest);
}
