/*
 * Base class for video analytics engines. The synchronous invoke routes a request by its method
 * name to processVideoAnalytics or stopActiveProcess. Both of those return the inherited
 * notSupported result until a subclass overrides them. The asynchronous invoke never dispatches
 * and always reports not supported through the handler.
 */
package com.midetec.video.algorithm.vae;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;
import com.midetec.video.algorithm.vae.impl.VaeProcessVideoAnalyticsRequest;
import com.midetec.video.algorithm.vae.impl.VaeProcessVideoAnalyticsResponse;
import com.midetec.video.algorithm.vae.impl.VaeStopActiveProcessRequest;
import com.midetec.video.algorithm.vae.impl.VaeStopActiveProcessResponse;

public abstract class AbstractVideoAnalyticsEngine extends Base implements VideoAnalyticsEngine {

    protected AbstractVideoAnalyticsEngine() {
        super(null);
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        notSupported(request, handler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String methodName = request.getMethod();
        // The case strings must equal what the request classes return from getMethod and the keys
        // the request factory registers. A name matching neither case falls through to return
        // null, and a null method name makes the switch throw NullPointerException.
        switch (methodName) {
            case "vaeProcessVideoAnalytics":
                return processVideoAnalytics((IOTRequest<VaeProcessVideoAnalyticsRequest>) request);
            case "vaeStopActiveProcess":
                return stopActiveProcess((IOTRequest<VaeStopActiveProcessRequest>) request);
        }
        return null;
    }

    public IOTResponse<VaeProcessVideoAnalyticsResponse> processVideoAnalytics(IOTRequest<VaeProcessVideoAnalyticsRequest> request) {
        return notSupported(request);
    }

    public IOTResponse<VaeStopActiveProcessResponse> stopActiveProcess(IOTRequest<VaeStopActiveProcessRequest> request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        // The same string the request factory passes to its superclass.
        return "video-analytics-engine";
    }
}
