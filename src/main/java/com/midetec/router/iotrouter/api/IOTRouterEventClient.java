/*
 * Posts an event to a device through the app server passthrough call and reduces the outcome to a
 * plain IOTResponse. The PostEventRequest payload is converted to JSON and becomes the "param" of
 * an "iot.event" method envelope. It is sent with the device id and account token on a clone of
 * the original request. The reply becomes success with an empty PostEventResponse, or the app
 * server's error code and message. Exceptions are logged and returned as an error response; send()
 * itself does not throw.
 */
package com.midetec.router.iotrouter.api;

import com.google.gson.JsonObject;
import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.messagebroker.impl.PostEventRequest;
import com.midetec.iot.messagebroker.impl.PostEventResponse;
import com.midetec.iot.util.IOTUtils;
import com.midetec.tplink.appserver.AppServer;
import com.midetec.tplink.appserver.impl.PassthroughRequest;

public class IOTRouterEventClient implements DeviceClient<IOTResponse> {
    private static final String PASSTHROUGH_REQUEST_METHOD = "iot.event";
    private static final SDKLogger logger = SDKLogger.getLogger(IOTRouterEventClient.class);
    private AppServer appServer;
    private IOTRequest<PostEventRequest> request;

    public IOTRouterEventClient(AppServer appServer, IOTRequest<PostEventRequest> request) {
        this.appServer = appServer;
        this.request = request;
    }

    protected String getPassthroughRequest() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("method", PASSTHROUGH_REQUEST_METHOD);
        jsonObject.add("param", JsonUtils.toJSONObject(request.getData()));
        return jsonObject.toString();
    }

    @Override
    public IOTResponse call() throws Exception {
        return send();
    }

    @Override
    public IOTResponse send() {
        try {
            PassthroughRequest passthroughRequest = new PassthroughRequest();
            passthroughRequest.setDeviceId(IOTUtils.getDeviceId(this.request));
            passthroughRequest.setRequestData(getPassthroughRequest());
            // The builder clone keeps the original request's other settings and swaps in the
            // passthrough payload. This local shadows the field, so this.request below still
            // refers to the original event request.
            IOTRequest request = this.request.cloneUsingBuilder()
                    .withAccountToken(IOTUtils.getAccountToken(this.request))
                    .withRequest(passthroughRequest)
                    .build();
            IOTResponse appServerResponse = appServer.passthrough(request);
            IOTResponse iotResponse;
            if (appServerResponse.getStatus() != IOTResponseStatus.SUCCESS) {
                iotResponse = this.request.clone(appServerResponse.getErrorCode(), appServerResponse.getMsg());
            } else {
                iotResponse = this.request.clone(IOTResponseStatus.SUCCESS, new PostEventResponse());
            }
            return iotResponse;
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Here request is the field again, because the local is out of scope, so the error
            // clone is built from the original event request.
            return request.clone(e);
        }
    }
}
