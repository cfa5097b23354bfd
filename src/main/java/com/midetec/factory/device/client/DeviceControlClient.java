/*
 * Sends device-control requests to the IoT cloud by building its own invocation URL, because the
 * inherited getUrl only throws. invoke first settles the request's module: it takes the request's
 * own module, else DeviceFactory's lookup on the device context, else the module of the resolved
 * device. It then builds the URL with client id, account token, terminal id and request id, fills
 * in a default source, and posts the request synchronously. The constructor initialises
 * DeviceFactory so that these lookups can run.
 */
package com.midetec.factory.device.client;

import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.exceptions.InvalidRequestException;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;
import com.midetec.iotclient.AbstractIOTCloudClient;
import com.midetec.iotclient.InvocationUrlBuilder;
import com.midetec.iotclient.IotCloudUtils;

public class DeviceControlClient extends AbstractIOTCloudClient
{
    private static final String MODULE = "device-control";

    /**
     * Kept alongside the base class copy because invoke reads the endpoint address and the
     * optional basic-authentication credentials from it.
     */
    private EndpointConfig endpoint;

    public DeviceControlClient(MessageBroker messageBroker, EndpointConfig cloudEndpoint)
    {
        super(messageBroker, cloudEndpoint);
        this.endpoint=cloudEndpoint;
        DeviceFactory.initializeFactories();
    }

    /**
     * Fills the source only when the request has none and the candidate is non-empty. For example,
     * an empty source with candidate "abc" becomes "abc", while an existing source "x" is kept.
     */
    private void setDefaultSource(IOTRequest request,String source){
        if(Utils.isNotEmpty(request.getSource()) || Utils.isEmpty(source)){
            return;
        }
        request.setSource(source);
    }

    @Override
    public String getModule()
    {
        return MODULE;
    }

    @Override
    protected String getUrl()
    {
        throw new InvalidRequestException("Not Supported");
    }

    @Override
    public IOTResponse invoke(IOTRequest request)
    {
        String module = request.getModule();
        if (Utils.isEmpty(module))
        {
            module = DeviceFactory.getModule(IOTUtils.getDeviceContext(request));
        }
        // Last fallback: the device is resolved, cast to AbstractSmartDevice, and its module is
        // used.
        module = Utils.isEmpty(module) ? ((AbstractSmartDevice) DeviceFactory.resolve(request, IOTUtils.getDeviceContext(request))).getModule() : module;
        request.setModule(module);

        String url = endpoint.getEndpoint() + "/v1/iot/device_control";
        String clientId = IOTUtils.getClientId(request);
        // When basic authentication is configured, its username replaces the request's client id
        // both in the URL and as the default source.
        if(endpoint.getBasicAuthentication() != null)
        {
            clientId = endpoint.getBasicAuthentication().getUsername();
        }
        String token = IOTUtils.getAccountToken(request);
        String terminalId = IOTUtils.getTerminalId(request);
        String requestId = request.getRequestId();

        InvocationUrlBuilder builder = new InvocationUrlBuilder()
            .setBaseUrl(url)
            .setClientId(clientId)
            .setToken(token)
            .setTerminalId(terminalId)
            .setRequestId(requestId);

        if (getSkipAuthorization() != null)
        {
            builder.setSkipAuthorization(String.valueOf(getSkipAuthorization()));
        }

        url = builder.build();

        setDefaultSource(request,clientId);

        return IotCloudUtils.sendPost(url, request);
    }


    @Override
    public boolean skipModuleInRequest()
    {
        return true;
    }
}
