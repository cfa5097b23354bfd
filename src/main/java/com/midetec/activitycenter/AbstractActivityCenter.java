/*
 * Routes activity-center requests by method name to one handler per operation. Every handler here
 * answers with notSupported, so a subclass turns on an operation by overriding just that handler.
 * Names that match no case in invoke go on to the parent ComplianceService's invoke. Building an
 * instance also registers a new ActivityCenterRequestFactory with RequestFactory, which maps the
 * module's method names to request and response classes.
 */
package com.midetec.activitycenter;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractActivityCenter extends ComplianceService implements ActivityCenter {

    public AbstractActivityCenter(MessageBroker messageBroker) {
        super(messageBroker);
        // The factory is registered after the parent constructor has run, and each new instance,
        // every proxy included, makes one more register call.
        RequestFactory.register(new ActivityCenterRequestFactory());
    }

    public IOTResponse createActivity(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse deleteActivities(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse deleteActivity(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse listActivities(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse reindexActivities(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public String getModule() {
        // Matches the module string that ActivityCenterRequestFactory passes to its parent and
        // that ActivityCenterClient returns.
        return "activitycenter";
    }

    public IOTResponse reindexActivity(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse retrieveActivities(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public void invoke(IOTRequest iotRequest, ResponseHandler handler) {
        // Unlike the synchronous invoke below, this form never looks at the method name, so
        // overridden handlers are not reached through it.
        notSupported(iotRequest, handler);
    }

    public IOTResponse retrieveActivity(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    public IOTResponse updateActivity(IOTRequest iotRequest) {
        return notSupported(iotRequest);
    }

    @Override
    public IOTResponse invoke(IOTRequest iotRequest) {
        // A null method name makes the string switch throw NullPointerException.
        String method = iotRequest.getMethod();
        // For example, a request whose method is "deleteActivities" reaches deleteActivities,
        // while "listTimestamps" matches no case and falls through to super.invoke.
        switch (method) {
            case "listActivities":
                return listActivities(iotRequest);
            case "retrieveActivity":
                return retrieveActivity(iotRequest);
            case "retrieveActivities":
                return retrieveActivities(iotRequest);
            case "createActivity":
                return createActivity(iotRequest);
            case "deleteActivity":
                return deleteActivity(iotRequest);
            case "deleteActivities":
                return deleteActivities(iotRequest);
            case "updateActivity":
                return updateActivity(iotRequest);
            case "reindexActivities":
                return reindexActivities(iotRequest);
            case "reindexActivity":
                return reindexActivity(iotRequest);
        }

        // Names such as retrieveUserAccountData are mapped by the factory but not switched here,
        // so ComplianceService decides how to answer them.
        return super.invoke(iotRequest);
    }
}
