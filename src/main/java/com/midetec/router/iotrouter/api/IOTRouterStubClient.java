/*
 * Answers router SOAP requests from stub XML files for tests, without contacting a router. The
 * request is still marshalled and logged. The stub path is the device context's stub name, or the
 * last path segment of the SOAP action, plus ".xml", under a fixed router directory. With local
 * stubs the file is read from the configured stub location; with remote stubs it is fetched over
 * HTTP from the configured stub URL. Either way the XML is unmarshalled into responseClz, and any
 * other stub type leaves the response null.
 */
package com.midetec.router.iotrouter.api;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.StubType;
import com.midetec.iot.config.Test;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class IOTRouterStubClient extends AbstractIOTRouterClient {
    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterStubClient.class);

    public IOTRouterStubClient(IOTRequest iotRequest,
                               String soapAction,
                               Object request,
                               Class responseClz) {
        super(iotRequest, soapAction, request, responseClz);
    }

    private String getSOAPResponse() throws IOException {
        // The paths are joined by plain concatenation, and getStubLocation starts with '/', so
        // location "/data" gives "/data/stubs/router/sr20/x.xml".
        File file = new File(Configuration.getConfig().getTest().getStubLocation() + getStubLocation());
        if (file.exists()) {
            return FileUtils.readFileToString(file);
        } else {
            logger.logSevere(file.getAbsolutePath() + " does not exist.");
            return null;
        }
    }

    private String getStubLocation() throws IOException {
        DeviceContextImpl deviceContext = (DeviceContextImpl) IOTUtils.getDeviceContext(this.iotRequest);
        String file;
        if (!Utils.isEmpty(deviceContext.getStub())) {
            file = deviceContext.getStub();
            file += ".xml";
        } else {
            // The substring keeps the last '/', so action "urn/a/get_info" gives "/get_info.xml".
            // An action with no '/' makes lastIndexOf return -1, substring then throws, and send()
            // turns that into an error response.
            file = soapAction.substring(soapAction.lastIndexOf("/"));
            file += ".xml";
        }
        return "/stubs/router/sr20" + file;
    }

    @Override
    public IOTRouterResponse send() {
        IOTRouterResponse response = null;
        try {
            String xml = SoapHelper.marshall(request);
            logger.info("Request: " + xml);
            Test test = Configuration.getConfig().getTest();
            StubType stubType = test.getStubType();
            if (stubType == StubType.local) {
                String stubResponse = getSOAPResponse();
                logger.info("Stub Response: " + stubResponse);
                // A missing file yields a response with no body and no bean, not an exception.
                Object bean = stubResponse != null ? SoapHelper.unmarshall(stubResponse, responseClz) : null;
                response = new IOTRouterResponse(xml, stubResponse, null, null, bean);
            } else if (test.getStubType() == StubType.remote) {
                HttpClient httpClient = new HttpClient(iotRequest.getRequestId(), test.getStubUrl() + getStubLocation());
                httpClient.setTestContext(IOTUtils.getTestContext(this.iotRequest));
                HttpResponse httpResponse = httpClient.get();
                String result = httpResponse.getData();
                logger.info("Stub Response: " + result);
                // Unlike the local branch, the fetched result is unmarshalled without a null
                // check.
                Object bean = SoapHelper.unmarshall(result, responseClz);
                response = new IOTRouterResponse(xml, result, null, null, bean);
            }
        } catch (Exception e) {
            response = new IOTRouterResponse(null, null, null, e, null);
        }
        return response;
    }
}
