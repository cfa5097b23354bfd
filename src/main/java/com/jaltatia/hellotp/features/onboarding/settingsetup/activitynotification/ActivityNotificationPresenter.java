/*
 * Saves the user's notification choice for one device by first reading every notification setting
 * of the user and then creating or updating the ones it needs. After the read succeeds it does
 * four things. It creates a device-offline setting if none with that key exists. It creates or
 * updates the MAIN setting to the chosen flag. For devices with the person feature, it creates or
 * updates the doorbell-ring setting. It creates a video summary setting if there is none. Every
 * request runs asynchronously through the shared requestInvoker. Create and update results are
 * only logged, nothing is retried, and no result goes back to the view. An analytics event records
 * the outcome of the initial read.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.activitynotification;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import app.resources4.StringIds;
import camera.intelligence.IntelligenceChecks;
import notificationsettings.NotificationSettingBuilder;
import notificationsettings.NotificationSettingHelper;
import notifications.NotificationsImpl;

import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.date.DayOfWeek;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.events.EventType;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.notifications.impl.CreateNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse;
import com.midetec.notifications.impl.UpdateNotificationSettingsRequest;
import com.midetec.notifications.model.ChannelSettings;
import com.midetec.notifications.model.EventSetting;
import com.midetec.notifications.model.NotificationSetting;
import com.midetec.notifications.model.NotificationSettingMeta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity notification setting presenter
 */
public class ActivityNotificationPresenter extends WeakViewPresenter implements ActivityNotificationContract {

    private static final String TAG = "GifHeaderParser";
    /**
     * Matched against the meta key of existing settings to see whether an offline setting exists,
     * and used as the locale key when one is created.
     */
    private static final String DEFAULT_DEVICE_OFFLINE_SETTING_KEY = "key.device-offline";
    private static final String DEFAULT_DEVICE_OFFLINE_SETTING_GROUP_KEY = "global";

    /**
     * The device whose settings are looked up, created and updated. It comes from the fragment and
     * may be null.
     */
    private DeviceContext deviceContext;
    private UserContext userContext;
    private NotificationsImpl requestInvoker;
    private Resources resources;

    /**
     * Constructor
     *
     * @param deviceContext  device context
     * @param userContext    user context
     * @param requestInvoker notification request invoker
     * @param resources      resources used for setting names
     */
    public ActivityNotificationPresenter(DeviceContext deviceContext, UserContext userContext, NotificationsImpl requestInvoker, Resources resources) {

        this.deviceContext = deviceContext;
        this.userContext = userContext;
        this.requestInvoker = requestInvoker;
        this.resources = resources;
    }

    /**
     * Create normal notification setting for given device
     *
     * @param enabled if notification setting is enabled
     */
    private void saveDefaultNotificationSetting(boolean enabled) {
        // Covers all seven days, with start and end times from NotificationSettingHelper called
        // with null, and is built as the MAIN setting type for this device.
        NotificationSetting createSettingPlan = NotificationSettingBuilder.create()
                .activeDays(new ArrayList<DayOfWeek>() {{
                    add(DayOfWeek.SUNDAY);
                    add(DayOfWeek.MONDAY);
                    add(DayOfWeek.TUESDAY);
                    add(DayOfWeek.WEDNESDAY);
                    add(DayOfWeek.THURSDAY);
                    add(DayOfWeek.FRIDAY);
                    add(DayOfWeek.SATURDAY);
                }})
                .startTime(NotificationSettingHelper.getStartTime(null))
                .endTime(NotificationSettingHelper.getEndTime(null))
                .setEnabled(enabled)
                .setDeviceContext(deviceContext)
                .buildForType(DeviceNotificationSettingType.MAIN);

        createNotificationSetting(createSettingPlan);
    }

