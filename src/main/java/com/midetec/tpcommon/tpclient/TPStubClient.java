/*
 * Serves canned device replies for tests instead of contacting a device. send turns the request
 * into text with toString, asks the subclass for a relative stub path, and either reads that file
 * under the configured stub location or fetches it by GET from the configured stub URL.
 */
package com.midetec.tpcommon.tpclient;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.StubType;
import com.midetec.iot.config.Test;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public abstract class TPStubClient extends AbstractTPClient {

    private static final SDKLogger logger = SDKLogger.getLogger(TPStubClient.class);

    public TPStubClient(IOTRequest iotRequest, Object request) {
        super(iotRequest, request);
    }

    @Override
    public TPDeviceResponse send() {

        try {
            TPDeviceResponse response = null;
            String r = request.toString();
            logger.info("Stub Request: " + r);
            Test test = Configuration.getConfig().getTest();
            if (test.getStubType() == StubType.local) {
                // The location and the subclass path are joined by plain concatenation, so any
                // separator between them must come from one of the two.
                String s = test.getStubLocation() + getStubLocation(r);
                try {
                    String content = FileUtils.readFileToString(new File(s));
                    response = new TPDeviceResponse(null, null, content);
                } catch (IOException e) {
                    logger.logSevereWithCause(e.getMessage(), e);
                    response = new TPDeviceResponse(null, e, null);
                }
            } else if (test.getStubType() == StubType.remote) {
                HttpClient httpClient = new HttpClient(iotRequest.getRequestId(), test.getStubUrl() + getStubLocation(r));
                httpClient.setTestContext(IOTUtils.getTestContext(this.iotRequest));
                HttpResponse httpResponse = httpClient.get();
                // The HTTP exception and data are passed through together, so a failed fetch still
                // yields a response object.
                response = new TPDeviceResponse(null, httpResponse.getException(), httpResponse.getData());
            }

            // Stays null when the stub type is neither local nor remote.
            return response;
        } catch (Exception e) {
            return new TPDeviceResponse(null, e, null);
        }
    }


    /**
     * Maps the request text to a path relative to the stub location or stub URL.
     */
    protected abstract String getStubLocation(String r);

}
