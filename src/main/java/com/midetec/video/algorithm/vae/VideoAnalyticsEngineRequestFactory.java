/*
 * Maps each video analytics method name to the request and response classes used for it, under the
 * module name that the engine's getModule also returns.
 */
package com.midetec.video.algorithm.vae;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.video.algorithm.vae.impl.VaeProcessVideoAnalyticsRequest;
import com.midetec.video.algorithm.vae.impl.VaeProcessVideoAnalyticsResponse;
import com.midetec.video.algorithm.vae.impl.VaeStopActiveProcessRequest;
import com.midetec.video.algorithm.vae.impl.VaeStopActiveProcessResponse;

public class VideoAnalyticsEngineRequestFactory extends AbstractRequestFactory {

    public VideoAnalyticsEngineRequestFactory() {
        super("video-analytics-engine");
    }

    @Override
    protected void initialize() {
        // Both maps are keyed by the method strings the engine switches on and the request classes
        // return from getMethod. Adding an operation needs an entry in each map under an identical
        // key.
        this.requestClzMap
                .put("vaeProcessVideoAnalytics", VaeProcessVideoAnalyticsRequest.class);
        this.responseClzMap
                .put("vaeProcessVideoAnalytics", VaeProcessVideoAnalyticsResponse.class);

        this.requestClzMap.put("vaeStopActiveProcess", VaeStopActiveProcessRequest.class);
        this.responseClzMap.put("vaeStopActiveProcess", VaeStopActiveProcessResponse.class);

    }
}
