/*
 * Marker event that makes TlaChannelHandler send the first authentication request.
 */
package com.jaltatia.tls.session;

public class TlaConnectEvent {

  public TlaConnectEvent() {
    super();

  }
}
