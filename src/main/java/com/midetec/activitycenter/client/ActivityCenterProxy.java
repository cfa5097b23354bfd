/*
 * Forwards activity-center operations to an ActivityCenterClient. The inherited invoke dispatches
 * by method name, and the overridden handlers here pass the same request object to client.invoke.
 * Seven handlers are forwarded: create, deleteActivities, deleteActivity, list, reindexActivities,
 * retrieveActivity and update. reindexActivity and retrieveActivities keep the inherited
 * notSupported answer. The builder requires a client and attaches it after construction.
 */
package com.midetec.activitycenter.client;

import com.midetec.activitycenter.AbstractActivityCenter;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.iot.util.IOTUtils;

public class ActivityCenterProxy extends AbstractActivityCenter {

    /**
     * setClient must run before any forwarded handler is called; otherwise client.invoke throws
     * NullPointerException.
     */
    private ActivityCenterClient client;

    public ActivityCenterProxy(MessageBroker messageBroker) {
        super(messageBroker);
    }

    /**
     * Static and package-private, so only code in this package, such as the builder, can attach
     * the client.
     */
    static void setClient(ActivityCenterProxy activityCenterProxy, ActivityCenterClient activityCenter) {
        activityCenterProxy.client = activityCenter;
    }

    @Override
    public IOTResponse createActivity(IOTRequest iotRequest) {
        // The client receives the very request object passed in, and its response is returned
        // directly.
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse deleteActivities(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse deleteActivity(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse listActivities(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse reindexActivities(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse retrieveActivity(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }

    @Override
    public IOTResponse updateActivity(IOTRequest iotRequest) {
        return client.invoke(iotRequest);
    }


    public static ActivityCenterProxyBuilder builder() {
        return new ActivityCenterProxyBuilder();
    }


    public static final class ActivityCenterProxyBuilder {
        private ActivityCenterClient client;
        protected MessageBroker messageBroker;

        private ActivityCenterProxyBuilder() {
        }

        public ActivityCenterProxyBuilder client(ActivityCenterClient activityCenter) {
            this.client = activityCenter;
            return this;
        }

        public ActivityCenterProxy build() {
            // checkMandatoryParameter receives the client with a label for it, and the proxy is
            // built only after this check returns.
            IOTUtils.checkMandatoryParameter(client, "ActivityCenterClient");
            // Construction runs the parent constructor, including the factory registration, before
            // the client is attached on the next step.
            ActivityCenterProxy activityCenterProxy = new ActivityCenterProxy(messageBroker);
            setClient(activityCenterProxy, client);
            return activityCenterProxy;
        }
    }
}
