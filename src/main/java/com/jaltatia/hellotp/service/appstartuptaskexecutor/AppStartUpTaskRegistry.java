/*
 * Builds the list of start-up tasks that the executor submits. Each call makes a new list of
 * anonymous tasks that capture the given context. Most of them read AppConfig when they run and
 * act only when the app is ready on a supported platform. The tasks start a feature manager or a
 * repository, or start services that create notification settings for the current build.
 */
package com.jaltatia.hellotp.service.appstartuptaskexecutor;

import android.content.Context;

import app.config.AppConfig;
import app.core.AppController;

import com.jaltatia.hellotp.domain.lorletec.LorleTecRepository;
import com.jaltatia.hellotp.features.activitycenterold.setting.overheatsetting.OverheatNotificationSettingCreateService;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager;
import com.jaltatia.hellotp.features.lanmetro.expirednotification.LanmeTroExpiredNotificationSettingCreateService;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.coroutines.CoroutinesExtKt;

import notificationsettings.ExpiredNotificationSettingsStore;

import securestore.HashedFlagStore;

import java.util.ArrayList;
import java.util.List;

public class AppStartUpTaskRegistry {
    private static final String TAG = AppStartUpTaskRegistry.class.getSimpleName();
    /**
     * Double-brace initialization builds an anonymous ArrayList subclass; insertion order is not
     * an execution order, since each task is submitted to the executor on its own.
     */
    static List getTasks(final Context context) {
        return new ArrayList<AppStartUpTask>() {
            {
                add(new AppStartUpTask() {
                    @Override
                    public void execute() {
                        final LanmeTroManager manager = (LanmeTroManager) AppController.getInstance().getDependencyContainer().get(LanmeTroManager.class);
                        // The manager is started with a fresh job scope before refreshAll; only a
                        // failure of refreshAll is caught and logged here.
                        manager.startAll(CoroutinesExtKt.newScope(CoroutinesExtKt.newJob()));
                        try {
                            manager.refreshAll();
                        } catch (Exception exception) {
                            AppLog.warn(TAG, AppLog.getStackTraceString(exception));
                        }
                    }
                });

                add(new AppStartUpTask() {
                    @Override
                    public void execute() {
                        AppConfig config = AppConfig.getOrCreateInstance(context);

                        if (config.isAppReady() && config.isSupportedPlatform()) {
                            HashedFlagStore flagStore = HashedFlagStore.getInstance(context);
                            // The hashed flag is keyed by build number, so the overheat settings
                            // service is started whenever that flag is not set for the current
                            // build.
                            if (!flagStore.isFlagSet(config.getAppBuildNumber())) {
                                OverheatNotificationSettingCreateService.start(context);
                            }
                        }
                    }
                });

                add(new AppStartUpTask() {
                    @Override
                    public void execute() {
                        AppConfig config = AppConfig.getOrCreateInstance(context);

                        if (config.isAppReady() && config.isSupportedPlatform()) {
                            ExpiredNotificationSettingsStore settingsStore = ExpiredNotificationSettingsStore.getInstance(context);
                            // The service starts only when none of the three settings exists for
                            // this build; if any one of trial ended, subscription expired or
                            // payment failed is present, the service is not started.
                            if (!settingsStore.hasTrialEndedSetting(config.getAppBuildNumber()) &&
                                    !settingsStore.hasSubscriptionExpiredSetting(config.getAppBuildNumber()) &&
                                    !settingsStore.hasPaymentFailedSetting(config.getAppBuildNumber())) {
                                LanmeTroExpiredNotificationSettingCreateService.start(context);
                            }
                        }
                    }
                });

                add(new AppStartUpTask() {
                    @Override
                    public void execute() {

                    }
                });

                add(() -> {
                    try {
                        AppConfig config = AppConfig.getOrCreateInstance(context);

                        // Returns before touching the repository, so it is attached and marked
                        // running only when the app is ready on a supported platform.
                        if (!config.isAppReady() || !config.isSupportedPlatform()) {
                            return;
                        }

                        final LorleTecRepository lorleTecRepository = (LorleTecRepository) AppController.getInstance().getDependencyContainer().get(LorleTecRepository.class);
                        // The scope is attached before setRunning(true); the whole block sits
                        // inside the try, so failures here are logged rather than thrown to the
                        // executor.
                        lorleTecRepository.attachScope(CoroutinesExtKt.newScope(CoroutinesExtKt.newJob()));
                        lorleTecRepository.setRunning(true);
                    } catch (Exception exception) {
                        AppLog.warn(TAG, AppLog.getStackTraceString(exception));
                    }
                });
            }
        };
    }
}
