/*
 * Engine that answers both operations with success and an empty response object, so callers can
 * exercise the dispatch in AbstractVideoSummaryEngine without any analysis running.
 */
package com.midetec.video.algorithm.vse;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.video.algorithm.vse.impl.VseProcessVideoAnalyticsRequest;
import com.midetec.video.algorithm.vse.impl.VseProcessVideoAnalyticsResponse;
import com.midetec.video.algorithm.vse.impl.VseStopActiveProcessRequest;
import com.midetec.video.algorithm.vse.impl.VseStopActiveProcessResponse;

public class MockVideoSummaryEngine extends AbstractVideoSummaryEngine {
    @Override
    public IOTResponse<VseProcessVideoAnalyticsResponse> processVideoAnalytics(IOTRequest<VseProcessVideoAnalyticsRequest> request) {
        VseProcessVideoAnalyticsResponse response = new VseProcessVideoAnalyticsResponse();
        // Answers SUCCESS through request.clone with a freshly built, field-less response; the job
        // request and its summary options are never read.
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    @Override
    public IOTResponse<VseStopActiveProcessResponse> stopActiveProcess(IOTRequest<VseStopActiveProcessRequest> request) {
        VseStopActiveProcessResponse response = new VseStopActiveProcessResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }
}
