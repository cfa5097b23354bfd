/*
 * Serves canned XML responses: send marshals the request, then loads a stub reply from a local
 * file or over HTTP, depending on the configured stub type, and unmarshals it. Both sources use
 * the same relative path, built from the SOAP action. A failure comes back as a response that
 * carries only the exception.
 */
package com.midetec.brivalor.re350k;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.config.Configuration;
import com.midetec.iot.config.StubType;
import com.midetec.iot.config.Test;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.transport.http.HttpClient;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;

import org.apache.commons.io.FileUtils;

public class REStubClient extends AbstractREClient {

    private static final SDKLogger logger = SDKLogger.getLoggerByName(REStubClient.class.getName());

    public REStubClient(IOTRequest iotRequest, String soapAction, Object request, Class responseType) {
        super(iotRequest, soapAction, request, responseType);
    }

    @Override
    public BrivaLorResponse send() {
        try {
            String req = marshall(request);
            logger.info("Request: " + req);
            Test test = Configuration.getConfig().getTest();
            String xml = null;
            if (test.getStubType() == StubType.local) {
                xml = getSOAPResponse();
                logger.info("Stub Response: " + xml);
                Object o = unmarshall(xml);
                return new BrivaLorResponse(req, xml, null, o);
            } else if (test.getStubType() == StubType.remote) {
                HttpClient httpClient = new HttpClient(iotRequest.getRequestId(), test.getStubUrl() + getStubLocation());
                httpClient.setTestContext(IOTUtils.getTestContext(iotRequest));
                xml = httpClient.get().getData();
                logger.info("Stub Response: " + xml);
                Object o = unmarshall(xml);
                return new BrivaLorResponse(req, xml, null, o);
            }
        } catch (Exception e) {
            logger.log(Level.SEVERE, e.getMessage(), e);
            return new BrivaLorResponse(null, null, e, null);
        }
        // Reached only when the stub type is neither local nor remote, so callers then get null
        // instead of a response object.
        return null;
    }

    private String getSOAPResponse() throws IOException {
        return FileUtils.readFileToString(new File(Configuration.getConfig().getTest().getStubLocation() + getStubLocation()));
    }

    /**
     * Builds the stub path from the last segment of the SOAP action. For example,
     * ".../get_ap_list" becomes "/stubs/brivalor/re350k/get_ap_list.xml".
     */
    private String getStubLocation() throws IOException {
        // The substring keeps the leading slash, so the path needs no extra separator before the
        // action name.
        String action = soapAction.substring(soapAction.lastIndexOf("/")) + ".xml";
        return "/stubs/" + "brivalor/re350k" + action;
    }
}
