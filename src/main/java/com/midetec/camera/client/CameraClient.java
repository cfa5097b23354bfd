/*
 * Client for the camera-server module, whose base path is /v1/iot/ipc/. Constructing one also
 * passes a new CameraServerRequestFactory to RequestFactory.register, after the base-class
 * constructor has run.
 */
package com.midetec.camera.client;

import com.midetec.camera.CameraServerRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class CameraClient extends AbstractIOTCloudClient {

    public CameraClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        RequestFactory.register(new CameraServerRequestFactory());
    }

    @Override
    public String getModule() {
        return "camera-server";
    }


    @Override
    protected String getUrl() {
        return "/v1/iot/ipc/";
    }
}
