/*
 * Each public call except getNotificationSetting builds one notifications request and wraps it
 * through newRequest. The wrapper carries a user context built from AppConfig and, for
 * device-scoped calls, the device context. It then passes the wrapper to NotificationsImpl.invoke
 * with the caller's handler, so results arrive only through that handler. Device-scoped calls also
 * put the device id into the request body, while calls about individual settings pass a null
 * device context. getNotificationSetting sends nothing and reads from the notifications module
 * directly.
 */
package com.jaltatia.hellotp.features.notification;

import com.midetec.iot.IOTRequest;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.network.response.ResponseHandler;
import com.midetec.notifications.impl.CreateNotificationSettingsRequest;
import com.midetec.notifications.impl.DeleteNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsRequest;
import com.midetec.notifications.impl.UpdateNotificationSettingsRequest;
import com.midetec.notifications.model.DeviceSetting;
import com.midetec.notifications.model.NotificationSetting;

import java.util.List;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import notifications.NotificationsImpl;

/**
 * The signed-in user's notification settings in the cloud: each call sends one request through the notifications module, which keeps its cache in step.
 */
public class NotificationSettingsApi {

    /**
     * Source of the user context attached to every request.
     */
    private final AppConfig appConfig;
    private final NotificationsImpl notifications;

    public NotificationSettingsApi(AppConfig appConfig, NotificationsImpl notifications) {
        this.appConfig = appConfig;
        this.notifications = notifications;
    }

    /**
     * deviceContext must be non-null, since its device id is read for the request body.
     */
    public void retrieveDeviceSettings(DeviceContext deviceContext, ResponseHandler handler) {
        RetrieveNotificationSettingsRequest request = RetrieveNotificationSettingsRequest.builder()
                .device(DeviceSetting.builder().deviceId(deviceContext.getDeviceId()).build())
                .build();
        notifications.invoke(newRequest(request, deviceContext), handler);
    }

    /**
     * Sends exactly the same request as retrieveDeviceSettings.
     */
    public void retrieveSettingsForDevice(DeviceContext deviceContext, ResponseHandler handler) {
        retrieveDeviceSettings(deviceContext, handler);
    }

    public void addNotificationSetting(NotificationSetting setting, ResponseHandler handler) {
        CreateNotificationSettingsRequest request = CreateNotificationSettingsRequest.builder()
                .notificationSetting(setting)
                .build();
        // A null device context means the request is not tied to one device.
        notifications.invoke(newRequest(request, null), handler);
    }

    public void updateNotificationSetting(NotificationSetting setting, ResponseHandler handler) {
        UpdateNotificationSettingsRequest request = UpdateNotificationSettingsRequest.builder()
                .notificationSetting(setting)
                .build();
        notifications.invoke(newRequest(request, null), handler);
    }

    /**
     * Deletes by setting ids, whereas deleteDeviceSettings deletes everything of one device by its
     * id.
     */
    public void deleteNotificationSettings(List<String> settingIds, ResponseHandler handler) {
        DeleteNotificationSettingsRequest request = DeleteNotificationSettingsRequest.builder()
                .ids(settingIds)
                .build();
        notifications.invoke(newRequest(request, null), handler);
    }

    /**
     * deviceContext must be non-null; it goes both into the request body and into the IOT context.
     */
    public void deleteDeviceSettings(DeviceContext deviceContext, ResponseHandler handler) {
        DeleteNotificationSettingsRequest request = DeleteNotificationSettingsRequest.builder()
                .device(DeviceSetting.builder().deviceId(deviceContext.getDeviceId()).build())
                .build();
        notifications.invoke(newRequest(request, deviceContext), handler);
    }

    /**
     * The cached setting with this cloud id, or null when the cache does not hold it.
     */
    public NotificationSetting getNotificationSetting(String settingId) {
        return notifications.getNotificationSetting(settingId);
    }

    /**
     * The user context is rebuilt from appConfig on every call, so a change to the config applies
     * to the next request.
     */
    private IOTRequest newRequest(Request request, DeviceContext deviceContext) {
        return IOTRequest.builder()
                .withIotContext(ContextFactory.newIOTContext(AppIotUtils.newUserContext(appConfig), deviceContext))
                .withRequest(request)
                .build();
    }
}
