/*
 * Keeps one enabled notification setting for the device overheat event on the server. start()
 * queues a job; onHandleWork() requests the user's notification settings, and
 * handleRetrieveResponse() checks them. If an enabled overheat setting already exists, the current
 * app build number is recorded through HashedFlagStore. If not, createOverheatSetting() sends a
 * create request and records the flag only after that request succeeds. Both requests build their
 * user context from the AppConfig singleton and go through the session's NotificationsImpl.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.overheatsetting;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import app.device.util.AppIotUtils;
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

import app.config.AppConfig;

import app.core.AppController;

import notifications.NotificationsImpl;

import securestore.HashedFlagStore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OverheatNotificationSettingCreateService extends JobIntentService {

    private static final String TAG = "OverheatNotificationSettingCreateService";
    /**
     * The hash of the fully qualified class name string gives one constant id, and every enqueue
     * of this class uses it, as JobIntentService expects for a given service class.
     */
    static final int JOB_ID = "com.jaltatia.hellotp.features.activitycenterold.setting.overheatsetting.OverheatNotificationSettingCreateService".hashCode();

    /**
     * The invoker is looked up on the AppController singleton at each call, not cached, so each
     * request uses whatever session is current at that moment.
     */
    private NotificationsImpl getIotInvoker() {
        return (NotificationsImpl) AppController.getInstance().getSessionHelper().getNotifications();
    }

    /**
     * A null response, null data, or data of any other type ends the job quietly: nothing is
     * created and no flag is set.
     */
    private void handleRetrieveResponse(IOTResponse response) {
        if (response == null
                || response.getData() == null
                || !(response.getData() instanceof RetrieveNotificationSettingsResponse)) {
            return;
        }

        // Both branches end by recording the flag, but on the create path that happens later, in
        // the create request's success callback.
        if (isOverheatNotificationEnabled((RetrieveNotificationSettingsResponse) response.getData())) {
            broadcastSettingsChanged();
        } else {
            createOverheatSetting();
        }
    }

    private static void enqueueService(Context context, Intent work) {
        enqueueWork(context, OverheatNotificationSettingCreateService.class, JOB_ID, work);
    }

    /**
     * Returns true only for a setting whose first event name equals the enum constant name
     * ignoring case and whose enabled flag, read through Utils.get with false as the fallback, is
     * true. For example, names ["temp_overheat"] with enabled true matches, while the same name
     * with enabled false keeps the loop going. A null list, null entries and settings with no
     * event names count as no match.
     */
    private boolean isOverheatNotificationEnabled(RetrieveNotificationSettingsResponse retrieveResponse) {

        List<NotificationSetting> settings = retrieveResponse.getSettings();
        if (settings == null) {
            return false;
        }

        // See if any setting matches the overheat event
        for (NotificationSetting setting : settings) {
            if (setting == null || setting.getEvent() == null ||
                    setting.getEvent().getNames() == null ||
                    setting.getEvent().getNames().isEmpty()) {
                continue;
            }

            // An enabled setting for the overheat event already exists
            String eventName = setting.getEvent().getNames().get(0);
            if (EventConstants.Device.TEMP_OVERHEAT.name().equalsIgnoreCase(eventName)
                    && Utils.get(setting.getEnabled(), false)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Despite the method name, nothing is broadcast here: it stores the app build number from
     * AppConfig as a flag in HashedFlagStore.
     */
    private void broadcastSettingsChanged() {

        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        HashedFlagStore.getInstance(this).setFlag(appConfig.getAppBuildNumber());
    }

    /**
     * The application context is used for both the Intent and the enqueue, so the queued work
     * holds no reference to the caller's activity.
     */
    public static void start(Context context) {
        Context appContext = context.getApplicationContext();
        Intent work = new Intent(appContext, OverheatNotificationSettingCreateService.class);
        enqueueService(appContext, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {

        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        // If the app is not ready, the job ends without sending a request, and nothing here
        // schedules another attempt.
        if (!appConfig.isAppReady()) {
            return;
        }

        RetrieveNotificationSettingsRequest request = new RetrieveNotificationSettingsRequest();
        // The same user context goes into the IOT request and the response handler's
        // DeviceRequestContext, so both refer to one user.
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(request)
                .withUserContext(userContext)
                .build();

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(userContext)
                .setNotifyContextSwitch(false)
                .build();
        getIotInvoker().invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // The base handler's onSuccess2 runs before this class checks the settings.
                handleRetrieveResponse(response);
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                // Errors and failures are only logged at debug level. The job sets no flag and
                // creates no setting in these cases.
                if (AppIotUtils.getExceptionMessage(response) != null) {
                    AppLog.debug(TAG, AppIotUtils.getExceptionMessage(response));
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (AppIotUtils.getResponseMessage(response) != null) {
                    AppLog.debug(TAG, AppIotUtils.getResponseMessage(response));
                }
            }
        });
    }

    /**
     * Builds a single setting for the TEMP_OVERHEAT event of type "IOT.DEVICE", with locale key
     * "key.temp-overheat" and group "global", and marks it both enabled and evaluate. It then
     * sends it in a create request with a newly built user context.
     */
    private void createOverheatSetting() {

        CreateNotificationSettingsRequest request = new CreateNotificationSettingsRequest();
        EventSetting eventSetting = new EventSetting();
        eventSetting.setNames(Arrays.asList(EventConstants.Device.TEMP_OVERHEAT.name()));
        eventSetting.setTypes(Arrays.asList("IOT.DEVICE"));
        NotificationSettingMeta meta = NotificationSettingMeta.builder()
                .localeKey("key.temp-overheat")
                .groupKey("global")
                .build();

        NotificationSetting setting = NotificationSetting.builder()
                .meta(meta)
                .event(eventSetting)
                .enabled(true)
                .evaluate(true)
                .build();
        // The request takes a list, so the one setting is wrapped in a mutable list.
        List<NotificationSetting> settings = new ArrayList<>();
        settings.add(setting);
        request.setSettings(settings);

        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        IOTRequest iotRequest = IOTRequest.builder()
                .withRequest(request)
                .withUserContext(userContext)
                .build();

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(userContext)
                .setNotifyContextSwitch(false)
                .build();
        getIotInvoker().invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                // The flag is recorded only after the server reports that the create succeeded.
                // Errors and failures below are just logged.
                broadcastSettingsChanged();
            }

            @Override
            public void onError(IOTResponse response) {
                super.onError(response);
                if (AppIotUtils.getExceptionMessage(response) != null) {
                    AppLog.debug(TAG, AppIotUtils.getExceptionMessage(response));
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (AppIotUtils.getResponseMessage(response) != null) {
                    AppLog.debug(TAG, AppIotUtils.getResponseMessage(response));
                }
            }
        });
    }
}
