/*
 * Cloud client for the video-sharing module. Each construction registers a new
 * VideoSharingRequestFactory with RequestFactory, and the client gives AbstractIOTCloudClient its
 * module name and the path /v1/iot/video-sharing.
 */
package com.midetec.video.sharing.client;

import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.video.sharing.VideoSharingRequestFactory;

public class VideoSharingClient extends AbstractIOTCloudClient {

  public VideoSharingClient(MessageBroker broker, EndpointConfig endpointConfig) {
    super(broker, endpointConfig);
    RequestFactory.register(new VideoSharingRequestFactory());
  }

  @Override
  public String getModule() {
    return "video-sharing";
  }

  @Override
  protected String getUrl() {
    return "/v1/iot/video-sharing";
  }

}