    private void createNotificationSetting(NotificationSetting createSettingPlan) {
        // Every create request made through this method carries channel settings with push turned
        // on.
        ChannelSettings channelSettings = ChannelSettings.builder()
                .push(true).build();
        NotificationSetting channels = NotificationSetting.builder()
                .channels(channelSettings).build();
        CreateNotificationSettingsRequest createRequest = CreateNotificationSettingsRequest.builder()
                .channelSettings(channels)
                .notificationSetting(createSettingPlan)
                .build();
        // Each request gets its own IOT context built from the user context.
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, null);
        IOTRequest iotRequest = new IOTRequest(iotContext, createRequest);
        // Responses are handled only by logging. A failure here does not undo or affect the other
        // requests sent from the same retrieval.
        requestInvoker.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "KC onboarding Notification setting create: onComplete");
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "KC onboarding Notification setting create: onFailed");
            }
        });
    }

    /**
     * Creates smart detection setting for device that has smart detection capability
     *
     * @param enabled if smart detection is enabled
     */
    private void saveIntelligenceDetectionSetting(boolean enabled) {
        // Same days and times as the MAIN setting, but of the INTELLIGENCE_DETECTION type, limited
        // to the DEVICE_RING event name.
        NotificationSetting smartDetection = NotificationSettingBuilder.create()
                .activeDays(new ArrayList<DayOfWeek>() {{
                    add(DayOfWeek.SUNDAY);
                    add(DayOfWeek.MONDAY);
                    add(DayOfWeek.TUESDAY);
                    add(DayOfWeek.WEDNESDAY);
                    add(DayOfWeek.THURSDAY);
                    add(DayOfWeek.FRIDAY);
                    add(DayOfWeek.SATURDAY);
                }})
                .startTime(NotificationSettingHelper.getStartTime(null))
                .endTime(NotificationSettingHelper.getEndTime(null))
                .setEnabled(enabled)
                .setDeviceContext(deviceContext)
                .buildForType(DeviceNotificationSettingType.INTELLIGENCE_DETECTION,
                        Arrays.asList(new String[]{EventType.DEVICE_RING.getName()}));

        createNotificationSetting(smartDetection);
    }

    /**
     * Creates a device offline setting for given device
     * @param alias name of the offline event
     */
    private void saveDeviceOfflineSetting(String alias) {
        // Kept as a one-element array because the request takes a list, which Arrays.asList builds
        // from it.
        final NotificationSetting[] notificationSettings = new NotificationSetting[1];

        // create the event setting for device offline event
        EventSetting eventSetting = new EventSetting();
        // The caller passes "OFFLINE" as the event name. The event type is DEVICE_LOCK's type
        // value.
        eventSetting.setNames(Arrays.asList(alias));
        eventSetting.setTypes(Arrays.asList(EventType.DEVICE_LOCK.getType()));

        // create universal setting meta
        NotificationSettingMeta meta = NotificationSettingMeta.builder()
                .alias(resources.getString(StringIds.notification_setting_device_offline))
                .localeKey(DEFAULT_DEVICE_OFFLINE_SETTING_KEY)
                .groupKey(DEFAULT_DEVICE_OFFLINE_SETTING_GROUP_KEY)
                .build();
        // Always created enabled and with evaluate set, whatever the user chose for the other
        // settings.
        notificationSettings[0] = NotificationSetting.builder()
                .meta(meta)
                .event(eventSetting)
                .enabled(true)
                .evaluate(true)
                .build();

        // Built through setSettings instead of the builder, so unlike createNotificationSetting no
        // push channel settings are attached.
        CreateNotificationSettingsRequest createRequest = new CreateNotificationSettingsRequest();
        createRequest.setSettings(Arrays.asList(notificationSettings));

        IOTContext iotContext = ContextFactory.newIOTContext(userContext, null);
        IOTRequest iotRequest = new IOTRequest(iotContext, createRequest);
        requestInvoker.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "Create universal settings: onComplete");
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Create universal settings: onFailed");
            }
        });
    }


    /**
     * Sets only the enabled flag and the device, with no active days or times, before handing off
     * to the shared create path.
     */
    private void saveVideoSummarySetting(boolean enabled) {
        createNotificationSetting(NotificationSettingBuilder.create()
                .setEnabled(enabled)
                .setDeviceContext(deviceContext)
                .buildForType(DeviceNotificationSettingType.VIDEO_SUMMARY));
    }

    private void loadNotificationSettings(final boolean enabled) {
        RetrieveNotificationSettingsRequest settingsRequest = new RetrieveNotificationSettingsRequest();
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, null);
        IOTRequest iotRequest = new IOTRequest(iotContext, settingsRequest);
        requestInvoker.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "Notification setting list: onComplete");
                // The response data is cast to the retrieve response type to get the full setting
                // list.
                RetrieveNotificationSettingsResponse rsp = (RetrieveNotificationSettingsResponse) response.getData();
                List<NotificationSetting> settings = rsp.getSettings();

                // This check is not filtered by device, so the offline setting is created only
                // when no setting with that key exists at all.
                if (!hasPredefinedSetting(settings, DEFAULT_DEVICE_OFFLINE_SETTING_KEY)) {
                    saveDeviceOfflineSetting("OFFLINE");
                }

                NotificationSetting defaultSetting = findMainSetting(settings);

                if (defaultSetting == null) {

                    saveDefaultNotificationSetting(enabled);
                } else {

                    // Changes the fetched object in place and sends it back whole, so its other
                    // fields stay as the server returned them.
                    defaultSetting.setEnabled(enabled);
                    updateNotificationSetting(defaultSetting);
                }

                // The ring setting is handled only for devices with the person feature.
                if (IntelligenceChecks.IntelligenceChecker.hasPersonFeature(deviceContext)) {

                    NotificationSetting intelligenceDetectionSetting = findDoorbellRingSetting(settings);
                    if (intelligenceDetectionSetting == null) {
                        saveIntelligenceDetectionSetting(enabled);
                    } else {
                        intelligenceDetectionSetting.setEnabled(enabled);
                        updateNotificationSetting(intelligenceDetectionSetting);
                    }
                }

                // An existing video summary setting is left as it is. For example, if the user
                // declines and an enabled video summary setting already exists, it stays enabled.
                if (!hasVideoSummarySetting(settings)) {

                    saveVideoSummarySetting(enabled);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Notification setting list: onFailed");
            }

            @Override
            public void onFinished(IOTResponse response) {
                // Tracks the outcome of this retrieval only, not of the create and update requests
                // it triggers.
                super.onFinished(response);
                trackSettingsResult(deviceContext, response);
            }
        });
    }

    private void updateNotificationSetting(NotificationSetting notificationSetting) {
        // Sends the whole changed setting back and only logs the result.
        UpdateNotificationSettingsRequest request =
                UpdateNotificationSettingsRequest.builder()
                        .notificationSetting(notificationSetting)
                        .build();

        IOTContext iotContext = ContextFactory.newIOTContext(userContext, null);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);
        requestInvoker.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "KC onboarding Notification setting create: onComplete");
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "KC onboarding Notification setting create: onFailed");
            }
        });
    }

    private NotificationSetting findMainSetting(List<NotificationSetting> allNotificationSettings) {
        // Finds this device's MAIN setting in the list, or returns null so that the caller creates
        // one.
        return NotificationSettingHelper.findSettingForType(deviceContext, DeviceNotificationSettingType.MAIN, allNotificationSettings);
    }

    private NotificationSetting findDoorbellRingSetting(List<NotificationSetting> allNotificationSettings) {
        // Looks up this device's setting for the DEVICE_RING event name. A null result leads to
        // creation instead of update.
        return NotificationSettingHelper.findEventSetting(deviceContext, allNotificationSettings, EventType.DEVICE_RING.getName());
    }

    private boolean hasPredefinedSetting(List<NotificationSetting> settings, String key) {
        // Returns false for a null or empty list. Settings with no meta or an empty key are
        // skipped, the match ignores case, and the loop stops at the first hit.
        boolean hasUniversalSetting = false;
        if (settings != null && !settings.isEmpty()) {
            for (NotificationSetting setting : settings) {
                if (setting.getMeta() != null &&
                        !TextUtils.isEmpty(setting.getMeta().getKey()) &&
                        setting.getMeta().getKey().equalsIgnoreCase(key)) {

                    hasUniversalSetting = true;
                    break;
                }
            }
            // Logged only when the list has at least one entry.
            AppLog.info(TAG, "hasPredefinedUniversalSetting: " + hasUniversalSetting + " " + key);
        }

        return hasUniversalSetting;
    }

    private boolean hasVideoSummarySetting(List<NotificationSetting> allNotificationSettings) {
        NotificationSetting videoSummarySetting =
                NotificationSettingHelper.findSettingForType(deviceContext, DeviceNotificationSettingType.VIDEO_SUMMARY, allNotificationSettings);

        // True exactly when the helper finds a VIDEO_SUMMARY setting for this device.
        boolean hasSetting = videoSummarySetting != null ? true : false;
        AppLog.info(TAG, "hasVideoSummaryNotificationSetting: " + hasSetting);
        return hasSetting;
    }

    private void trackSettingsResult(DeviceContext deviceContext, IOTResponse response) {
        // Sends a "device_control" event with a fixed value of 1, the response's error code, an
        // "onboarding" context and the device's parameters.
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "createNotificationSettings")
                .putInt("value", 1)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "onboarding")
                .putAll(AnalyticsUtil.deviceParams(deviceContext))
                .build());
    }

    @Override
    public void setNotificationEnabled(boolean enabled) {
        // Returns right away. All saving happens in the callbacks of the asynchronous retrieval.
        loadNotificationSettings(enabled);
    }

}
