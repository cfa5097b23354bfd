/*
 * Response mapped to listSharedVideos; it adds nothing to ListingResponse.
 */
package com.midetec.video.sharing.impl;

import com.midetec.iot.common.ListingResponse;

public class ListSharedVideosResponse extends ListingResponse {

}
