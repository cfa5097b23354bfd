/*
 * Base engine that routes a synchronous request by its method name to processVideoAnalytics or
 * stopActiveProcess, both of which return notSupported(request) until a subclass overrides them.
 * The callback form of invoke hands every request to notSupported. getModule names the module
 * video-summary-engine, the same name VideoSummaryEngineRequestFactory passes to its superclass.
 */
package com.midetec.video.algorithm.vse;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.video.algorithm.vse.impl.VseProcessVideoAnalyticsRequest;
import com.midetec.video.algorithm.vse.impl.VseProcessVideoAnalyticsResponse;
import com.midetec.video.algorithm.vse.impl.VseStopActiveProcessRequest;
import com.midetec.video.algorithm.vse.impl.VseStopActiveProcessResponse;

public abstract class AbstractVideoSummaryEngine extends Base
        implements VideoSummaryEngine {
    @Override
    public void invoke(IOTRequest request, ResponseHandler responseHandler) {
        notSupported(request, responseHandler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // A null method name makes this String switch throw NullPointerException, and a name
        // matching neither constant returns null rather than a not-supported response.
        switch (method) {
            case VideoSummaryEngineRequestFactory.VSE_PROCESS_VIDEO_ANALYTICS:
                return processVideoAnalytics(request);
            case VideoSummaryEngineRequestFactory.VSE_STOP_ACTIVE_PROCESS:
                return stopActiveProcess(request);
            default:
                return null;
        }
    }


    /**
     * Default reached from the dispatch in invoke; subclasses override it, and the one below it,
     * to produce a real response.
     */
    public IOTResponse<VseProcessVideoAnalyticsResponse> processVideoAnalytics(IOTRequest<VseProcessVideoAnalyticsRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<VseStopActiveProcessResponse> stopActiveProcess(IOTRequest<VseStopActiveProcessRequest> request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        return "video-summary-engine";
    }

    protected AbstractVideoSummaryEngine() {
        super(null);
    }
}
