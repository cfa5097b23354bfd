/*
 * Overrides all six video-sharing operations so that each one passes the request unchanged to a
 * VideoSharingClient. As a result, AbstractVideoSharing's synchronous dispatch ends in
 * client.invoke instead of notSupported. The handler-based invoke is not overridden.
 */
package com.midetec.video.sharing.client;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.video.sharing.AbstractVideoSharing;

public class VideoSharingProxy extends AbstractVideoSharing {
  /**
   * Each operation dereferences this field, so it must be non-null before any call.
   */
  private VideoSharingClient client;

  @Override
  public IOTResponse createSharedVideo(IOTRequest request) {
    return client.invoke(request);
  }

  @Override
  public IOTResponse deleteSharedVideo(IOTRequest request) {
    return client.invoke(request);
  }

  @Override
  public IOTResponse listSharedVideos(IOTRequest request) {
    return client.invoke(request);
  }

  @Override
  public IOTResponse retrieveSharedVideo(IOTRequest request) {
    return client.invoke(request);
  }

  @Override
  public IOTResponse updateSharedVideo(IOTRequest request) {
    return client.invoke(request);
  }

  @Override
  public IOTResponse viewSharedVideos(IOTRequest request) {
    return client.invoke(request);
  }

  public static final class Builder {
  }
}
