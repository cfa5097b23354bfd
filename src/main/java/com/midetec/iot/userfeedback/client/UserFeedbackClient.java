/*
 * Client for the userfeedback module: building one registers the module's request factory, and the
 * class supplies the module name and endpoint path to AbstractIOTCloudClient.
 */
package com.midetec.iot.userfeedback.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.userfeedback.AbstractUserFeedback;
import com.midetec.iot.userfeedback.UserFeedbackRequestFactory;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class UserFeedbackClient extends AbstractIOTCloudClient {

  public UserFeedbackClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
    super(messageBroker, endpointConfig);
    // Registration runs in the constructor, so each client built registers a new factory instance.
    RequestFactory.register(new UserFeedbackRequestFactory());
  }

  @Override
  public String getModule() {
    return AbstractUserFeedback.MODULE;
  }

  @Override
  protected String getUrl() {
    return "/v1/iot/bo/customers/userfeedback";
  }

}
