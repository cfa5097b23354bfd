/*
 * Edits a camera's notification settings: a main on/off row handled by the base fragment and, when
 * the device reports the video-summary feature, a second video-summary row. Saving sends one
 * request per setting and records a key for each in pendingSettings. onSettingCreated removes keys
 * as the presenter reports each setting created, and it stops loading and leaves the screen once
 * the set is empty. showSetting routes loaded settings to the matching row, and the stored summary
 * setting is reapplied when the back stack returns here.
 */
package com.jaltatia.hellotp.features.device.notification.camera;

import app.core.AppController;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import access.AccessChecker;

import app.config.AppConfig;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType;
import com.jaltatia.hellotp.features.device.notification.base.AbstractDeviceNotificationSettingFragment;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate;
import com.jaltatia.hellotp.features.notification.NotificationSettingsApi;
import com.jaltatia.hellotp.ui.SilentSwitch;
import com.midetec.common.utils.Utils;
import com.midetec.notifications.model.NotificationSetting;

import notification.NotificationView;

import app.notification.NotificationSettingsMapper;
import app.notification.NotificationSettingsPolicy;

import notificationsettings.NotificationSettingBuilder;
import notificationsettings.NotificationSettingHelper;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class CameraNotificationSettingFragment<V extends NotificationView, P extends NotificationSettingsPolicy>
        extends AbstractDeviceNotificationSettingFragment<V, P> implements NotificationView {

    /**
     * Keys of save requests still awaiting onSettingCreated. It is created in onCreate, so
     * saveSetting and onSettingCreated must not run before that; a concurrent set lets callbacks
     * add and remove keys from any thread.
     */
    protected Set<String> pendingSettings;
    private ControlRow summaryItem;
    private View enableView;
    private SilentSwitch enableSwitch2;
    /**
     * Last video-summary setting shown; it seeds the builder's previous setting and is reapplied
     * after a back-stack pop, and stays null until showSetting receives one.
     */
    private NotificationSetting notificationSetting2;

    AccessChecker accessChecker;

    private LanmeTroFeatureCheckerDelegate featureChecker;

    /**
     * Fetched from the app's dependency container; until this runs, isVideoSummarySupported
     * returns false.
     */
    private void loadFeatureChecker() {
        featureChecker = (LanmeTroFeatureCheckerDelegate) AppController.getInstance().getDependencyContainer().get(LanmeTroFeatureCheckerDelegate.class);
    }
    public static CameraNotificationSettingFragment newInstance(Bundle args) {
        CameraNotificationSettingFragment fragment = new CameraNotificationSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the summary setting from the summary switch and the last shown summary setting, and
     * registers its key before the presenter is asked to save, so an early onSettingCreated can
     * still find and remove it.
     */
    private void requestVideoSummarySetting() {
        NotificationSettingBuilder settingBuilder = NotificationSettingBuilder.create()
                .setEnabled(summaryItem.isSwitchEnabled())
                .setDeviceContext(deviceContext).setPreviousSetting(notificationSetting2);

        NotificationSetting summarySetting = settingBuilder
                .buildForType(DeviceNotificationSettingType.VIDEO_SUMMARY);

        pendingSettings.add(buildSettingKey(
                DeviceNotificationSettingType.VIDEO_SUMMARY, null));

        ((NotificationSettingsPolicy) getPresenter())
                .saveSetting(summarySetting);
    }

    /**
     * Hides the whole summary row (the parent of enableView) when the feature is unsupported. The
     * switch is on unless the setting is a video-summary setting, in which case its enabled flag
     * is used with true passed to Utils.get as the fallback.
     */
    private void applyVideoSummaryState(NotificationSetting summarySetting) {
        if(enableView.getParent() instanceof View){
            ((View)enableView.getParent()).setVisibility(isVideoSummarySupported() ? View.VISIBLE : View.GONE);
        }
        boolean isEnabled = true;
        if (NotificationSettingHelper.isVideoSummary(summarySetting)) {
            isEnabled = Utils.get(summarySetting.getEnabled(), true);
        }

        summaryItem.setSwitchEnableState(isEnabled, true);
    }

    private boolean isVideoSummarySupported() {
        if (featureChecker == null) return false;
        return featureChecker.isFeatureSupported(deviceContext, "lanmetro.v3.features.video-summary.v1");
    }

    /**
     * Only INTELLIGENCE_DETECTION with a non-empty list gets the event names appended: a type
     * value "x" with names ["a","b"] gives "x_a_b". Every other type, or a null or empty list,
     * yields the bare type value, so onSettingCreated's names are ignored for MAIN and
     * VIDEO_SUMMARY.
     */
    protected String buildSettingKey(DeviceNotificationSettingType devNotificationType, List<String> notificationTypes) {
        if (DeviceNotificationSettingType.INTELLIGENCE_DETECTION.equals(devNotificationType) && notificationTypes != null && !notificationTypes.isEmpty()) {
            return devNotificationType.getValue() + "_" + TextUtils.join("_", notificationTypes);
        } else {
            return devNotificationType.getValue();
        }
    }

    @Override
    protected NotificationSettingBuilder buildSetting() {
        NotificationSettingBuilder settingBuilder = super.buildSetting();

        // A null builder from the base class is passed through unchanged.
        if (null == settingBuilder) {
            return null;
        }

        settingBuilder.setEnabled(enableNotificationItem.isSwitchEnabled());

        return settingBuilder;
    }

    @Override
    protected boolean saveSetting() {

        // On failure nothing is added to pendingSettings, so no callback is awaited and the screen
        // stays open.
        boolean isActionSuccess = super.saveSetting();
        if (!isActionSuccess) {
            return false;
        }

        // MAIN is always awaited; the summary key is added only when the feature is supported, so
        // one or two confirmations are needed before exit.
        pendingSettings.add(buildSettingKey(DeviceNotificationSettingType.MAIN, null));

        if (!isVideoSummarySupported()) {
            return true; //success
        }

        requestVideoSummarySetting();

        return true;
    }

    @Override
    public void onSettingCreated(NotificationSetting setting) {
        DeviceNotificationSettingType type = NotificationSettingHelper.getSettingType(setting);
        // Settings whose type cannot be resolved remove nothing, but still trigger the empty check
        // below.
        if (type != null) {
            pendingSettings.remove(buildSettingKey(type, setting.getEvent().getNames()));
        }

        // Exits only when every key recorded by saveSetting has been removed.
        if (pendingSettings.size() == 0) {
            setLoading(false);
            exitFragment();
        }
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        applyVideoSummaryState(notificationSetting2);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_camera_notification_settings;
    }

    @Override
    public void showSetting(NotificationSetting notificationSetting) {
        // Video-summary settings are kept here and never reach the base class; settings that are
        // neither summary nor main are ignored.
        if (NotificationSettingHelper.isVideoSummary(notificationSetting)) {
            this.notificationSetting2 = notificationSetting;
            applyVideoSummaryState(notificationSetting);
        } else if (NotificationSettingHelper.isMainSetting(notificationSetting)) {
            super.showSetting(notificationSetting);
        }
    }

    @Override
    protected void initViews(View rootView) {
        // Init Bind VideoSummaryItem
        enableView = rootView.findViewById(ViewIds.view_enable_video_summary_notifications);
        enableSwitch2 = (SilentSwitch) enableView.findViewById(ViewIds.switch_view);
        summaryItem = new ControlRow(enableView);
        summaryItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.app_wide_notification_settings_video_summary))
                .build());

        // The feature checker and access checker are loaded before super.initViews, and the
        // summary row is bound first as well.
        loadFeatureChecker();

        accessChecker = (AccessChecker)AppController.getInstance().getDependencyContainer().get(AccessChecker.class);

        super.initViews(rootView);
        // Set after super.initViews, which is where enableNotificationItem is used from.
        enableNotificationItem.setNameText(getString(StringIds.kc_obd_activity_notifications_title));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pendingSettings = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    }

    @Override
    public void setRefreshing(boolean loading) {
        super.setRefreshing(loading);
        // setSwitchEnableState sets the checked value, so only the enabled flag follows loading;
        // the summary switch is disabled while loading and usable again afterwards.
        enableSwitch2.setEnabled(!loading);
    }

    @Override
    public P createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        NotificationSettingsApi notificationSettingsApi = (NotificationSettingsApi)
                AppController.getInstance().getDependencyContainer().get(NotificationSettingsApi.class);
        // Unchecked cast: the mapper is returned as whatever presenter type P the fragment is
        // declared with.
        return (P) new NotificationSettingsMapper(appConfig, notificationSettingsApi);
    }
}
