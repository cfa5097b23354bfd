/*
 * Records, for each video-analytics method name, the request class and the response class used for
 * that call, by filling the requestClzMap and responseClzMap inherited from AbstractRequestFactory
 * in its override of initialize. The constructor passes the module string "video-analytics", the
 * same value AbstractVideoAnalytics and VideoAnalyticsClient return from getModule.
 * VideoAnalyticsClient builds one of these and hands it to RequestFactory.register in its
 * constructor. Each key equals the getMethod string of its request class, for example
 * "createTplinkVideoFileAnalytics" for CreateTplinkVideoFileAnalyticsRequest, and the same eleven
 * names appear as cases in AbstractVideoAnalytics.invoke.
 */
package com.midetec.video.analytics;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.video.analytics.impl.CreateTplinkVideoFileAnalyticsRequest;
import com.midetec.video.analytics.impl.CreateTplinkVideoFileAnalyticsResponse;
import com.midetec.video.analytics.impl.CreateVideoSummaryRequest;
import com.midetec.video.analytics.impl.CreateVideoSummaryResponse;
import com.midetec.video.analytics.impl.ListVideoAnalyticsEventsRequest;
import com.midetec.video.analytics.impl.ListVideoAnalyticsEventsResponse;
import com.midetec.video.analytics.impl.RetrieveVideoAnalyticsStateRequest;
import com.midetec.video.analytics.impl.RetrieveVideoAnalyticsStateResponse;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryMetadataRequest;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryMetadataResponse;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryStateRequest;
import com.midetec.video.analytics.impl.RetrieveVideoSummaryStateResponse;
import com.midetec.video.analytics.impl.StartTplinkVideoFileAnalyticsRequest;
import com.midetec.video.analytics.impl.StartTplinkVideoFileAnalyticsResponse;
import com.midetec.video.analytics.impl.StartVideoAnalyticsRequest;
import com.midetec.video.analytics.impl.StartVideoAnalyticsResponse;
import com.midetec.video.analytics.impl.UpdateTplinkVideoFileAnalyticsStateRequest;
import com.midetec.video.analytics.impl.UpdateTplinkVideoFileAnalyticsStateResponse;
import com.midetec.video.analytics.impl.UpdateVideoAnalyticsStateRequest;
import com.midetec.video.analytics.impl.UpdateVideoAnalyticsStateResponse;
import com.midetec.video.analytics.impl.UpdateVideoSummaryRequest;
import com.midetec.video.analytics.impl.UpdateVideoSummaryResponse;

public class VideoAnalyticsRequestFactory extends AbstractRequestFactory {

    public VideoAnalyticsRequestFactory() {
        super("video-analytics");
    }

    @Override
    protected void initialize() {
        requestClzMap.put("createVideoSummary", CreateVideoSummaryRequest.class);
        responseClzMap.put("createVideoSummary", CreateVideoSummaryResponse.class);
        requestClzMap.put("updateVideoSummary", UpdateVideoSummaryRequest.class);
        responseClzMap.put("updateVideoSummary", UpdateVideoSummaryResponse.class);
        requestClzMap.put("retrieveVideoSummaryMetadata", RetrieveVideoSummaryMetadataRequest.class);
        responseClzMap.put("retrieveVideoSummaryMetadata", RetrieveVideoSummaryMetadataResponse.class);
        requestClzMap.put("retrieveVideoSummaryState", RetrieveVideoSummaryStateRequest.class);
        responseClzMap.put("retrieveVideoSummaryState", RetrieveVideoSummaryStateResponse.class);
        requestClzMap.put("startVideoAnalytics", StartVideoAnalyticsRequest.class);
        responseClzMap.put("startVideoAnalytics", StartVideoAnalyticsResponse.class);
        requestClzMap.put("updateVideoAnalyticsState", UpdateVideoAnalyticsStateRequest.class);
        responseClzMap.put("updateVideoAnalyticsState", UpdateVideoAnalyticsStateResponse.class);
        requestClzMap.put("retrieveVideoAnalyticsState", RetrieveVideoAnalyticsStateRequest.class);
        responseClzMap.put("retrieveVideoAnalyticsState", RetrieveVideoAnalyticsStateResponse.class);
        requestClzMap.put("listVideoAnalyticsEvents", ListVideoAnalyticsEventsRequest.class);
        responseClzMap.put("listVideoAnalyticsEvents", ListVideoAnalyticsEventsResponse.class);
        // The last three pairs use the Tplink names, which also match the
        // startTplinkVideoFileAnalytics, createTplinkVideoFileAnalytics and
        // updateTplinkVideoFileAnalyticsState handlers in AbstractVideoAnalytics.
        requestClzMap.put("startTplinkVideoFileAnalytics", StartTplinkVideoFileAnalyticsRequest.class);
        responseClzMap.put("startTplinkVideoFileAnalytics", StartTplinkVideoFileAnalyticsResponse.class);
        requestClzMap.put("createTplinkVideoFileAnalytics", CreateTplinkVideoFileAnalyticsRequest.class);
        responseClzMap.put("createTplinkVideoFileAnalytics", CreateTplinkVideoFileAnalyticsResponse.class);
        requestClzMap.put("updateTplinkVideoFileAnalyticsState", UpdateTplinkVideoFileAnalyticsStateRequest.class);
        responseClzMap.put("updateTplinkVideoFileAnalyticsState", UpdateTplinkVideoFileAnalyticsStateResponse.class);
    }

}
