/*
 * Runs as a JobIntentService job that, once the app is ready, fetches the user's notification
 * settings. It notes which of three LanmeTro events (trial ended, subscription expired, payment
 * failed) already have an enabled setting. It records those in ExpiredNotificationSettingsStore
 * with the app build number and sends one create request for the rest. Three instance flags carry
 * state between these steps, so readExistingSettings must run before the record calls and
 * createMissingSettings. Both network calls are asynchronous and report problems only through
 * debug logs.
 */
package com.jaltatia.hellotp.features.lanmetro.expirednotification;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import app.config.AppConfig;
import app.core.AppController;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.events.EventConstants;
import com.midetec.notifications.impl.CreateNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsRequest;
import com.midetec.notifications.impl.RetrieveNotificationSettingsResponse;
import com.midetec.notifications.model.EventSetting;
import com.midetec.notifications.model.NotificationSetting;
import com.midetec.notifications.model.NotificationSettingMeta;

import notificationsettings.ExpiredNotificationSettingsStore;
import notifications.NotificationsImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates the LanmeTro trial ended, subscription expired and payment failed notification settings
 * that are not enabled yet.
 */
public class LanmeTroExpiredNotificationSettingCreateService extends JobIntentService {

    private static final String TAG = LanmeTroExpiredNotificationSettingCreateService.class.getSimpleName();
    /**
     * The id is derived from a fixed name string, so it is the same across runs, and
     * JobIntentService needs the same id for every enqueue of this service.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.features.lanmetro.expirednotification.LanmeTroExpiredNotificationSettingCreateService".hashCode();

    /**
     * Each flag starts false and becomes true only when an enabled setting for its event is found,
     * so false means that setting will be created.
     */
    private boolean subscriptionExpiredEnabled;
    private boolean trialEndedEnabled;
    private boolean paymentFailedEnabled;

    public LanmeTroExpiredNotificationSettingCreateService() {
        this.trialEndedEnabled = false;
        this.subscriptionExpiredEnabled = false;
        this.paymentFailedEnabled = false;
    }

    /**
     * Uses the application context for the intent and the enqueue, so the queued work keeps no
     * Activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), LanmeTroExpiredNotificationSettingCreateService.class);
        enqueueWork(context.getApplicationContext(), intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);

        // Nothing is requested until AppConfig reports the app ready; otherwise the job ends
        // without creating or recording anything.
        if (!appConfig.isAppReady()) {
            return;
        }

        RetrieveNotificationSettingsRequest request = new RetrieveNotificationSettingsRequest();

        UserContext userContext = AppIotUtils.newUserContext(appConfig);

        // The same user context goes into both the request and the DeviceRequestContext. Context
        // switch notification is turned off for this background call.
        IOTRequest notificationRequest = IOTRequest.builder().withRequest(request).withUserContext(userContext).build();
        final DeviceRequestContext deviceContext = new DeviceRequestContext.Builder()
                .setUserContext(userContext)
                .setNotifyContextSwitch(false)
                .build();

        // The settings are handled in the success callback; errors and failures only log a message
        // when one is present.
        getNotificationApi().invoke(notificationRequest, new DeviceResponseHandler(deviceContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                handleSettingsResponse(response);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                if (AppIotUtils.getExceptionMessage(response) != null) {
                    Logger2.debug(TAG, AppIotUtils.getExceptionMessage(response));
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (AppIotUtils.getResponseMessage(response) != null) {
                    Logger2.debug(TAG, AppIotUtils.getResponseMessage(response));
                }
            }
        });

    }

    /**
     * Only the first event name of each setting is compared, ignoring case, and a setting counts
     * only when its enabled flag is true. Null entries and empty name lists are skipped. For
     * example, an enabled TRIAL_ENDED plus a disabled SUBSCRIPTION_EXPIRED leaves only
     * trialEndedEnabled true. Flags are never reset here.
     */
    private void readExistingSettings(RetrieveNotificationSettingsResponse response) {

        List<NotificationSetting> settings = response.getSettings();
        if (settings == null) {
            return;
        }

        for (NotificationSetting setting : settings) {
            if (setting == null || setting.getEvent() == null || setting.getEvent().getNames() == null || setting.getEvent().getNames().isEmpty()) {
                continue;
            }

            String firstEventName = setting.getEvent().getNames().get(0);
            if (EventConstants.LanmeTro.SUBSCRIPTION_EXPIRED.name().equalsIgnoreCase(firstEventName) && Utils.get(setting.getEnabled(), false)) {
                subscriptionExpiredEnabled = true;
            }
            if (EventConstants.LanmeTro.TRIAL_ENDED.name().equalsIgnoreCase(firstEventName) && Utils.get(setting.getEnabled(), false)) {
                trialEndedEnabled = true;
            }
            if (EventConstants.LanmeTro.PAYMENT_FAILED.name().equalsIgnoreCase(firstEventName) && Utils.get(setting.getEnabled(), false)) {
                paymentFailedEnabled = true;
            }

            // All three settings found, stop scanning
            if (trialEndedEnabled && subscriptionExpiredEnabled && paymentFailedEnabled) {
                return;
            }
        }
    }

