/*
 * Loads, toggles and deletes the user's notification settings through NotificationsImpl and pushes
 * the results to a weakly held SettingListContract.View. loadSettings first shows any cached
 * settings from the interactor, then retrieveSettings fetches from the service. If required
 * universal keys are missing, createUniversalSettings creates defaults for them and fetches again.
 * Fetched settings are split by meta key into core settings, sorted by key priority, and other
 * settings, sorted by creation time, with a blank setting between the two groups. Every service
 * callback checks that the view is still attached before touching it.
 */
package com.jaltatia.hellotp.features.activitycenter.setting.settinglist;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.events.EventType;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.notifications.impl.CreateNotificationSettingsRequest;
import com.midetec.notifications.impl.DeleteNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse;
import com.midetec.notifications.impl.UpdateNotificationSettingsRequest;
import com.midetec.notifications.model.ChannelSettings;
import com.midetec.notifications.model.EventSetting;
import com.midetec.notifications.model.NotificationSetting;
import com.midetec.notifications.model.NotificationSettingMeta;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.notification2.NotificationSettingItem;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import notifications.NotificationSettingFormatter;
import notifications.NotificationsImpl;

public class SettingListPresenter extends WeakViewPresenter<SettingListContract.View>
    implements SettingListContract.Presenter {

    private static final String TAG = "c";
    private NotificationsImpl interactor;
    private NotificationSettingFormatter settingFormatter;
    /**
     * Chooses which universal keys findMissingKeys requires: all four when true, only
     * device-offline and firmware-updates when false.
     */
    private boolean supportsBattery;
    private boolean extraOptionsEnabled;
    private Context appContext;
    /**
     * Source of the user context attached to every service request.
     */
    private AppConfig contextProvider;

    public SettingListPresenter(NotificationsImpl interactor,
                                            AppConfig contextProvider,
                                            NotificationSettingFormatter settingFormatter,
                                            boolean supportsBattery,
                                            boolean extraOptionsEnabled,
                                            Context appContext) {
        this.interactor = interactor;
        this.contextProvider = contextProvider;
        this.settingFormatter = settingFormatter;
        this.supportsBattery = supportsBattery;
        this.extraOptionsEnabled = extraOptionsEnabled;
        this.appContext = appContext;
    }

    /**
     * Core settings come first, followed after the blank separator by every setting whose key is
     * not a known key. Settings with a known but non-core key, such as key.tampered or
     * key.firmware-updates, are left out. Example: low-battery, tampered and two custom settings
     * give [low-battery, blank, oldest custom, newer custom].
     */
    private List<NotificationSettingItem> buildSettingItems(List<NotificationSetting> settings) {
        List<NotificationSetting> universalSettings = new ArrayList<>();
        List<NotificationSetting> otherKnownSettings = new ArrayList<>();
        List<NotificationSettingItem> items = new ArrayList<>();
        // A setting with no fields set, added as a separator item between the two groups. Because
        // it is always added, the returned list is never empty.
        NotificationSetting emptyItem = new NotificationSetting();
        for (NotificationSetting setting : settings) {
            if (isCoreSetting(setting)) {
                universalSettings.add(setting);
            } else {
                if(!isKnownKey(setting)) {
                    otherKnownSettings.add(setting);
                }
            }
        }

        Collections.sort(universalSettings, keyPriorityComparator);
        Collections.sort(otherKnownSettings, createdOnComparator);

        universalSettings.add(emptyItem);
        universalSettings.addAll(otherKnownSettings);

        for (NotificationSetting setting : universalSettings) {
            items.add(new NotificationSettingItem(setting, settingFormatter));
        }

        return items;
    }

    /**
     * Orders by position in priorityKeys. For example, low-battery (0) against device-offline (2)
     * gives 0 - 2 = -2, so low-battery comes first. A key not in the list has index -1 and sorts
     * before the listed ones. A missing setting, meta or key makes the result -1, whichever side
     * it is on.
     */
    private Comparator keyPriorityComparator = new Comparator<NotificationSetting>() {
        List<String> priorityKeys = Arrays.asList("key.low-battery", "key.tampered", "key.device-offline", "key.firmware-updates");

        @Override
        public int compare(NotificationSetting lhs, NotificationSetting rhs) {
            if (lhs != null && rhs != null
                && lhs.getMeta() != null && lhs.getMeta().getKey() != null
                && rhs.getMeta() != null && rhs.getMeta().getKey() != null) {
                return priorityKeys.indexOf(lhs.getMeta().getKey()) - priorityKeys.indexOf(rhs.getMeta().getKey());
            }
            return -1;
        }
    };

    private Comparator createdOnComparator = new Comparator<NotificationSetting>() {
        @Override
        public int compare(NotificationSetting lhs, NotificationSetting rhs) {
            // Oldest creation time first. When either side or its createdOn is null, the result is
            // -1.
            if (lhs != null && rhs != null
                && lhs.getCreatedOn() != null && rhs.getCreatedOn() != null) {
                if (lhs.getCreatedOn().before(rhs.getCreatedOn())) {
                    return -1;
                } else if (lhs.getCreatedOn().after(rhs.getCreatedOn())) {
                    return 1;
                } else {
                    return 0;
                }
            }
            return -1;
        }
    };

    /**
     * Returns the required universal keys that no setting carries, matched case-insensitively and
     * in the order of the required list. Example: with supportsBattery true and only
     * key.device-offline present, the result is [key.low-battery, key.tampered,
     * key.firmware-updates].
     */
    private List<String> findMissingKeys(List<NotificationSetting> settings) {
        List<String> missingKeys = new ArrayList<>();
        List<String> universalKeys;
        if (supportsBattery) {
            universalKeys = Arrays.asList("key.low-battery", "key.tampered", "key.device-offline", "key.firmware-updates");
        } else {
            universalKeys = Arrays.asList("key.device-offline", "key.firmware-updates");
        }
        for (String key : universalKeys) {
            boolean found = false;
            for (NotificationSetting setting : settings) {
                if (setting.getMeta() != null
                    && !TextUtils.isEmpty(setting.getMeta().getKey())
                    && setting.getMeta().getKey().equalsIgnoreCase(key)) {
                    found = true;
                }
            }
            if (!found) {
                missingKeys.add(key);
            }
        }
        return missingKeys;
    }

    /**
     * Builds the array passed to showSections: index 0 stays 0 and index 1 counts core settings.
     * For example, low-battery, device-offline and one custom setting give [0, 2].
     */
    private int[] countAlertSettings(List<NotificationSetting> settings) {
        int[] alertCount = new int[2];
        for (NotificationSetting setting : settings) {
            if (isCoreSetting(setting)) {
                alertCount[1]++;
            }
        }
        return alertCount;
    }

    /**
     * Case-insensitive membership test. equalsIgnoreCase is called on key, so key must not be
     * null.
     */
    private boolean containsKey(String key, List<String> list) {
        for (String item : list) {
            if (key.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when the meta key is non-empty and equals, ignoring case, one of the built-in keys
     * below. Settings without meta or key count as unknown, so they land among the other settings.
     */
    private boolean isKnownKey(NotificationSetting setting) {
        return setting.getMeta() != null
            && !TextUtils.isEmpty(setting.getMeta().getKey())
            && (setting.getMeta().getKey().equalsIgnoreCase("key.low-battery")
            || setting.getMeta().getKey().equalsIgnoreCase("key.tampered")
            || setting.getMeta().getKey().equalsIgnoreCase("key.device-offline")
            || setting.getMeta().getKey().equalsIgnoreCase("key.firmware-updates")
            || setting.getMeta().getKey().equalsIgnoreCase("key.temp-overheat")
            || setting.getMeta().getKey().equalsIgnoreCase("key.free-trial-ended")
            || setting.getMeta().getKey().equalsIgnoreCase("key.subscription-expired")
            || setting.getMeta().getKey().equalsIgnoreCase("key.free-trial-ended"));
    }

    /**
     * Of the known keys, only key.low-battery and key.device-offline pass these exclusions, so
     * they are the core settings shown first and counted by countAlertSettings.
     */
    private boolean isCoreSetting(NotificationSetting setting) {
        return isKnownKey(setting)
            && setting.getMeta() != null
            && !TextUtils.isEmpty(setting.getMeta().getKey())
            && !setting.getMeta().getKey().equalsIgnoreCase("key.tampered")
            && !setting.getMeta().getKey().equalsIgnoreCase("key.firmware-updates")
            && !setting.getMeta().getKey().equalsIgnoreCase("key.temp-overheat")
            && !setting.getMeta().getKey().equalsIgnoreCase("key.free-trial-ended")
            && !setting.getMeta().getKey().equalsIgnoreCase("key.subscription-expired")
            && !setting.getMeta().getKey().equalsIgnoreCase("key.free-trial-ended");
    }

    /**
     * Builds one default setting per requested key, in the fixed order firmware-updates,
     * device-offline, tampered, low-battery. Each gets a DEVICE_LOCK event type, the global group
     * and a localized alias from appContext. Keys other than these four are ignored.
     */
    private List<NotificationSetting> buildUniversalSettings(List<String> keys) {
        List<NotificationSetting> list = new ArrayList<>();
        if (containsKey("key.firmware-updates", keys)) {
            EventSetting event = new EventSetting();
            event.setNames(Arrays.asList("FIRMWARE_UPDATE"));
            event.setTypes(Arrays.asList(EventType.DEVICE_LOCK.getType()));

            NotificationSettingMeta meta = NotificationSettingMeta.builder().alias(appContext.getString(StringIds.notification_setting_firmware_update)).localeKey("key.firmware-updates").groupKey("global").build();
            // Firmware-update notifications start disabled and not evaluated; the other three
            // defaults start enabled and evaluated.
            NotificationSetting setting = NotificationSetting.builder().meta(meta).event(event).enabled(false).evaluate(false).build();

            list.add(setting);
        }
        if (containsKey("key.device-offline", keys)) {
            EventSetting event = new EventSetting();
            event.setNames(Arrays.asList("OFFLINE"));
            event.setTypes(Arrays.asList(EventType.DEVICE_LOCK.getType()));

            NotificationSettingMeta meta = NotificationSettingMeta.builder().alias(appContext.getString(StringIds.notification_setting_device_offline)).localeKey("key.device-offline").groupKey("global").build();
            NotificationSetting setting = NotificationSetting.builder().meta(meta).event(event).enabled(true).evaluate(true).build();

            list.add(setting);
        }
        if (containsKey("key.tampered", keys)) {
            EventSetting event = new EventSetting();
            event.setNames(Arrays.asList("TAMPERED"));
            event.setTypes(Arrays.asList(EventType.DEVICE_LOCK.getType()));

            NotificationSettingMeta meta = NotificationSettingMeta.builder().alias(appContext.getString(StringIds.notification_setting_tamper)).localeKey("key.tampered").groupKey("global").build();
            NotificationSetting setting = NotificationSetting.builder().meta(meta).event(event).enabled(true).evaluate(true).build();

            list.add(setting);
        }
        if (containsKey("key.low-battery", keys)) {
            EventSetting event = new EventSetting();
            event.setNames(Arrays.asList("BATTERY"));
            event.setTypes(Arrays.asList(EventType.DEVICE_LOCK.getType()));

            NotificationSettingMeta meta = NotificationSettingMeta.builder().alias(appContext.getString(StringIds.notification_setting_low_battery)).localeKey("key.low-battery").groupKey("global").build();
            NotificationSetting setting = NotificationSetting.builder().meta(meta).event(event).enabled(true).evaluate(true).build();

            list.add(setting);
        }
        return list;
    }

    /**
     * Deletes by setting id. On success the view removes the row at the caller's position, taken
     * as still pointing at this item when the reply arrives.
     */
    @Override
    public void deleteSetting(final NotificationSettingItem model, final int position) {
        NotificationSetting setting = model.getSetting();

        DeleteNotificationSettingsRequest data = DeleteNotificationSettingsRequest.builder()
            .id(setting.getId())
            .build();

        // Every request here builds its context the same way, from a new user context over
        // contextProvider.
        IOTContext context = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);

        IOTRequest request = new IOTRequest(context, data);

        interactor.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "Notification setting delete: onComplete");
                if (isViewAttached()) {
                    getView().removeSettingItem(position);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));

                if (isViewAttached()) {
                    getView().showMessage("Delete notification setting error");
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Notification setting delete: onFailed");
                if (isViewAttached()) {
                    getView().showMessage("Delete notification setting error");
                }
            }
        });
    }

    /**
     * Creates defaults for the given missing keys in one request, then on success fetches the list
     * again so the new settings are shown. On errors it hides the loading state and shows a
     * message.
     */
    public void createUniversalSettings(List<String> missingKeys) {
        List<NotificationSetting> settings = buildUniversalSettings(missingKeys);
        CreateNotificationSettingsRequest data = new CreateNotificationSettingsRequest();

        data.setSettings(settings);

        IOTContext context = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);
        IOTRequest request = new IOTRequest(context, data);

        interactor.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "Create universal settings: onComplete");
                // retrieveSettings checks the keys again, so a list is shown only once none are
                // missing.
                retrieveSettings();
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                    getView().showMessage("Create universal settings error");
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (isViewAttached()) {
                    AppLog.warn(TAG, "Create universal settings: onFailed");
                    getView().showMessage("Create universal settings error");
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Fetches settings from the service. If any required key is missing, it creates the defaults
     * first and shows nothing yet; otherwise it replaces the shown list and sections with the
     * fetched ones.
     */
    public void retrieveSettings() {
        RetrieveNotificationSettingsRequest data = new RetrieveNotificationSettingsRequest();

        IOTContext context = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);
        IOTRequest request = new IOTRequest(context, data);

        interactor.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The cast assumes the reply to a RetrieveNotificationSettingsRequest carries a
                // RetrieveNotificationSettingsResponse.
                List<NotificationSetting> settings = ((RetrieveNotificationSettingsResponse) response.getData()).getSettings();

                List<String> missingKeys = findMissingKeys(settings);
                if (missingKeys.size() > 0) {
                    AppLog.info(TAG, "Notification setting list: onComplete , No universal settings");
                    createUniversalSettings(missingKeys);
                } else {
                    if (isViewAttached()) {
                        AppLog.info(TAG, "Notification setting list: onComplete, With universal settings");
                        getView().hideLoading();
                        List<NotificationSettingItem> items = buildSettingItems(settings);
                        // buildSettingItems always adds the blank separator, so items is never
                        // empty here and the view is always updated.
                        if (items != null && !items.isEmpty()) {
                            getView().showSettings(items);
                            getView().showSections(countAlertSettings(settings));
                        }
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));

                    getView().showMessage("Retrieve notification settings error");
                    getView().hideLoading();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (isViewAttached()) {
                    AppLog.warn(TAG, "Notification setting list: onFailed");
                    getView().showMessage("Retrieve notification settings error");
                    getView().hideLoading();
                }
            }
        });
    }

    /**
     * Sets the enabled flag on the item's own setting before sending the update with push channel
     * settings. On success the row is refreshed with the new state. On error or failure the flag
     * is flipped back and the row refreshed so the switch returns to its earlier state, but only
     * while a view is attached.
     */
    @Override
    public void setEnabled(final NotificationSettingItem model, final int position, final boolean isEnabled) {
        ChannelSettings settings = ChannelSettings.builder().push(true).build();
        NotificationSetting updateSetting = NotificationSetting.builder().channels(settings).build();
        NotificationSetting setting = model.getSetting();
        // Changes the shared item in place, so the list already holds the new value before the
        // service replies.
        setting.setEnabled(isEnabled);
        UpdateNotificationSettingsRequest updateData = UpdateNotificationSettingsRequest.builder().channelSettings(updateSetting).notificationSetting(setting).build();

        IOTContext updateContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(contextProvider), null);
        IOTRequest request = new IOTRequest(updateContext, updateData);

        interactor.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.info(TAG, "Notification setting update: onComplete");
                if (isViewAttached()) {
                    getView().updateSettingItem(model, position);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    model.getSetting().setEnabled(!isEnabled);
                    getView().updateSettingItem(model, position);
                    getView().showMessage("Update notification setting error");
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "Notification setting update: onFailed");
                if (isViewAttached()) {
                    model.getSetting().setEnabled(!isEnabled);
                    getView().updateSettingItem(model, position);
                    getView().showMessage("Update notification setting error");
                }
            }
        });
    }

    /**
     * Shows the interactor's cached settings at once, with a loading indicator only when the cache
     * is empty, then always refreshes from the service, even when no view is attached.
     */
    @Override
    public void loadSettings() {
        if (isViewAttached()) {
            List<NotificationSetting> allSettings = interactor.getNotificationSettings();
            // With an empty cache, items still holds the blank separator, so the view gets a
            // one-item list and sections [0, 0] behind the loading indicator.
            if (allSettings.isEmpty()) {
                getView().showLoading();
            }
            List<NotificationSettingItem> items = buildSettingItems(allSettings);
            if (items != null && !items.isEmpty()) {
                getView().showSettings(items);
                getView().showSections(countAlertSettings(allSettings));
            }
        }
        retrieveSettings();
    }
}
