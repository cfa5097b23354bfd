/*
 * Engine that answers both supported operations with status SUCCESS and a newly created response
 * with no fields set, without reading the request's payload.
 */
package com.midetec.video.algorithm.vae;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.video.algorithm.vae.impl.VaeProcessVideoAnalyticsRequest;
import com.midetec.video.algorithm.vae.impl.VaeProcessVideoAnalyticsResponse;
import com.midetec.video.algorithm.vae.impl.VaeStopActiveProcessRequest;
import com.midetec.video.algorithm.vae.impl.VaeStopActiveProcessResponse;

public class MockVideoAnalyticsEngine extends AbstractVideoAnalyticsEngine {

    @Override
    public IOTResponse<VaeProcessVideoAnalyticsResponse> processVideoAnalytics(IOTRequest<VaeProcessVideoAnalyticsRequest> request) {
        VaeProcessVideoAnalyticsResponse response = new VaeProcessVideoAnalyticsResponse();
        // The reply comes from the request's clone, given the status and the empty response, so
        // both overrides behave the same apart from the response type.
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }

    @Override
    public IOTResponse<VaeStopActiveProcessResponse> stopActiveProcess(IOTRequest<VaeStopActiveProcessRequest> request) {
        VaeStopActiveProcessResponse response = new VaeStopActiveProcessResponse();
        return request.clone(IOTResponseStatus.SUCCESS, response);
    }
}
