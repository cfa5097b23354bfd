/*
 * Asks the subscription service for device subscriptions, either for one device through a response
 * handler or for every IP camera in the device repository in one synchronous pass. Both paths
 * build the same request, made of the device id and a user context derived from the session held
 * since construction.
 */
package com.jaltatia.hellotp.features.lanmetro;

import android.util.Pair;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.lanmetro.v2.impl.RetrieveDeviceSubscriptionResponse;
import com.midetec.iotclient.ClientFactory;
import com.midetec.lanmetro.v2.impl.RetrieveDeviceSubscriptionRequest;
import app.device.sync.DeviceRepository;

import java.util.ArrayList;
import java.util.List;

public class LanmeTroSubscriptionRetriever {

    private AppConfig session;
    private DeviceRepository deviceRepository;

    public LanmeTroSubscriptionRetriever(AppConfig session, DeviceRepository deviceRepository) {
        this.session = session;
        this.deviceRepository = deviceRepository;
    }

    /**
     * The user context is rebuilt from the session on every call, so it reflects the session's
     * state at the time of the request.
     */
    private IOTRequest buildSubscriptionRequest(
            DeviceContext deviceContext) {
        RetrieveDeviceSubscriptionRequest subsReq = new RetrieveDeviceSubscriptionRequest();
        subsReq.setDeviceId(deviceContext.getDeviceId());

        UserContext userContext = AppIotUtils.newUserContext(session);

        IOTRequest req = IOTRequest.builder()
                .withRequest(subsReq)
                .withUserContext(userContext)
                .build();
        return req;
    }

    private IOTResponse invokeSubscriptionRequest(
            DeviceContext deviceContext) {
        IOTRequest req = buildSubscriptionRequest(deviceContext);

        return ClientFactory.getLanmeTroClient().invoke(req);
    }

    /**
     * The outcome goes to the handler; nothing is returned here.
     */
    public void fetchSubscriptionAsync(DeviceContext deviceContext, AndroidResponseHandler handler) {
        IOTRequest req = buildSubscriptionRequest(deviceContext);

        ClientFactory.getLanmeTroClient().invoke(req, handler);
    }

    /**
     * Sends one request per camera, in the order findIpCameras returns them, and pairs each
     * response with its device. Null responses are left out, so the list can be shorter than the
     * camera list.
     */
    public List<Pair<DeviceContext, IOTResponse<RetrieveDeviceSubscriptionResponse>>> retrieveAllSubscriptions() {
        List<Pair<DeviceContext, IOTResponse<RetrieveDeviceSubscriptionResponse>>> subscriptionResponses = new ArrayList<>();
        List<DeviceContext> deviceContexts = LanmeTroNavigator.findIpCameras(deviceRepository);
        for (DeviceContext deviceContext : deviceContexts) {
            IOTResponse<RetrieveDeviceSubscriptionResponse> deviceResponse = invokeSubscriptionRequest(deviceContext);
            if (deviceResponse != null) {
                subscriptionResponses.add(new Pair<>(deviceContext, deviceResponse));
            }
        }

        return subscriptionResponses;
    }
}
