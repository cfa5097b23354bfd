/*
 * Registers, under the module name video-sharing, which request class and which response class
 * belong to each method name. initialize fills the inherited requestClzMap and responseClzMap in
 * pairs. Each pair uses the key that the request class returns from getMethod and that
 * AbstractVideoSharing.invoke switches on. Two compliance entries, for retrieving and for deleting
 * user-account data, sit beside the six video operations.
 */
package com.midetec.video.sharing;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
import com.midetec.video.sharing.impl.CreateSharedVideoRequest;
import com.midetec.video.sharing.impl.CreateSharedVideoResponse;
import com.midetec.video.sharing.impl.DeleteSharedVideoRequest;
import com.midetec.video.sharing.impl.DeleteSharedVideoResponse;
import com.midetec.video.sharing.impl.ListSharedVideosRequest;
import com.midetec.video.sharing.impl.ListSharedVideosResponse;
import com.midetec.video.sharing.impl.RetrieveSharedVideoRequest;
import com.midetec.video.sharing.impl.RetrieveSharedVideoResponse;
import com.midetec.video.sharing.impl.UpdateSharedVideoRequest;
import com.midetec.video.sharing.impl.UpdateSharedVideoResponse;
import com.midetec.video.sharing.impl.ViewSharedVideosRequest;
import com.midetec.video.sharing.impl.ViewSharedVideosResponse;

public class VideoSharingRequestFactory extends AbstractRequestFactory {

  public VideoSharingRequestFactory() {
    // Module name handed to AbstractRequestFactory; it matches the string
    // AbstractVideoSharing.getModule returns.
    super("video-sharing");
  }

  @Override
  protected void initialize() {
    // Each key goes into both maps together, so a method name resolves to both its request class
    // and its response class.
    requestClzMap.put("createSharedVideo", CreateSharedVideoRequest.class);
    responseClzMap.put("createSharedVideo", CreateSharedVideoResponse.class);

    requestClzMap.put("retrieveSharedVideo", RetrieveSharedVideoRequest.class);
    responseClzMap.put("retrieveSharedVideo", RetrieveSharedVideoResponse.class);

    requestClzMap.put("updateSharedVideo", UpdateSharedVideoRequest.class);
    responseClzMap.put("updateSharedVideo", UpdateSharedVideoResponse.class);

    requestClzMap.put("deleteSharedVideo", DeleteSharedVideoRequest.class);
    responseClzMap.put("deleteSharedVideo", DeleteSharedVideoResponse.class);

    // The listing pair uses subclasses of ListingRequest and ListingResponse rather than the plain
    // Request and Response types.
    requestClzMap.put("listSharedVideos", ListSharedVideosRequest.class);
    responseClzMap.put("listSharedVideos", ListSharedVideosResponse.class);

    requestClzMap.put("viewSharedVideos", ViewSharedVideosRequest.class);
    responseClzMap.put("viewSharedVideos", ViewSharedVideosResponse.class);

    // These keys are not in AbstractVideoSharing's switch, so their requests reach the superclass
    // invoke.
    requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
    responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);
    requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
    responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);

  }
}
