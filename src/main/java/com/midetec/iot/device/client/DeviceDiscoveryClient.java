/*
 * Sends device discovery requests through IotCloudUtils.sendGet to the configured endpoint plus
 * /v1/iot/discovery. discover puts the client ID, account token, terminal ID, request ID and app
 * server URL into an invocation URL. It then sets the request's source and timeout before sending.
 * invoke routes every request to discover, while getUrl and invoker throw InvalidRequestException.
 */
package com.midetec.iot.device.client;

import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.device.DeviceRequestFactory;
import com.midetec.iot.device.impl.ListDevicesRequest;
import com.midetec.iot.device.impl.ListDevicesResponse;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.iotclient.InvocationUrlBuilder;
import com.midetec.iotclient.Invoker;
import com.midetec.iotclient.IotCloudUtils;

public class DeviceDiscoveryClient extends AbstractIOTCloudClient {

    /**
     * Read on each discover call for the base endpoint, the basic-auth username and the read
     * timeout.
     */
    private EndpointConfig endpoint;
    private final static String MODULE = "device";

    public DeviceDiscoveryClient(MessageBroker messageBroker, EndpointConfig endpoint) {
        super(messageBroker, endpoint);
        this.endpoint = endpoint;
        RequestFactory.register(new DeviceRequestFactory());
    }

    /**
     * Never overwrites a source and never writes an empty one: source "" with default "c1" becomes
     * "c1", while source "s" stays "s".
     */
    private void setDefaultSource(IOTRequest request, String defaultSource) {
        if (Utils.isNotEmpty(request.getSource()) || Utils.isEmpty(defaultSource)) {
            return;
        }

        request.setSource(defaultSource);
    }

    public IOTResponse<ListDevicesResponse> discover(IOTRequest<ListDevicesRequest> request) {
        ListDevicesRequest payload = request.getData();
        // This local shadows the field, so the config is reached as this.endpoint below; a base of
        // "api" gives "api/v1/iot/discovery".
        String endpoint = this.endpoint.getEndpoint() + "/v1/iot/discovery";
        String clientId = IOTUtils.getClientId(request);

        // Fall back to the configured basic-auth username.
        if (Utils.isEmpty(clientId)) {
            clientId = this.endpoint.getBasicAuthentication().getUsername();
        }

        String accountToken = IOTUtils.getAccountToken(request);
        String terminalId = IOTUtils.getTerminalId(request);
        String requestId = request.getRequestId();
        // A null payload is allowed and just leaves the app server URL null.
        String appServerUrl = payload != null ? payload.getAppServerUrl() : null;

        String invocationUrl = new InvocationUrlBuilder()
                .setBaseUrl(endpoint)
                .setClientId(clientId)
                .setToken(accountToken)
                .setTerminalId(terminalId)
                .setRequestId(requestId)
                .setAppServerUrl(appServerUrl)
                .build();

        // Only sets the source when the request does not already carry one.
        setDefaultSource(request, clientId);
        request.setTimeout(this.endpoint.getReadTimeout());

        return IotCloudUtils.sendGet(request, requestId, invocationUrl);
    }

    @Override
    public String getModule() {
        return MODULE;
    }

    /**
     * Every request goes to discover, so its data must be a ListDevicesRequest or null; any other
     * payload type fails with ClassCastException where discover reads it.
     */
    @Override
    public IOTResponse invoke(IOTRequest request) {
        return discover(request);
    }

    @Override
    protected String getUrl() {
        throw new InvalidRequestException("Not Supported");
    }

    @Override
    public Invoker invoker() {
        throw new InvalidRequestException("Not Supported");
    }
}
