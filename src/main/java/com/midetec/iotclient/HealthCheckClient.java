/*
 * Client for the health-check endpoint that runs each request off the caller's thread. invoke
 * builds the target URL from the endpoint URL alone, then submits a GET to the executor that
 * ExecutorFactory returns for EXECUTOR_KEY. The response goes to the handler when one is given.
 * Failures are logged, not thrown, so callers learn of an error only through the log.
 */
package com.midetec.iotclient;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public class HealthCheckClient extends AbstractIOTCloudClient {

    private static final SDKLogger logger = SDKLogger.getLogger(HealthCheckClient.class);

    /**
     * Every instance submits its work to the executor returned for this one key.
     */
    private static final String EXECUTOR_KEY = "iotcloud.health-check-client";

    public HealthCheckClient(MessageBroker messageBroker, EndpointConfig endpointConfig) {
        super(messageBroker, endpointConfig);
    }

    @Override
    protected String getUrl() {
        return "/v1/iot/healthcheck";
    }

    static SDKLogger getLogger() {
        return logger;
    }

    @Override
    public String getModule() {
        return "healthCheck";
    }

    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler responseHandler) {
        // The URL is computed on the calling thread before submission. Only the base URL is set,
        // so build adds no query parameters.
        String url = new InvocationUrlBuilder().setBaseUrl(getEndpointUrl()).build();
        ExecutorFactory.getExecutor(EXECUTOR_KEY).submit(new Runnable() {
            @Override
            public void run() {
                try {
                    IOTResponse response = IotCloudUtils.sendGet(iotRequest, iotRequest.getRequestId(), url);
                    // With a null handler the GET still runs, and its response is discarded.
                    if (responseHandler != null) {
                        responseHandler.handle(response);
                    }
                } catch (Exception e) {
                    getLogger().logSevereWithCause(e.getMessage(), e);
                }
            }
        });
    }
}
