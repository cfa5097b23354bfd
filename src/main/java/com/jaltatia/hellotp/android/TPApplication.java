/*
 * Starts the process-wide services and builds the shared managers once, in a fixed order, when the
 * process starts. onCreate first sets up the router and one cached thread pool, then hands that
 * pool to AsyncRunner and AppController, since the managers built later are passed
 * AppController.getInstance(). Next come logging, crash reporting, database sync, the managers,
 * the network request, the config, lifecycle observers, feature providers and startup tasks. The
 * getters only return the fields onCreate fills, so they yield null until it has run. The nested
 * ForegroundTracker keeps static background/resumed flags that isInBackground reads, shares one
 * Wi-Fi receiver across live activities and refreshes every app widget when the UI is hidden.
 */
package com.jaltatia.hellotp.android;

import com.alibaba.android.arouter.launcher.ARouter;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import app.config.AppConfig;
import app.core.AppController;
import app.core.WifiNetworkManager;
import app.device.sync.DatabaseFactory;
import app.device.sync.DeviceSync;
import app.config3.CloudConfigHelper;
import camera.snapshot.SnapshotCacheHolder;
import cloud.welnonex.CloudActivityProvider;
import concurrent.AsyncRunner;
import crash.reporting.CrashReportHelper;
import com.jaltatia.common.LogUtils;
import com.jaltatia.hellotp.appwidget.MainAppWidgetProvider;
import com.jaltatia.hellotp.appwidget.camera.singleevent.SingleCameraEventAppWidgetProvider;
import com.jaltatia.hellotp.appwidget.common.configure.AbstractAppWidgetConfigureActivity;
import com.jaltatia.hellotp.appwidget.onoff.OnOffAppWidgetProvider;
import com.jaltatia.hellotp.appwidget.preset.PresetAppWidgetProvider;
import com.jaltatia.hellotp.appwidget.scenes.single.SingleSceneWidgetProvider;
import com.jaltatia.hellotp.config.GlobalConfig;
import com.jaltatia.hellotp.dependencyinjection.AppDependencyResolver;
import com.jaltatia.hellotp.dependencyinjection.DependencyLookup;
import com.jaltatia.hellotp.device.DefaultDeviceManager;
import com.jaltatia.hellotp.device.DeviceManager;
import com.jaltatia.hellotp.features.rules.RulesComponentProvider;
import com.jaltatia.hellotp.features.rules.RulesComponentProviderImpl;
import com.jaltatia.hellotp.features.scene.SceneRepositoryProvider;
import com.jaltatia.hellotp.features.scene.SceneRepositoryProviderImpl;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.model.AppSettingsManager;
import com.jaltatia.hellotp.model.OnboardingManager;
import com.jaltatia.hellotp.model.BrivaLorManager;
import com.jaltatia.hellotp.model.TaskManager;
import com.jaltatia.hellotp.pushnotification.PushNotificationSettings;
import com.jaltatia.hellotp.service.appstartuptaskexecutor.AppStartUpTaskExecutor;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.hellotp.util.logging.LogConfigurator;
import com.jaltatia.libtpwifi.TPWifiManager;
import com.jaltatia.smarthome.core.AppContext;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.android.shared.ApplicationContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iotclient.ClientFactory;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import notifications.NotificationsProvider;
import notifications.NotificationsProviderImpl;

import io.reactivex.plugins.RxJavaPlugins;

public class TPApplication extends MultiDexApplication {

    private static final String LOG_TAG = "TPApplication";

    static {
        // Runs once when the class is loaded, before onCreate, so any error RxJava cannot deliver
        // goes to logRxJavaError instead of the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(TPApplication::logRxJavaError);
    }

    /**
     * Each manager and provider field below is assigned only in onCreate and is read through its
     * getter.
     */
    private AppManager appManager;

    private BrivaLorManager brivaLorManager;

    private DeviceManager deviceManager;

    private TaskManager taskManager;

