/*
 * Builds the notification settings screen for a device that is not a camera. A factory attaches
 * the caller's arguments, the layout is fixed, and the presenter gets the app config and the
 * notification settings API, which is looked up in the app's dependency container.
 */
package com.jaltatia.hellotp.features.device.notification.base;

import android.os.Bundle;

import app.config.AppConfig;
import app.core.AppController;

import com.jaltatia.hellotp.features.notification.NotificationSettingsApi;
import com.jaltatia.kasa_android.R;

import notification.NotificationPresenter;
import notification.NotificationSettingPresenter;
import notification.NotificationView;

/**
 * Notification settings screen of a device that is not a camera: only the device's main setting.
 */
public class DefaultDeviceNotificationSettingFragment
        extends AbstractDeviceNotificationSettingFragment<NotificationView, NotificationPresenter> {

    /**
     * The bundle is attached unchanged as the arguments, so a screen the system recreates gets the
     * same values back.
     */
    public static DefaultDeviceNotificationSettingFragment newInstance(Bundle args) {
        DefaultDeviceNotificationSettingFragment fragment = new DefaultDeviceNotificationSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_device_notification_settings;
    }

    @Override
    public NotificationPresenter createPresenter() {
        // The container hands back an untyped object, so the cast relies on
        // NotificationSettingsApi being registered under its own class.
        NotificationSettingsApi notificationSettingsApi = (NotificationSettingsApi)
                AppController.getInstance().getDependencyContainer().get(NotificationSettingsApi.class);
        return new NotificationSettingPresenter(AppConfig.getOrCreateInstance(getActivity()), notificationSettingsApi);
    }
}
