/*
 * Provides a base notifications service in which each of the six operation methods answers with
 * notSupported until a subclass overrides it. The synchronous invoke routes a request by its
 * method name to one of those six methods, and any other name goes to the inherited invoke.
 * Building an instance also registers a NotificationsRequestFactory, whose method names match the
 * switch cases here, so requests for this module can be mapped to their classes.
 */
package com.midetec.notifications;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.compliance.ComplianceService;
import com.midetec.iot.factory.RequestFactory;
import com.midetec.iot.messagebroker.MessageBroker;
import com.midetec.network.response.ResponseHandler;

public abstract class AbstractNotifications extends ComplianceService implements Notifications {

    public AbstractNotifications(MessageBroker broker) {
        super(broker);
        // Runs on every construction, so each new instance registers one more factory.
        RequestFactory.register(new NotificationsRequestFactory());
    }

    public IOTResponse createNotificationSettings(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse deleteNotificationSettings(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse isNotifiable(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse retrieveNotificationSettings(IOTRequest request) {
        return notSupported(request);
    }

    public IOTResponse sendNotification(IOTRequest request) {
        return notSupported(request);
    }

    @Override
    public String getModule() {
        return "notifications";
    }

    public IOTResponse updateNotificationSettings(IOTRequest request) {
        return notSupported(request);
    }

    @Override
    public void invoke(IOTRequest request, ResponseHandler handler) {
        // Does not look at the method name: every handler-based call is answered as not supported.
        notSupported(request, handler);
    }

    @Override
    public IOTResponse invoke(IOTRequest request) {
        String method = request.getMethod();
        // Switching on a null method name throws NullPointerException. retrieveUserAccountData and
        // deleteUserAccount have no case here and reach the default branch.
        switch (method) {
            case "sendNotification":
                return sendNotification(request);
            case "createNotificationSettings":
                return createNotificationSettings(request);
            case "updateNotificationSettings":
                return updateNotificationSettings(request);
            case "retrieveNotificationSettings":
                return retrieveNotificationSettings(request);
            case "deleteNotificationSettings":
                return deleteNotificationSettings(request);
            case "isNotifiable":
                return isNotifiable(request);
            default:
                return super.invoke(request);
        }
    }
}