    private OnboardingManager onboardingManager;

    private AppSettingsManager appSettingsManager;

    private DeviceSync databaseManager;

    /**
     * Cached pool: it creates threads on demand and reuses idle ones, with no upper bound. The
     * same instance backs AsyncRunner, AppController, CloudActivityProvider and getExecutor.
     */
    private ExecutorService executorService;

    private SceneRepositoryProvider sceneManager;

    private RulesComponentProvider rulesManager;

    private CloudActivityProvider activityEventManager;

    private NotificationsProvider activityCenterSettingManager;

    private DependencyLookup dependencyContainer;

    private SnapshotCacheHolder snapshotPreviewManager;

    private static void logRxJavaError(Throwable throwable) {
        // The empty message leaves the throwable's own stack trace as the only content of the log
        // entry.
        LogUtils.error("RxJavaThrowable", "", throwable);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Called before anything else so the code after it can reach the application through that
        // holder.
        com.jaltatia.libbaseui.base.core.AppContext.init(this);
        // The router the module providers (app.providers.Providers) and routed screens are found through.
        ARouter.init(this);

        // The pool has to exist before attach below and before CloudActivityProvider, both of
        // which receive it.
        executorService = Executors.newCachedThreadPool();
        AsyncRunner.setDefaultExecutor(executorService);
        // attach and adopt run before any manager is built, because each manager is constructed
        // with AppController.getInstance().
        AppController.getInstance().attach(this, executorService);
        // AppController hands out the managers this builds, as it builds them: the next ones read them there.
        AppController.getInstance().adopt(this);

        Logger2.info(LOG_TAG, "TPApplication created");

        CloudConfigHelper.getInstance((AppContext) getApplicationContext());

        // initialize analytics tracker
        AnalyticsTracker.setAnalyticsEnabled(AppController.getInstance(), AnalyticsTracker.isAnalyticsEnabled(AppController.getInstance()));

        CrashReportHelper.initCrashReporting(this);

        GlobalConfig.setInstance(new GlobalConfig());

        // FINEST lets records of every java.util.logging level through for this class's logger.
        Logger.getLogger(TPApplication.class.getSimpleName()).setLevel(Level.FINEST);

        // Production mode is simply the opposite of the debuggable flag, and it picks the logging
        // setup on the next line.
        boolean production = !((AppContext) this).isDebuggable();
        LogConfigurator.INSTANCE.configure(this, production, 6);

        // Runs before the managers below are built, so getDatabaseManager already returns the
        // DeviceSync instance by the time they are constructed.
        initializeDatabaseManager();

        ApplicationContext.getInstance().setApplicationContext(this);

        //initialize deviceManager
        deviceManager = new DefaultDeviceManager(this);

        appManager = new AppManager(AppController.getInstance(), this.getApplicationContext());
        brivaLorManager = new BrivaLorManager(AppController.getInstance(), this.getApplicationContext());
        taskManager = new TaskManager(AppController.getInstance(), this.getApplicationContext());
        onboardingManager = new OnboardingManager(AppController.getInstance(), this.getApplicationContext());
        appSettingsManager = new AppSettingsManager(AppController.getInstance(), this.getApplicationContext());

        // LOLLIPOP_MR1 is API 22; on older releases the Wi-Fi network request is never started.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Logger2.info(LOG_TAG, "startNetworkRequest");
            WifiNetworkManager.getInstance().startNetworkRequest(this, false);
        }

        // As in AppController.initialize: the terminal ids and the application the config reads.
        AppConfig.getOrCreateInstance(this).init(this);
        AppConfig.getOrCreateInstance(this).setStartupFlag(false);

        app.rating.AnalyticsTracker.initialize(this);

        // One tracker instance is registered twice: the activity callbacks count activities and
        // watch resumes, and the component callbacks deliver onTrimMemory.
        ForegroundTracker tracker = new ForegroundTracker(this);
        registerActivityLifecycleCallbacks(tracker);
        registerComponentCallbacks(tracker);
        registerActivityLifecycleCallbacks(new LanguageLifeCycleCallBackObserver(this));

