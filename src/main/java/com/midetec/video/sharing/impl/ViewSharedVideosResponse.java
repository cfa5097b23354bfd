package com.midetec.video.sharing.impl;

import com.midetec.iot.common.Response;

/**
 * Reply to "viewSharedVideos"; carries no fields beyond the base response.
 */
public class ViewSharedVideosResponse extends Response {
}
