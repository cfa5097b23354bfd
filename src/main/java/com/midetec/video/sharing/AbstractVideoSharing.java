/*
 * Base service for the video-sharing module in which each of the six operations defers to
 * notSupported, so a subclass overrides only the operations it handles. The synchronous invoke
 * reads the request's method string and routes it to the matching operation method. Any other
 * method name goes to the superclass invoke. The handler-based invoke never routes and always
 * answers through notSupported.
 */
package com.midetec.video.sharing;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractVideoSharing extends ComplianceService implements VideoSharing {

  protected AbstractVideoSharing() {
    super(null);
  }

  @Override
  public String getModule() {
    // Same module string that VideoSharingRequestFactory and VideoSharingClient use.
    return "video-sharing";
  }

  public IOTResponse createSharedVideo(IOTRequest request) {
    return notSupported(request);
  }

  public IOTResponse deleteSharedVideo(IOTRequest request) {
    return notSupported(request);
  }

  public IOTResponse listSharedVideos(IOTRequest request) {
    return notSupported(request);
  }

  public IOTResponse retrieveSharedVideo(IOTRequest request) {
    return notSupported(request);
  }

  public IOTResponse updateSharedVideo(IOTRequest request) {
    return notSupported(request);
  }

  public IOTResponse viewSharedVideos(IOTRequest request) {
    return notSupported(request);
  }

  @Override
  public void invoke(IOTRequest request, ResponseHandler handler) {
    // Even operations a subclass overrides are not reached through this overload; only the
    // synchronous invoke dispatches.
    notSupported(request, handler);
  }

  @Override
  public IOTResponse invoke(IOTRequest request) {
    // A switch on a String throws NullPointerException if getMethod returns null; case labels must
    // match the getMethod strings and factory keys exactly.
    switch (request.getMethod()) {
      case "retrieveSharedVideo": {
        return retrieveSharedVideo(request);
      }
      case "viewSharedVideos": {
        return viewSharedVideos(request);
      }
      case "updateSharedVideo": {
        return updateSharedVideo(request);
      }
      case "deleteSharedVideo": {
        return deleteSharedVideo(request);
      }
      case "createSharedVideo": {
        return createSharedVideo(request);
      }
      case "listSharedVideos": {
        return listSharedVideos(request);
      }

    }
    // Unmatched names, such as retrieveUserAccountData, which the factory also registers, are
    // handled by the superclass.
    return super.invoke(request);
  }
}
