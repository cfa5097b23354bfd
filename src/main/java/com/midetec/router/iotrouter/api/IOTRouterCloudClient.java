/*
 * Sends a router SOAP request through the app server's passthrough call instead of straight to the
 * router. The constructor marshals the request bean to XML once. send() wraps that XML and the
 * SOAP action in a JSON envelope from getPassthroughRequest and addresses it to the router's
 * device id, which is the parent device context when one exists. It then builds a new IOTRequest
 * carrying the account token and request id. The reply's JSON "data" member holds the SOAP
 * response, which is unmarshalled into responseClz. Failures come back inside an IOTRouterResponse
 * instead of being thrown.
 */
package com.midetec.router.iotrouter.api;

import com.google.gson.JsonObject;
import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.PassthroughRequest;
import com.midetec.tplink.appserver.impl.PassthroughResponse;

public class IOTRouterCloudClient extends AbstractIOTRouterClient {
    private static final String PASSTHROUGH_REQUEST_METHOD = "soap";
    private static final String SOAP_ACTION_FORMAT = "SOAPAction: %s";
    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterCloudClient.class);
    private AppServer appServer;
    private String soapRequest;

    public IOTRouterCloudClient(IOTRequest iotRequest,
                                String soapAction,
                                Object request,
                                Class responseClz) {
        super(iotRequest, soapAction, request, responseClz);
        this.appServer = AppServerFactory.getInstance();
        // If marshalling throws here, the constructor throws and send() never runs to turn the
        // failure into an error response.
        this.soapRequest = SoapHelper.marshall(request);
    }

    /**
     * Generates a AppServer passthrough request in the format:
     * {"method":"soap","param":{"action":"SOAPAction: urn:control_set_device_sets#control_set_device_sets","envelope":"<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\" ......
     *
     * @param soapAction  : Eg. "urn:control_set_device_sets#control_set_device_sets"
     * @param envelope    : Eg. "<soapenv:Envelope xmlns:soapenv=\"http://www.w3.org/2003/05/soap-envelope\" ......
     */
    public static String getPassthroughRequest(String soapAction, String envelope) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", PASSTHROUGH_REQUEST_METHOD);
        JsonObject param = new JsonObject();
        jsonObject.add("param", param);
        // The action is sent as a header-style line, so "urn:a#b" becomes "SOAPAction: urn:a#b".
        param.addProperty("action", String.format(SOAP_ACTION_FORMAT, soapAction));
        param.addProperty("envelope", envelope);
        return jsonObject.toString();
    }

    @Override
    public IOTRouterResponse send() {
        IOTRouterResponse response = null;
        try {
            PassthroughRequest passthroughRequest = new PassthroughRequest();
            passthroughRequest.setDeviceId(IOTRouterUtils.getRouterContext(this.iotRequest.getIotContext()).getDeviceId());
            passthroughRequest.setRequestData(IOTRouterCloudClient.getPassthroughRequest(soapAction,
                    soapRequest));
            String appServerUrl = IOTUtils.getDeviceContext(this.iotRequest).getAppServerUrl();
            // The app server URL is overridden only when the device context carries a non-empty
            // one; otherwise the setter is not called.
            if (!TextUtils.isEmpty(appServerUrl)) {
                passthroughRequest.setAppServerUrl(appServerUrl);
            }
            IOTRequest request = IOTRequest.builder()
                    .withAccountToken(IOTUtils.getAccountToken(iotRequest))
                    .withRequest(passthroughRequest)
                    .withRequestId(iotRequest.getRequestId())
                    .build();
            // This inner try lets failures after the request is built still report the SOAP XML
            // that was sent, while the outer catch reports no XML.
            try {
                IOTResponse appServerResponse = appServer.passthrough(request);
                if (appServerResponse.getStatus() != IOTResponseStatus.SUCCESS) {
                    // On a non-success status the app server response is kept, so
                    // IOTRouterUtils.checkError can read its error code and message.
                    response = new IOTRouterResponse(soapRequest, null, appServerResponse, null, null);
                } else {
                    PassthroughResponse passthroughResponse = (PassthroughResponse) appServerResponse.getData();
                    String data = passthroughResponse.getResponseData();
                    // The passthrough reply is itself JSON. Only its "data" member, the router's
                    // SOAP response, is stored and unmarshalled.
                    JsonObject jsonObject = Utils.parseJsonObject(data);
                    data = Utils.getAsString(jsonObject, "data");
                    response = new IOTRouterResponse(soapRequest, data, appServerResponse, null, SoapHelper.unmarshall(data, responseClz));
                }
            } catch (Exception e) {
                response = new IOTRouterResponse(soapRequest, null, null, e, null);
            }
        } catch (Exception e) {
            response = new IOTRouterResponse(null, null, null, e, null);
        }
        return response;
    }
}
