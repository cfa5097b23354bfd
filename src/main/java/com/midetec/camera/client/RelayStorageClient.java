/*
 * Client for the relay-storage module under /v1/ipc/recording; constructing one passes a new
 * RelayStorageRequestFactory to RequestFactory.register.
 */
package com.midetec.camera.client;

import com.midetec.camera.RelayStorageRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class RelayStorageClient extends AbstractIOTCloudClient {

  /**
   * Public, unlike URL; it equals the name RelayStorageRequestFactory passes to its base
   * constructor.
   */
  public static final String MODULE = "relay-storage";
  private static final String URL = "/v1/ipc/recording";

  public RelayStorageClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
    super(messageBroker, endpointConfig);
    RequestFactory.register(new RelayStorageRequestFactory());
  }

  @Override
  public String getModule() {
    return MODULE;
  }

  @Override
  protected String getUrl() {
    return URL;
  }
}
