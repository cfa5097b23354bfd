/*
 * Binds the lanmetro module to the /v1/lanmetro path on top of AbstractIOTCloudClient.
 */
package com.midetec.iotcloud;

import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.lanmetro.LanmeTroRequestFactory;

/**
 * Client for the lanmetro module; constructing it registers the LanmeTro request factory.
 */
public class LanmeTroClient extends AbstractIOTCloudClient {

  public LanmeTroClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
    // Runs on every construction, after the base constructor, and passes a new factory instance to
    // RequestFactory each time.
    RequestFactory.register(new LanmeTroRequestFactory());
  }

  @Override
  protected String getPath() {
    return "/v1/lanmetro";
  }

  @Override
  public String getModule() {
    return "lanmetro";
  }
}
