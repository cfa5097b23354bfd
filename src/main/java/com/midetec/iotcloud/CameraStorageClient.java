/*
 * Routes "camera-storage" module requests to the endpoint plus "/v1/ipc/storage/" and the request
 * method.
 */
package com.midetec.iotcloud;

import com.midetec.camera.CameraStorageRequestFactory;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class CameraStorageClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/ipc/storage";
  }

  @Override public String getModule() {
    return "camera-storage";
  }

  public CameraStorageClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
    // Registers the module's request factory so response classes can be found for its methods.
    RequestFactory.register(new CameraStorageRequestFactory());
  }
}
