/*
 * Binds the generic IoT cloud client to the legalese module by supplying the module name and URL
 * path that the base class asks for.
 */
package com.midetec.legalese.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.legalese.LegaleseRequestFactory;

public class LegaleseClient extends AbstractIOTCloudClient {

  public LegaleseClient(MessageBroker broker, EndpointConfig config) {
    super(broker, config);
    // Registration is a static call, so each constructed client registers another
    // LegaleseRequestFactory instance.
    RequestFactory.register(new LegaleseRequestFactory());
  }

  @Override
  public String getModule() {
    return "legalese";
  }

  @Override protected String getUrl() {
    return "/v1/legalese";
  }
}
