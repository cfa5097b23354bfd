/*
 * Sends an RE350K SOAP request straight to the device over HTTPS. It marshals the request, posts
 * it to the device_manager service on port 10443 with Basic credentials taken from the device
 * context, and unmarshals a 200 reply. Every outcome, including thrown exceptions, comes back as a
 * BrivaLorResponse rather than an exception.
 */
package com.midetec.brivalor.re350k;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.network.transport.http.HttpClient;
import com.midetec.network.transport.http.HttpResponse;
import com.midetec.network.transport.http.SoapClient;

public class RELocalClient extends AbstractREClient {
    private static final SDKLogger logger = SDKLogger.getLogger(RELocalClient.class);

    public RELocalClient(IOTRequest iotRequest, String soapAction, Object request, Class responseClz) {
        super(iotRequest, soapAction, request, responseClz);
    }

    /**
     * The host is the context's IP address, or DEFAULT_HOST when the address is empty. The port
     * and service path are fixed.
     */
    private String getRepeaterUrl() {
        final String DEFAULT_HOST = "tplinkrepeater.net";
        String ip = this.iotContext.getDeviceContext().getIPAddress();
        if (Utils.isEmpty(ip)) {
            ip = DEFAULT_HOST;
        }
        return String.format("https://%s:10443/services/device_manager/", ip);
    }

    @Override
    public BrivaLorResponse send() {
        String content = null;
        HttpClient soapClient = null;
        try {

            content = marshall(request);

            soapClient = new SoapClient(iotRequest.getRequestId(), getRepeaterUrl(), soapAction, content);
            soapClient.addBasicAuthorization(iotContext.getDeviceContext().getUsername(), iotContext.getDeviceContext().getPassword());
            HttpResponse httpResponse = soapClient.sendRequest();

            // A 200 with a body yields the request text, the raw reply and the parsed body. A 200
            // without a body yields a response holding only the request text.
            if (httpResponse.getResponseCode() == 200) {
                String xmlBody = httpResponse.getData();
                if (xmlBody != null) {
                    Object body = unmarshall(xmlBody);
                    BrivaLorResponse<Object> response = new BrivaLorResponse(content, xmlBody, null, body);
                    return response;
                } else {
                    BrivaLorResponse response = new BrivaLorResponse(content);
                    return response;
                }
            } else {
                // For any other status, a transport exception is kept if one exists. Otherwise the
                // raw reply text is kept without parsing.
                if (httpResponse.getException() != null) {
                    BrivaLorResponse response = new BrivaLorResponse(content, null, httpResponse.getException(), null);
                    return response;
                } else {
                    String data = httpResponse.getData();
                    return new BrivaLorResponse(content, data, null, null);
                }
            }
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            return new BrivaLorResponse(null, null, e, null);
        }
    }

}
