/*
 * Lists external networks. Only tplink passes true to the flag constructor, so isInternal returns
 * true for it alone.
 */
package com.midetec.iot.networks;

public enum ExternalNetwork {
  tplink(true),
  google,
  nest,
  facebook,
  honeywell,
  ifttt,
  stripe,
  amazon,
  mock,
  samsung_smartthings,
  sapient;

  private boolean internal = false;

  ExternalNetwork() {
  }

  public boolean isInternal() {
    return internal;
  }

  ExternalNetwork(boolean internal) {
    this.internal = internal;
  }

}
