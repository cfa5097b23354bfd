/*
 * Sends notification settings to the IoT notifications service on behalf of a settings view, which
 * the base presenter holds weakly. onSettingChanged sends a create request, and onSettingCreated
 * sends an update request that carries the builder's setting id. Both pair the same push-enabled
 * channel settings with the setting produced by the builder, and invoke the service with a user
 * context built from hostContext. Each outcome reaches the view only while one is still attached:
 * the first returned setting on success, onSettingsError otherwise.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.builder;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.notifications.AbstractNotifications;
import com.midetec.notifications.Notifications;
import com.midetec.notifications.impl.CreateNotificationSettingsRequest;
import com.midetec.notifications.impl.CreateNotificationSettingsResponse;
import com.midetec.notifications.impl.UpdateNotificationSettingsRequest;
import com.midetec.notifications.impl.UpdateNotificationSettingsResponse;
import com.midetec.notifications.model.ChannelSettings;
import com.midetec.notifications.model.NotificationSetting;

public class NotificationSettingPresenter extends WeakViewPresenter<NotificationSettingView>
        implements SettingBuilderView {

    /**
     * Must be an AbstractNotifications at run time, because both request methods cast it to that
     * type to call invoke; any other implementation fails there with a ClassCastException.
     */
    private Notifications notifications;

    /**
     * Used only to build the user context attached to each request.
     */
    private AppConfig hostContext;


    public NotificationSettingPresenter(Notifications notifications, AppConfig hostContext) {
        this.notifications = notifications;
        this.hostContext = hostContext;
    }

    @Override
    public void onSettingChanged(NotificationSettingBuilder builder) {
        // Push is set to true and no other channel is configured here, so every create and update
        // request carries these same fixed channel settings.
        ChannelSettings channelSettings = ChannelSettings.builder()
                .push(true).build();

        NotificationSetting notificationSettings = NotificationSetting.builder()
                .channels(channelSettings).build();

        com.midetec.notifications.model.NotificationSetting notificationSetting = builder.build();
        CreateNotificationSettingsRequest request = CreateNotificationSettingsRequest.builder()
                .channelSettings(notificationSettings)
                .notificationSetting(notificationSetting)
                .build();

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(hostContext), null);

        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        ((AbstractNotifications) notifications).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info("GifHeaderParser", "Notification setting create: onComplete");
                CreateNotificationSettingsResponse setting = (CreateNotificationSettingsResponse) response.getData();
                // The callback can run after the view has gone, so the view is touched only while
                // one is still attached; the log line is written either way.
                if (isViewAttached()) {
                    // The first setting of the create response is taken as the saved one; unlike
                    // the update path, no AppIotUtils.isSuccess check is made before reading it.
                    com.midetec.notifications.model.NotificationSetting saved = setting.getSettings().get(0);
                    getView().onSettingSaved(saved);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // Errors log the full stack trace of the response's exception, while failures log
                // only a fixed message; both end in onSettingsError for the view.
                AppLog.warn("GifHeaderParser", Log.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    getView().onSettingsError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // handle error
                AppLog.warn("GifHeaderParser", "Notification setting create: onFailed");
                if (isViewAttached()) {
                    getView().onSettingsError();
                }
            }
        });

    }

    @Override
    public void onSettingCreated(NotificationSettingBuilder builder) {

        ChannelSettings channelSettings = ChannelSettings.builder()
                .push(true).build();

        NotificationSetting notificationSetting = NotificationSetting.builder()
                .channels(channelSettings).build();

        com.midetec.notifications.model.NotificationSetting notificationSettings = builder.build();
        // The model from builder.build() gets the builder's setting id so the update request
        // carries the id of the setting to change.
        notificationSettings.setId(builder.getSettingId());
        UpdateNotificationSettingsRequest request = UpdateNotificationSettingsRequest.builder()
                .channelSettings(notificationSetting)
                .notificationSetting(notificationSettings)
                .build();

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(hostContext), null);

        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        ((AbstractNotifications) notifications).invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug("GifHeaderParser", "Notification setting update: onComplete");

                // A response that arrives here can still report failure, so isSuccess decides
                // between handing the first updated setting to onSettingLoaded and reporting
                // onSettingsError.
                if (AppIotUtils.isSuccess(response)) {
                    UpdateNotificationSettingsResponse setting = (UpdateNotificationSettingsResponse) response.getData();

                    if (isViewAttached()) {
                        com.midetec.notifications.model.NotificationSetting ns = setting.getSettings().get(0);
                        getView().onSettingLoaded(ns);
                    }
                } else {
                    if (isViewAttached()) {
                        getView().onSettingsError();
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn("GifHeaderParser", Log.getStackTraceString(response.getException()));
                if (isViewAttached()) {
                    getView().onSettingsError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                // handle error
                AppLog.warn("GifHeaderParser", "Notification setting update: onFailed");
                if (isViewAttached()) {
                    getView().onSettingsError();
                }
            }
        });
    }
}
