/*
 * Background job that makes sure the signed-in account has an enabled overheat notification
 * setting in the cloud. onHandleWork fetches the account's notification settings and passes the
 * reply to handleRetrieveResponse. If an enabled setting whose first event name is the overheat
 * event already exists, it only records that in OverheatSettingPersistence under the account id.
 * Otherwise it sends a create request and records the same flag only after that request succeeds.
 * Failures and exceptions are only logged, with error display turned off, so nothing is saved in
 * those cases.
 */
package com.jaltatia.hellotp.features.activitycenter.setting.overheatsetting;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.JobIntentService;

import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.activitycenter.setting.ActivityCenterSettings;
import com.jaltatia.hellotp.service.ServiceJobIds;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AppResponseConfiguration;
import com.jaltatia.hellotp.util.IotResponseCallback;
import app.device.util.AppIotUtils;
import com.jaltatia.sdk_shim.ContextConverter;
import app.config.AppConfig;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Service for defaulting overheat settings to on.
 */

public class OverheatNotificationSettingCreateService extends JobIntentService {

    private static final String LOG_TAG = OverheatNotificationSettingCreateService.class.getSimpleName();
    /**
     * JobIntentService needs one fixed job id per service class for enqueueWork. It is taken once,
     * when the class loads.
     */
    static final int JOB_ID = ServiceJobIds.nextJobId();

    /**
     * Start service to initialize overheat settings to enabled state if app-cloud does not contain an enabled overheat setting.
     */
    public static void startService(Context context) {
        Intent intent = new Intent(context, OverheatNotificationSettingCreateService.class);
        // Queues the work instead of running it here; onHandleWork later runs it on the job's
        // background thread.
        enqueueOverheatSetting(context, intent);
    }

    private static void enqueueOverheatSetting(Context context, Intent work) {
        enqueueWork(context, OverheatNotificationSettingCreateService.class,
                JOB_ID, work);
    }

    private void handleRetrieveResponse(IOTResponse iotResponse) {
        // A missing reply, or data of some other type, ends the flow with nothing created and
        // nothing saved.
        if (iotResponse != null && iotResponse.getData() != null
                && iotResponse.getData() instanceof RetrieveNotificationSettingsResponse) {
            RetrieveNotificationSettingsResponse response =
                    (RetrieveNotificationSettingsResponse) iotResponse.getData();
            if (hasEnabledOverheatSetting(response)) {
                saveOverheatSettingState();
            } else {
                createOverheatSetting();
            }
        }
    }

    /**
     * Scans every setting for one whose first event name equals the overheat event name, ignoring
     * case, and whose enabled flag is true. False is passed as the fallback for a missing enabled
     * flag. Settings with a null event or an empty name list are skipped. A disabled overheat
     * setting therefore counts as absent, and a new enabled one is created.
     */
    private boolean hasEnabledOverheatSetting(RetrieveNotificationSettingsResponse response) {
        boolean hasEnabledSetting = false;
        List<NotificationSetting> notificationSettings = response.getSettings();
        if (notificationSettings != null) {
            for (NotificationSetting setting : notificationSettings) {
                if (setting != null && setting.getEvent() != null
                        && setting.getEvent().getNames() != null
                        && !setting.getEvent().getNames().isEmpty()) {
                    String eventName = setting.getEvent().getNames().get(0);
                    if (EventConstants.Device.TEMP_OVERHEAT.name().equalsIgnoreCase(eventName)
                            && Utils.getBooleanValue(setting.getEnabled(), false)) {
                        hasEnabledSetting = true;
                        break;
                    }
                }
            }
        }

        return hasEnabledSetting;
    }

