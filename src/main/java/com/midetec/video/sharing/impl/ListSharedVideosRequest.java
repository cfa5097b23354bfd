/*
 * Listing request whose getMethod returns the listSharedVideos dispatch key.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.ListingRequest;

public class ListSharedVideosRequest extends ListingRequest {

  @Override
  public String getMethod() {
    return "listSharedVideos";
  }

}
