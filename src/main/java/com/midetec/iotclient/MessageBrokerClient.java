/*
 * Cloud client bound to the module name "messagebroker" and the path "/v1/events/". Each
 * construction registers a MessageBrokerRequestFactory with RequestFactory so the broker's
 * response types can be resolved.
 */
package com.midetec.iotclient;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.messagebroker.MessageBrokerRequestFactory;

public class MessageBrokerClient extends AbstractIOTCloudClient
{

	public MessageBrokerClient(MessageBroker messageBroker, EndpointConfig endpoint)
	{
		super(messageBroker, endpoint);
		RequestFactory.register(new MessageBrokerRequestFactory());
	}

	@Override
	public String getModule()
	{
		return "messagebroker";
	}

	@Override
	protected String getUrl()
	{
		return "/v1/events/";
	}

}