    /**
     * Sends a single setting for the overheat event of type IOT.DEVICE, with meta locale key
     * key.temp-overheat in group global, marked enabled and to be evaluated.
     */
    private void createOverheatSetting() {
        CreateNotificationSettingsRequest request = new CreateNotificationSettingsRequest();
        EventSetting overheatEventSetting = new EventSetting();
        overheatEventSetting.setNames(Arrays.asList(EventConstants.Device.TEMP_OVERHEAT.name()));
        overheatEventSetting.setTypes(Arrays.asList("IOT.DEVICE"));
        NotificationSettingMeta meta = NotificationSettingMeta.builder()
                .localeKey("key.temp-overheat")
                .groupKey("global")
                .build();

        NotificationSetting overheatNotificationSetting = NotificationSetting.builder()
                .meta(meta)
                .event(overheatEventSetting)
                .enabled(true)
                .evaluate(true)
                .build();

        List<NotificationSetting> notificationSettingList = new ArrayList<>();
        notificationSettingList.add(overheatNotificationSetting);
        request.setSettings(notificationSettingList);
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        IOTRequest<CreateNotificationSettingsRequest> iotRequest = IOTRequest.builder()
                .withRequest(request)
                .withUserContext(userContext).build();
        AppResponseConfiguration appResponseConfiguration
                = new AppResponseConfiguration.AppResponseConfigurationBuilder().userContext(userContext)
                .showErrors(false)
                .build();
        getIotInvoker().invoke(iotRequest, new IotResponseCallback(appResponseConfiguration) {
            @Override
            public void onSuccess(IOTResponse iotResponse) {
                super.onSuccess(iotResponse);
                // The persistence flag is written only after the cloud accepts the create request.
                saveOverheatSettingState();
            }

            @Override
            public void onFailed(IOTResponse iotResponse) {
                // onFailed only logs; no state is saved.
                if (ContextConverter.failureMessage(iotResponse) != null) {
                    AppLog.log(LOG_TAG, ContextConverter.failureMessage(iotResponse));
                }
            }

            @Override
            public void onException(IOTResponse iotResponse) {
                super.onException(iotResponse);
                if (ContextConverter.exceptionMessage(iotResponse) != null) {
                    AppLog.log(LOG_TAG, ContextConverter.exceptionMessage(iotResponse));
                }
            }
        });
    }

    /**
     * Assumes the application's client provider returns an ActivityCenterSettings; any other
     * client type makes this cast throw ClassCastException.
     */
    private ActivityCenterSettings getIotInvoker() {
        TPApplication app = (TPApplication) getApplication();
        return (ActivityCenterSettings) app.getClientProvider().getClient();
    }

    private void saveOverheatSettingState() {
        // The flag is stored per account, so it is keyed by the current account id from AppConfig.
        OverheatSettingPersistence persistence = OverheatSettingPersistence.getInstance(this);
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        persistence.setOverheatSettingCreated(appConfig.getAccountId());
    }

    @Override
    protected void onHandleWork(@NonNull Intent intent) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);
        // Without a login there is no user context for the request, so the work ends without
        // contacting the cloud.
        if (appConfig.isLoggedIn()) {
            RetrieveNotificationSettingsRequest retrieveNotificationSettingsRequest
                    = new RetrieveNotificationSettingsRequest();
            UserContext userContext = AppIotUtils.newUserContext(appConfig);
            IOTRequest<RetrieveNotificationSettingsRequest> iotRequest = IOTRequest.builder()
                    .withRequest(retrieveNotificationSettingsRequest)
                    .withUserContext(userContext).build();
            AppResponseConfiguration appResponseConfiguration
                    = new AppResponseConfiguration.AppResponseConfigurationBuilder().userContext(userContext)
                    .showErrors(false)
                    .build();
            getIotInvoker().invoke(iotRequest, new IotResponseCallback(appResponseConfiguration) {
                @Override
                public void onSuccess(IOTResponse iotResponse) {
                    super.onSuccess(iotResponse);
                    handleRetrieveResponse(iotResponse);
                }

                @Override
                public void onFailed(IOTResponse iotResponse) {
                    if (ContextConverter.failureMessage(iotResponse) != null) {
                        AppLog.log(LOG_TAG, ContextConverter.failureMessage(iotResponse));
                    }
                }

                @Override
                public void onException(IOTResponse iotResponse) {
                    super.onException(iotResponse);
                    if (ContextConverter.exceptionMessage(iotResponse) != null) {
                        AppLog.log(LOG_TAG, ContextConverter.exceptionMessage(iotResponse));
                    }
                }
            });
        }
    }
}
