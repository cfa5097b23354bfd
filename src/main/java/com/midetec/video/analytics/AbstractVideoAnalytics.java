/*
 * Default dispatcher for the video-analytics module in which every operation answers with
 * notSupported(request), so a subclass overrides only the handlers it serves and the rest keep
 * refusing. invoke(IOTRequest) reads the request's method name and routes it to the handler of the
 * same name. The callback form of invoke never routes and always reports not supported to the
 * handler. The eleven names in the switch are the same keys VideoAnalyticsRequestFactory maps to
 * request and response classes, so a new operation needs a handler and a case here, plus both map
 * entries there.
 */
package com.midetec.video.analytics;

import com.midetec.iot.Base;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractVideoAnalytics extends Base implements VideoAnalytics {

    public IOTResponse createTplinkVideoFileAnalytics(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse createVideoSummary(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse listVideoAnalyticsEvents(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse retrieveVideoAnalyticsState(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse retrieveVideoSummaryMetadata(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public String getModule() {
        // Matches the module string passed by VideoAnalyticsRequestFactory and returned by
        // VideoAnalyticsClient.getModule.
        return "video-analytics";
    }

    public IOTResponse retrieveVideoSummaryState(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse startTplinkVideoFileAnalytics(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        // Ignores the method name, so even an operation a subclass has overridden is refused on
        // this path unless the subclass also overrides this method.
        notSupported(request, handler);
    }

    public IOTResponse startVideoAnalytics(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse updateTplinkVideoFileAnalyticsState(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse updateVideoAnalyticsState(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse updateVideoSummary(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    // Dispatches the request to the handler for its method name; unknown methods yield null.
    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // A switch on a String throws NullPointerException when getMethod returns null, so a
        // request without a method name fails here instead of reaching the null return below.
        switch (method) {
            case "startVideoAnalytics":
                return startVideoAnalytics(request);
            case "startTplinkVideoFileAnalytics":
                return startTplinkVideoFileAnalytics(request);
            case "updateVideoAnalyticsState":
                return updateVideoAnalyticsState(request);
            case "createVideoSummary":
                return createVideoSummary(request);
            case "retrieveVideoSummaryMetadata":
                return retrieveVideoSummaryMetadata(request);
            case "createTplinkVideoFileAnalytics":
                return createTplinkVideoFileAnalytics(request);
            case "listVideoAnalyticsEvents":
                return listVideoAnalyticsEvents(request);
            case "updateVideoSummary":
                return updateVideoSummary(request);
            case "retrieveVideoAnalyticsState":
                return retrieveVideoAnalyticsState(request);
            case "updateTplinkVideoFileAnalyticsState":
                return updateTplinkVideoFileAnalyticsState(request);
            case "retrieveVideoSummaryState":
                return retrieveVideoSummaryState(request);
        }
        return null;
    }
    
    protected AbstractVideoAnalytics() {
        super(null);
    }
    
}
