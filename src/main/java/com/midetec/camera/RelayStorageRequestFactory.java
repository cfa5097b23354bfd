/*
 * Registers the single ping operation for the relay-storage module, the name
 * RelayStorageClient.MODULE also holds; RelayStorageClient registers an instance when it is
 * constructed.
 */
package com.midetec.camera;

import com.midetec.camera.impl.PingRequest;
import com.midetec.camera.impl.PingResponse;
import com.midetec.iot.AbstractRequestFactory;

public class RelayStorageRequestFactory extends AbstractRequestFactory {

  public RelayStorageRequestFactory() {
    super("relay-storage");
  }

  @Override
  protected void initialize() {
    requestClzMap.put("ping", PingRequest.class);
    responseClzMap.put("ping", PingResponse.class);
  }

}
