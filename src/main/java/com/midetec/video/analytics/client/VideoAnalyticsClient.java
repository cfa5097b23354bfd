/*
 * Client for the video-analytics module that passes the message broker and endpoint config to
 * AbstractIOTCloudClient, registers a VideoAnalyticsRequestFactory with RequestFactory, and
 * reports the module name and the path "/v1/video-analytics" through getModule and getUrl.
 */
package com.midetec.video.analytics.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.video.analytics.VideoAnalyticsRequestFactory;

public class VideoAnalyticsClient extends AbstractIOTCloudClient {

    public VideoAnalyticsClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
        RequestFactory.register(new VideoAnalyticsRequestFactory());
    }

    @Override
    public String getModule() {
        return "video-analytics";
    }

    @Override
    protected String getUrl() {
        return "/v1/video-analytics";
    }

}
