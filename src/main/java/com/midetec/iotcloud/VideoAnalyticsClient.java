/*
 * Maps the video-analytics module to /v1/video-analytics; its protected constructor gives the base
 * class a null broker and endpoint.
 */
package com.midetec.iotcloud;

public class VideoAnalyticsClient extends AbstractIOTCloudClient {
    @Override
    protected String getPath() {
        return "/v1/video-analytics";
    }

    @Override
    public String getModule() {
        return "video-analytics";
    }
    protected VideoAnalyticsClient() {
        super(null, null);
    }
}
