/*
 * Routes "activitycenter" module requests to the endpoint plus "/v1/activities/" and the request
 * method.
 */
package com.midetec.iotcloud;

import com.midetec.activitycenter.ActivityCenterRequestFactory;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;

public class ActivityCenterClient extends AbstractIOTCloudClient {

  @Override protected String getPath() {
    return "/v1/activities";
  }

  @Override public String getModule() {
    return "activitycenter";
  }

  public ActivityCenterClient(MessageBroker messageBroker, EndpointConfig endpoint) {
    super(messageBroker, endpoint);
    // Registers the module's request factory so response classes can be found for its methods.
    RequestFactory.register(new ActivityCenterRequestFactory());
  }
}
