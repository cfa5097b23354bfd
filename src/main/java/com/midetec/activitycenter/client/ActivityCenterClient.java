/*
 * Cloud client for the activity-center module, identified by the module name "activitycenter" and
 * the path "/v1/activities". Its constructor also registers an ActivityCenterRequestFactory with
 * RequestFactory, so the module's method names are mapped even when no AbstractActivityCenter has
 * been built.
 */
package com.midetec.activitycenter.client;

import com.midetec.activitycenter.ActivityCenterRequestFactory;
import com.midetec.iot.config.EndpointConfig;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iotclient.AbstractIOTCloudClient;

public class ActivityCenterClient extends AbstractIOTCloudClient {

    public ActivityCenterClient(MessageBroker broker, EndpointConfig config) {
        super(broker, config);
        RequestFactory.register(new ActivityCenterRequestFactory());
    }

    @Override
    public String getModule() {
        return "activitycenter";
    }

    @Override
    protected String getUrl() {
        return "/v1/activities";
    }
}
