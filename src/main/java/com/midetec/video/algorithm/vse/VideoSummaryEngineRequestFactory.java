/*
 * Registers, under the video-summary-engine module name, which request and response classes belong
 * to each of the two method names. AbstractVideoSummaryEngine switches on the same constants, so a
 * name changed here must also match the engine's cases and each request's getMethod.
 */
package com.midetec.video.algorithm.vse;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.video.algorithm.vse.impl.VseProcessVideoAnalyticsRequest;
import com.midetec.video.algorithm.vse.impl.VseProcessVideoAnalyticsResponse;
import com.midetec.video.algorithm.vse.impl.VseStopActiveProcessRequest;
import com.midetec.video.algorithm.vse.impl.VseStopActiveProcessResponse;

public class VideoSummaryEngineRequestFactory extends AbstractRequestFactory {

    public static final String VSE_PROCESS_VIDEO_ANALYTICS = "vseProcessVideoAnalytics";
    public static final String VSE_STOP_ACTIVE_PROCESS = "vseStopActiveProcess";

    public VideoSummaryEngineRequestFactory() {
        super("video-summary-engine");
    }

    @Override
    protected void initialize() {
        requestClzMap.put(VSE_PROCESS_VIDEO_ANALYTICS, VseProcessVideoAnalyticsRequest.class);
        responseClzMap.put(VSE_PROCESS_VIDEO_ANALYTICS, VseProcessVideoAnalyticsResponse.class);
        requestClzMap.put(VSE_STOP_ACTIVE_PROCESS, VseStopActiveProcessRequest.class);
        responseClzMap.put(VSE_STOP_ACTIVE_PROCESS, VseStopActiveProcessResponse.class);
    }
}
