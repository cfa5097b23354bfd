/*
 * Routes "camera-server" requests to the endpoint plus "/v1/iot/ipc/"; the trailing slash means
 * the method is appended without another one.
 */
package com.midetec.iotcloud;

import com.midetec.camera.CameraServerRequestFactory;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class CameraClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/iot/ipc/";
  }

  @Override public String getModule() {
    return "camera-server";
  }

  public CameraClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
    // Registers the module's request factory so response classes can be found for its methods.
    RequestFactory.register(new CameraServerRequestFactory());
  }
}