        sceneManager = new SceneRepositoryProviderImpl(this);

        rulesManager = new RulesComponentProviderImpl(this);

        // The activity-center client shares the application's thread pool rather than creating its
        // own.
        activityEventManager = new CloudActivityProvider(
                ClientFactory.getActivityCenterClient(),
                executorService);

        activityCenterSettingManager = new NotificationsProviderImpl(this);

        dependencyContainer = new AppDependencyResolver(this);

        snapshotPreviewManager = new SnapshotCacheHolder(this);

        // Re-applies the stored push-notification choice at startup, in the same way as the
        // analytics setting above.
        PushNotificationSettings.apply(this, PushNotificationSettings.isEnabled(this));

        AppStartUpTaskExecutor.start(this);

        // Comes after every manager and provider has been assigned, so services started here can
        // read them from this application.
        AppController.getInstance().initializeServices(this, AppConfig.getOrCreateInstance(this));

        TPWifiManager.getInstance().initialize(this);
    }

    public AppManager getAppManager() {
        return appManager;
    }

    public BrivaLorManager getBrivaLorManager() {
        return brivaLorManager;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public OnboardingManager getOnboardingManager() {
        return onboardingManager;
    }

    public AppSettingsManager getAppSettingsManager() {
        return appSettingsManager;
    }

    /**
     * Protected so a subclass can supply a different DeviceSync. The response handler only logs,
     * so a failed database setup does not stop onCreate.
     */
    protected void initializeDatabaseManager() {
        this.databaseManager =
                new DeviceSync(
                        AppController.getInstance(),
                        DatabaseFactory.getDatabaseManager(this),
                        new AndroidResponseHandler() {
                            @Override
                            public void onSuccess2(IOTResponse iotResponse) {
                                Logger2.info(LOG_TAG, "onComplete finished initializeDatabaseManager");
                            }

                            @Override
                            public void onFailure2(IOTResponse iotResponse) {
                                Logger2.error(LOG_TAG, "onFailed to initializeDatabaseManager");
                            }

                            @Override
                            public void onError(IOTResponse iotResponse) {
                                Logger2.error(LOG_TAG, "onException to initializeDatabaseManager");
                                // A response can carry no exception, so the stack trace is only
                                // logged when one is present.
                                if (iotResponse.getException() != null) {
                                    String exception = Log.getStackTraceString(iotResponse.getException());
                                    Logger2.error(LOG_TAG, exception);
                                }
                            }
                        });
    }

    public DeviceSync getDatabaseManager() {
        return databaseManager;
    }

    /**
     * The default {@link Executor} for running async operations.
     *
     * @return The default {@link Executor}
     */
    public Executor getExecutor() {
        // The cached pool created in onCreate; it is null if called before onCreate.
        return executorService;
    }

    public SceneRepositoryProvider getSceneManager() {
        return sceneManager;
    }

    public DeviceManager getDeviceManager() {
        return deviceManager;
    }

    public RulesComponentProvider getRulesManager() {
        return rulesManager;
    }

    public CloudActivityProvider getActivityEventManager() {
        return activityEventManager;
    }

    public NotificationsProvider getActivityCenterSettingManager() {
        return activityCenterSettingManager;
    }

    public DependencyLookup getDependencyContainer() {
        return dependencyContainer;
    }

    public SnapshotCacheHolder getSnapshotPreviewManager() {
        return snapshotPreviewManager;
    }

    /**
     * Flag to check if whether the app has completely switched to background.
     *
     * @return true if the app is in background
     */
    public boolean isInBackground() {
        // The flag is static, so it reflects the one tracker registered in onCreate.
        return ForegroundTracker.background;
    }

    /**
     * Asks each widget provider to redraw: main, on/off, preset, single camera event and single
     * scene.
     */
    private void refreshAppWidgets() {
        MainAppWidgetProvider.updateAllWidgets(getApplicationContext());
        OnOffAppWidgetProvider.requestUpdate(getApplicationContext());
        PresetAppWidgetProvider.updateAllWidgets(getApplicationContext());
        SingleCameraEventAppWidgetProvider.updateAll(getApplicationContext());
        SingleSceneWidgetProvider.updateAll(getApplicationContext());
    }

    /**
     * Tracks when the app has moved to background, i.e. its UI was hidden.
     * The background flag is cleared 2 seconds after an {@link Activity} is resumed.
     */
    private static class ForegroundTracker implements Application.ActivityLifecycleCallbacks,
            ComponentCallbacks2 {

        /**
         * background turns true when onTrimMemory reports the UI hidden, and turns false 2000 ms
         * after a resume that happens while it is set.
         */
        private static boolean background;

        /**
         * Set on every activity resume and cleared only when a widget configure activity pauses;
         * onTrimMemory refreshes widgets only while it is true.
         */
        private static boolean resumed;

        private final long delayMillis = 2000;

        private final TPApplication application;

        /**
         * One receiver shared by all live activities: registered when the first is created and
         * unregistered when the last is destroyed.
         */
        private WifiBroadcastReceiver wifiReceiver;
        /**
         * Number of activities created but not yet destroyed; it decides when the shared receiver
         * is registered and removed.
         */
        private int createdActivities;

        /**
         * The no-argument Handler binds to the looper of the thread that creates it, here the main
         * thread during onCreate, so the runnable runs there.
         */
        private Handler handler = new Handler();

        private Runnable backgroundCheckRunnable = new Runnable() {
            @Override
            public void run() {
                background = false;
            }
        };

        private ForegroundTracker(TPApplication application) {
            this.application = application;
        }

        @Override
        public void onActivityCreated(android.app.Activity activity, Bundle bundle) {
            // Post-increment compares the old count: going from 0 to 1 registers the receiver,
            // while 1 to 2 and later only count.
            if (createdActivities++ == 0) {
                wifiReceiver = new WifiBroadcastReceiver();
                WifiBroadcastReceiver.registerReceiver(application, wifiReceiver);
            }
        }

        @Override
        public void onActivityResumed(android.app.Activity activity) {
            resumed = true;

            // Example: the UI is hidden, onTrimMemory sets background, the user returns, and this
            // resume posts the check; 2000 ms later background is false again.
            if (background) {
                postBackgroundCheck();
            }
        }

        @Override
        public void onActivityPaused(android.app.Activity activity) {
            // Only widget configure activities clear the flag, so after one pauses, a UI-hidden
            // event does not refresh widgets until another activity resumes.
            if (activity instanceof AbstractAppWidgetConfigureActivity) {
                resumed = false;
            }
        }

        @Override
        public void onActivityDestroyed(android.app.Activity activity) {
            // Pre-decrement checks the new count: going from 1 to 0 unregisters the receiver and
            // drops the reference.
            if (--createdActivities == 0) {
                WifiBroadcastReceiver.unregisterReceiver(application, wifiReceiver);
                wifiReceiver = null;
            }
        }

        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN is the level the system reports when the process's whole UI
            // has gone out of view.
            if (level == TRIM_MEMORY_UI_HIDDEN) {
                background = true;

                if (background && resumed && true) {
                    application.refreshAppWidgets();
                }
            }
        }

        private void postBackgroundCheck() {
            // Removing the pending run first means repeated resumes within 2000 ms restart the
            // delay instead of queuing several runs.
            handler.removeCallbacks(backgroundCheckRunnable);
            handler.postDelayed(backgroundCheckRunnable, delayMillis);
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override
        public void onLowMemory() {
        }

        @Override
        public void onActivityStarted(android.app.Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(android.app.Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityStopped(android.app.Activity activity) {
        }
    }
}