    private static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, LanmeTroExpiredNotificationSettingCreateService.class, JOB_ID, intent);
    }

    /**
     * A null response, null data or data of another type stops here, so nothing is recorded or
     * created.
     */
    private void handleSettingsResponse(IOTResponse iotResponse) {
        if (iotResponse == null || iotResponse.getData() == null ||
                !(iotResponse.getData() instanceof RetrieveNotificationSettingsResponse)) {
            return;
        }

        RetrieveNotificationSettingsResponse settingsResponse = (RetrieveNotificationSettingsResponse) iotResponse.getData();

        readExistingSettings(settingsResponse);

        // Each enabled event is recorded in the store before the missing settings are created.
        if (subscriptionExpiredEnabled) {
            notifySubscriptionExpired();
        }

        if (trialEndedEnabled) {
            notifyTrialEnded();
        }

        if (paymentFailedEnabled) {
            notifyPaymentFailed();
        }

        createMissingSettings();
    }

    /**
     * Index 0, 1 and 2 select trial ended, subscription expired and payment failed, and
     * getLocaleKey must use the same mapping. Any other index leaves the event names unset and
     * gets the locale key global. Built settings are enabled and evaluated, in the global group.
     */
    private NotificationSetting buildEventSetting(int count) {
        EventSetting eventSetting = new EventSetting();

        if (count == 0) {
            eventSetting.setNames(Arrays.asList(EventConstants.LanmeTro.TRIAL_ENDED.name()));
        } else if (count == 1) {
            eventSetting.setNames(Arrays.asList(EventConstants.LanmeTro.SUBSCRIPTION_EXPIRED.name()));
        } else if (count == 2) {
            eventSetting.setNames(Arrays.asList(EventConstants.LanmeTro.PAYMENT_FAILED.name()));
        }
        eventSetting.setTypes(Arrays.asList("KASA_CARE"));

        NotificationSettingMeta meta = NotificationSettingMeta.builder()
                .localeKey(getLocaleKey(count))
                .groupKey("global")
                .build();

        return NotificationSetting.builder()
                .meta(meta)
                .event(eventSetting)
                .enabled(Boolean.TRUE)
                .evaluate(Boolean.TRUE)
                .build();
    }

    private String getLocaleKey(int count) {
        switch (count) {
            case 0:
                return "key.free-trial-ended";
            case 1:
                return "key.subscription-expired";
            case 2:
                return "key.payment-failed";
            default:
                return "global";
        }

    }

    /**
     * Calls to create any notification settings that do not exist on the server to the server.
     */
    private void createMissingSettings() {
        // If everything exists then do not call network APIs
        if (trialEndedEnabled && subscriptionExpiredEnabled && paymentFailedEnabled) {
            return;
        }

        // Missing settings go into one request, in the order trial ended, subscription expired,
        // payment failed. Continuing the example above, it holds subscription expired and payment
        // failed.
        CreateNotificationSettingsRequest createRequest = new CreateNotificationSettingsRequest();

        List<NotificationSetting> createSettings = new ArrayList<>();
        if (!trialEndedEnabled) {
            NotificationSetting ns = buildEventSetting(0);
            createSettings.add(ns);
        }
        if (!subscriptionExpiredEnabled) {
            NotificationSetting ns = buildEventSetting(1);
            createSettings.add(ns);
        }
        if (!paymentFailedEnabled) {
            NotificationSetting ns = buildEventSetting(2);
            createSettings.add(ns);
        }
        createRequest.setSettings(createSettings);

        // A fresh user context is built from AppConfig for this second request.
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        UserContext userContext = AppIotUtils.newUserContext(appConfig);

        IOTRequest createRequestWrapper = IOTRequest.builder().withRequest(createRequest).withUserContext(userContext).build();

        final DeviceRequestContext deviceContext = new DeviceRequestContext.Builder()
                .setUserContext(userContext)
                .setNotifyContextSwitch(false)
                .build();

        getNotificationApi().invoke(createRequestWrapper, new DeviceResponseHandler(deviceContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // A successful create writes the trial-ended record with the current build number.
                notifyTrialEnded();
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                if (AppIotUtils.getExceptionMessage(response) != null) {
                    Logger2.debug(TAG, AppIotUtils.getExceptionMessage(response));
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (AppIotUtils.getResponseMessage(response) != null) {
                    Logger2.debug(TAG, AppIotUtils.getResponseMessage(response));
                }
            }
        });
    }

    /**
     * The session's notifications object is cast to NotificationsImpl to reach invoke; any other
     * implementation would throw ClassCastException.
     */
    private NotificationsImpl getNotificationApi() {
        AppController appController = AppController.getInstance();
        return (NotificationsImpl) appController.getSessionHelper().getNotifications();
    }

    /**
     * These record methods store the current app build number through
     * ExpiredNotificationSettingsStore.
     */
    private void notifySubscriptionExpired() {
        ExpiredNotificationSettingsStore.getInstance(this).recordExpirySetting(AppConfig.getOrCreateInstance(this).getAppBuildNumber());
    }

    private void notifyTrialEnded() {
        ExpiredNotificationSettingsStore.getInstance(this).recordTrialEndedSetting(AppConfig.getOrCreateInstance(this).getAppBuildNumber());
    }

    private void notifyPaymentFailed() {
        ExpiredNotificationSettingsStore.getInstance(this).recordExpirySetting(AppConfig.getOrCreateInstance(this).getAppBuildNumber());
    }
    
}
