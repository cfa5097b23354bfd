/*
 * Tells the request factory machinery which request and response classes belong to each method of
 * the notifications module. The constructor passes the module name, the same string
 * AbstractNotifications returns from getModule. initialize then fills the two inherited maps with
 * paired entries keyed by method name. The six notification keys are the same strings
 * AbstractNotifications.invoke switches on, and the last two keys point to compliance classes, so
 * account data requests sent to this module can be mapped as well.
 */
package com.midetec.notifications;

import com.midetec.iot.AbstractRequestFactory;
import com.midetec.iot.compliance.impl.DeleteUserAccountRequest;
import com.midetec.iot.compliance.impl.DeleteUserAccountResponse;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataRequest;
import com.midetec.iot.compliance.impl.RetrieveUserAccountDataResponse;
import com.midetec.notifications.impl.CreateNotificationSettingsRequest;
import com.midetec.notifications.impl.CreateNotificationSettingsResponse;
import com.midetec.notifications.impl.DeleteNotificationSettingsRequest;
import com.midetec.notifications.impl.DeleteNotificationSettingsResponse;
import com.midetec.notifications.impl.IsNotifiableRequest;
import com.midetec.notifications.impl.IsNotifiableResponse;
import com.midetec.notifications.impl.RetrieveNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse;
import com.midetec.notifications.impl.SendNotificationRequest;
import com.midetec.notifications.impl.SendNotificationResponse;
import com.midetec.notifications.impl.UpdateNotificationSettingsRequest;
import com.midetec.notifications.impl.UpdateNotificationSettingsResponse;

public class NotificationsRequestFactory extends AbstractRequestFactory {

    public NotificationsRequestFactory() {
        super("notifications");
    }

    @Override
    protected void initialize() {
        // Each method name is put into both maps, so a request class always has a response class
        // under the same key; adding a method means adding both lines and a matching case in
        // AbstractNotifications.invoke.
        requestClzMap.put("sendNotification", SendNotificationRequest.class);
        responseClzMap.put("sendNotification", SendNotificationResponse.class);

        requestClzMap.put("createNotificationSettings", CreateNotificationSettingsRequest.class);
        responseClzMap.put("createNotificationSettings", CreateNotificationSettingsResponse.class);

        requestClzMap.put("updateNotificationSettings", UpdateNotificationSettingsRequest.class);
        responseClzMap.put("updateNotificationSettings", UpdateNotificationSettingsResponse.class);

        requestClzMap.put("retrieveNotificationSettings", RetrieveNotificationSettingsRequest.class);
        responseClzMap.put("retrieveNotificationSettings", RetrieveNotificationSettingsResponse.class);

        requestClzMap.put("deleteNotificationSettings", DeleteNotificationSettingsRequest.class);
        responseClzMap.put("deleteNotificationSettings", DeleteNotificationSettingsResponse.class);

        requestClzMap.put("isNotifiable", IsNotifiableRequest.class);
        responseClzMap.put("isNotifiable", IsNotifiableResponse.class);

        // These compliance names have no case in AbstractNotifications.invoke and reach its
        // default branch there.
        requestClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataRequest.class);
        responseClzMap.put("retrieveUserAccountData", RetrieveUserAccountDataResponse.class);

        requestClzMap.put("deleteUserAccount", DeleteUserAccountRequest.class);
        responseClzMap.put("deleteUserAccount", DeleteUserAccountResponse.class);
    }
}
