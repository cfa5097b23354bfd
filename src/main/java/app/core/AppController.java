/*
 * Holds the app-wide singleton that owns the executor and the managers, reachable through
 * getInstance. It is set up one of two ways: initialize builds every manager, registers the
 * lifecycle trackers and then runs initializeServices, or an application calls attach, builds the
 * managers itself and calls adopt so that most getters forward to it. The static application field
 * and the executor are shared by both paths and must be set before any manager reads them.
 * ForegroundTracker keeps a static background flag, raised when the UI is hidden and cleared
 * shortly after a resume, and shares one Wi-Fi receiver among all live activities.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import app.config.AppConfig;
import app.device.sync.DatabaseFactory;
import app.device.sync.DeviceSync;
import app.callback3.StreamManager;
import app.login.presenter.PresenterProvider;
import app.media3.CameraPskManager;
import app.upnp.UpnpManager;
import app.video.VideoFiles;
import app.wifi.DeviceInfoManager;
import app.functional.ThrowingConsumer;
import appcontext.AppContextHolder;
import camera.snapshot.SnapshotCacheHolder;
import cloud.DatabaseHolder;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import cloud.welnonex.CloudActivityProvider;
import cloud.CloudContext;
import concurrent.AsyncRunner;
import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.cloud.define.EnumAccountStatus;
import com.jaltatia.common.LogUtils;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.android.WifiBroadcastReceiver;
import com.jaltatia.hellotp.dependencyinjection.AppDependencyResolver;
import com.jaltatia.hellotp.dependencyinjection.DependencyLookup;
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
import com.jaltatia.hellotp.service.appstartuptaskexecutor.AppStartUpTaskExecutor;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libcloud.repository.TCAccountRepository;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libtpappcommonmedia.utils.FdSanitizer;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.android.shared.SDKAccountManager;
import com.midetec.iot.IOTResponse;
import com.midetec.iotclient.ClientFactory;
import location.LocationModule;
import location.LocationModuleImpl;
import notifications.NotificationsProvider;
import notifications.NotificationsProviderImpl;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppController {

    /**
     * Tag for this class's log lines; getLogTag exposes it to the anonymous database callbacks
     * below and to other classes in this package.
     */
    private static final String logTag = "l";

    public static AppController getInstance() {
        return InstanceHolder.instance;
    }

    static String getLogTag() {
        return AppController.logTag;
    }

    /**
     * Static so getApplication works without the instance; set by initialize or attach, and null
     * before either has run.
     */
    private static Application application; // don't set externally

    /**
     * Managers built by initialize; once adopt has run, the getters skip these fields and ask the
     * adopted application instead.
     */
    private AppManager appManager;
    private BrivaLorManager brivaLorManager;
    private TaskManager taskManager;
    private ForegroundTracker appLifecycleTracker;
    private OnboardingManager onboardingManager;
    private AppSettingsManager appSettingsManager;
    private DeviceSync databaseManager;
    private SceneRepositoryProvider sceneManager;
    private RulesComponentProvider ruleManager;
    private CloudActivityProvider activityCenterClient;
    private LocationModule deviceClient;
    private NotificationsProvider sessionHelper;
    private DependencyLookup dependencyContainer;
    private SnapshotCacheHolder featureRegistry;
    private DeviceManager deviceManager;
    /** The application that builds the managers itself (TPApplication), once it is adopted. */
    private TPApplication adopted;

    /**
     * Set by initialize (a new cached pool) or by attach (the caller's executor); null until then,
     * so getExecutor returns null before set-up.
     */
    private ExecutorService executorService;

    static {
        // Logs errors passed to the global Rx error handler.
        RxJavaPlugins.setErrorHandler( val -> LogUtils.error("RxJavaThrowable","", (Throwable) val));
        // The purge properties are read once, when RxJava's scheduler classes are first loaded, so
        // they are set here in the class initializer before any Rx work runs.
        configureRxJava();
        // Sends errors that reach the global Rx handler to logException; accept casts each item to
        // Throwable before handling it.
        RxJavaPlugins.setErrorHandler( new ThrowingConsumer(){
            public void handle(Throwable throwable) {
                app.logging2.AppLog.logException(throwable,"");
            }

            @Override
            public void accept(Object o) {
                handle((Throwable) o);
            }
        }) ;
    }

    private static void configureRxJava() {
        System.setProperty("rx2.purge-enabled", "true");
        // 6000 seconds is the interval between purges of cancelled tasks from RxJava's scheduled
        // executors.
        System.setProperty("rx2.purge-period-seconds", "6000");
    }

    /**
     * Tracks whether the UI has gone to the background and owns the Wi-Fi receiver's lifetime; the
     * background flag is static, so every instance reads and writes the same value.
     */
    public static class ForegroundTracker implements Application.ActivityLifecycleCallbacks,
            ComponentCallbacks2 {

        private static boolean resumed;
        /**
         * Raised by onTrimMemory when the UI is hidden, and lowered by backgroundResetTask two
         * seconds after the next resume.
         */
        private static boolean inBackground;
        private final Context context;

        private WifiBroadcastReceiver wifiReceiver;
        /**
         * Count of activities created and not yet destroyed; 0 means no receiver is registered.
         */
        private int createdActivities;

        static boolean isInBackground() {
            return inBackground;
        }

        public static void setInBackground(boolean inBackground) {
            ForegroundTracker.inBackground = inBackground;
        }

        /**
         * A resume reported by a screen rather than by the activity callbacks.
         */
        public void onAppResumed() {
            // onActivityResumed never reads its activity argument, so null is accepted here.
            onActivityResumed(null);
        }

        private final long delayMillis = 2000;
        /**
         * The no-argument Handler binds to the Looper of the thread that builds the tracker, so
         * the tracker must be built on a thread with a Looper, such as the main thread; the reset
         * then runs on that thread.
         */
        private Handler handler = new Handler();
        private Runnable backgroundResetTask = new Runnable() {
            public void run() {
                setInBackground(false);
            }
        };

        private void scheduleReset() {
            // Removing the pending reset first means repeated resumes restart the delay rather
            // than queue several: resumes at 0 ms and 1500 ms clear the flag at 3500 ms.
            handler.removeCallbacks(backgroundResetTask);
            handler.postDelayed(backgroundResetTask, delayMillis);
        }

        private ForegroundTracker(Context context) {
            this.context = context;
        }

        @Override
        public void onTrimMemory(int level) {
            // TRIM_MEMORY_UI_HIDDEN is the level reported when all of the app's UI has left the
            // screen; other levels leave the flag unchanged.
            if (ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN == level) {
                setInBackground(true);
            }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // One receiver is shared by all live activities: it is registered when the first is
            // created and unregistered when the last is destroyed.
            if (createdActivities++ == 0) {
                wifiReceiver = new WifiBroadcastReceiver();
                WifiBroadcastReceiver.registerReceiver(context, wifiReceiver);
            }
        }

        @Override public void onActivityDestroyed(Activity activity) {
            // Pre-decrement: the count reaches 0 only when the last created activity is destroyed,
            // so the receiver registered on the step from 0 to 1 is unregistered once.
            if (--createdActivities == 0) {
                WifiBroadcastReceiver.unregisterReceiver(context, wifiReceiver);
                wifiReceiver = null;
            }
        }

        @Override public void onActivityResumed(Activity activity) {
            resumed = true;

            // The reset is scheduled only while the flag is set; a resume in the foreground only
            // sets resumed.
            if (isInBackground()) {
                scheduleReset();
            }
        }

        @Override public void onConfigurationChanged(Configuration newConfig) {
        }

        @Override public void onLowMemory() {
        }

        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public void onActivityPaused(Activity activity) {
        }
    }

    /**
     * Lazy holder: the JVM creates instance when getInstance first touches this class, and class
     * initialization is thread-safe, so one AppController exists without locking.
     */
    private static abstract class InstanceHolder {

        static AppController instance = new AppController();
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Copies the account held in AppConfig into the account context, the account repository and
     * SP, then calls logout on AppConfig; the email serves both as email and as cloud user name.
     */
    private void migrateAccountInfo() {
        app.logging2.AppLog.logDebugTagged(AppController.logTag, "wwww: migrateAccountInfoToNewVersion start...");
        // Email, password and token must all be present; account id and server URL are copied
        // without a check.
        if (AppConfig.getInstance().getAccountEmail() == null || AppConfig.getInstance().getAccountPassword() == null
                || AppConfig.getInstance().getAccountToken() == null) {
            app.logging2.AppLog.logDebugTagged(AppController.logTag, "wwww: migrateAccountInfoToNewVersion end for cache account info is null...");
            return;
        }

        TCAccountBean tcAccountBean = new TCAccountBean();
        tcAccountBean.setAccountId(AppConfig.getInstance().getAccountId());
        tcAccountBean.setEmail(AppConfig.getInstance().getAccountEmail());
        tcAccountBean.setToken(AppConfig.getInstance().getAccountToken());
        tcAccountBean.setAppServerUrl(AppConfig.getInstance().getAppServerUrl());
        tcAccountBean.setCloudUserName(AppConfig.getInstance().getAccountEmail());
        tcAccountBean.setPassword(AppConfig.getInstance().getAccountPassword());
        tcAccountBean.setAccountStatus(EnumAccountStatus.ACCOUNT_STATUS_NORMAL);
        app.logging2.AppLog.logDebugTagged(AppController.logTag, "wwww: name = " + tcAccountBean.getCloudUserName());

        // With no account context, the bean is built but nothing is saved and AppConfig is left
        // unchanged.
        CloudContext cloudContext = AppContextHolder.getAccountContext();
        if (cloudContext != null) {
            app.logging2.AppLog.logDebugTagged(AppController.logTag, "wwww: accountContext != null...");
            cloudContext.setAccount(tcAccountBean);
            TCAccountRepository mainRepository = (TCAccountRepository) PresenterProvider.providePresenter(cloudContext, TCAccountRepository.class);
            mainRepository.updateAccount(tcAccountBean);
            SP.getInstance().saveAccount(tcAccountBean);
            // The 2FA intro flag is read from AppConfig before logout runs on the next line.
            SP.getInstance().setTurnOn2faIntroShown(AppConfig.getInstance().isTurnOn2faIntroShown());
            // Runs last, so every value above is copied before AppConfig is changed.
            AppConfig.getInstance().logout();

            app.logging2.AppLog.logDebugTagged(AppController.logTag, "wwww: migrateAccountInfoToNewVersion end...");
        }
    }


    /**
     * Each getter that checks adopted returns the application's manager once adopt has run, else
     * the one initialize built, which is null on the attach path until adopt.
     */
    public AppManager getAppManager() {
        return adopted != null ? adopted.getAppManager() : appManager;
    }

    public AppSettingsManager getAppSettingsManager() {
        return adopted != null ? adopted.getAppSettingsManager() : appSettingsManager;
    }

    public DeviceSync getDatabaseManager() {
        return adopted != null ? adopted.getDatabaseManager() : databaseManager;
    }

    /**
     * Not forwarded to the adopted application, because initialize and attach both set the
     * executor here.
     */
    public Executor getExecutor() {
        return this.executorService;
    }

    public DependencyLookup getDependencyContainer() { return adopted != null ? adopted.getDependencyContainer() : dependencyContainer; }

    /**
     * Also not forwarded: initialize and attach both build the device client here.
     */
    public LocationModule getDeviceClient() {
        return deviceClient;
    }

    public CloudActivityProvider getActivityCenterClient() {
        return adopted != null ? adopted.getActivityEventManager() : activityCenterClient;
    }

    public OnboardingManager getOnboardingManager() {
        return adopted != null ? adopted.getOnboardingManager() : onboardingManager;
    }

    public BrivaLorManager getBrivaLorManager() {
        return adopted != null ? adopted.getBrivaLorManager() : brivaLorManager;
    }

    public RulesComponentProvider getRuleManager() {
        return adopted != null ? adopted.getRulesManager() : ruleManager;
    }

    public SceneRepositoryProvider getSceneManager() {
        return adopted != null ? adopted.getSceneManager() : sceneManager;
    }

    public NotificationsProvider getSessionHelper() {
        return adopted != null ? adopted.getActivityCenterSettingManager() : sessionHelper;
    }

    public SnapshotCacheHolder getFeatureRegistry() {
        return adopted != null ? adopted.getSnapshotPreviewManager() : featureRegistry;
    }

    public DeviceManager getDeviceManager() {
        return adopted != null ? adopted.getDeviceManager() : deviceManager;
    }

    public TaskManager getTaskManager() {
        return adopted != null ? adopted.getTaskManager() : taskManager;
    }

    /**
     * The tracker registered by initialize; an application that sets up through attach gets one
     * on first use.
     */
    public ForegroundTracker getAppLifecycleTracker() {
        // Before initialize or attach, application is null and the tracker keeps a null context. A
        // tracker made here is not registered with the application, so its callbacks run only if
        // the caller registers it.
        if (appLifecycleTracker == null) {
            appLifecycleTracker = new ForegroundTracker(application);
        }
        return appLifecycleTracker;
    }

    /**
     * Initializes the appController instance using an Application context. This must be called
     * before the instance can be used.
     **/
    public void initialize(Application app) {
        // Set first, because initializeDatabaseManager reads the static application field rather
        // than an argument.
        AppController.application = app;
        // The pool must exist before AsyncRunner and CloudActivityProvider are handed it below.
        this.executorService = Executors.newCachedThreadPool();
        AsyncRunner.setDefaultExecutor(this.executorService);
        initializeDatabaseManager();


        deviceClient = new LocationModuleImpl(app);
        // Managers receive this controller and can reach the others through the getters, so any
        // manager one reads while being built must already be assigned above it.
        appManager = new AppManager(this, app);
        brivaLorManager = new BrivaLorManager(this, app);
        taskManager = new TaskManager(this, app);
        onboardingManager = new OnboardingManager(this, app);
        appSettingsManager = new AppSettingsManager(this, app);

        AppLog.info(logTag, "startNetworkRequest");
        WifiNetworkManager.getInstance().startNetworkRequest(app, false);

        AppConfig appConfig = AppConfig.getOrCreateInstance(app);
        appConfig.init(app);
        appConfig.setUseSoftwareDecoder(false);

        // Registered for both kinds of callback: lifecycle callbacks keep the activity count and
        // the resume reset, memory callbacks raise the background flag.
        appLifecycleTracker = new ForegroundTracker(app);
        app.registerActivityLifecycleCallbacks(appLifecycleTracker);
        app.registerComponentCallbacks(appLifecycleTracker);
        app.registerActivityLifecycleCallbacks(new ActivityTracker(this));

        this.sceneManager = new SceneRepositoryProviderImpl(app);

        this.ruleManager = new RulesComponentProviderImpl(app);

        this.activityCenterClient = new CloudActivityProvider(ClientFactory.getActivityCenterClient(), executorService);

        this.sessionHelper = new NotificationsProviderImpl(app);

        this.dependencyContainer = new AppDependencyResolver(app);

        this.featureRegistry = new SnapshotCacheHolder(app);

        AppStartUpTaskExecutor.start(app);

        // Runs last, after AppConfig.init above, as initializeServices requires.
        initializeServices(app, appConfig);
    }

    /**
     * The services initialize starts once the managers are built; an application that builds them
     * itself (TPApplication, after attach) calls this at the end of its set-up.
     */
    public void initializeServices(Application app, AppConfig appConfig) {
        DeviceInfoManager.getInstance().init(app);

        FdSanitizer.configure(0);

        // The three singletons are handed the same AppConfig, so they must not be set up before
        // its init (in initialize, or in the application's own set-up).
        UpnpManager.getInstance().setIotContext(appConfig);
        CameraPskManager.getInstance().setUserInfo(appConfig);
        StreamManager.getInstance().setCallback(appConfig);


        // Migration runs only when AppConfig reports it has not been done, the user is logged in
        // and the platform is supported.
        if (!AppConfig.getInstance().isAccountInfoMigrated()) {
            if (AppConfig.getInstance().isLoggedIn() && AppConfig.getInstance().isSupportedPlatform()) {
                migrateAccountInfo();
            }
        }

        VideoFiles.setContext(app);

        // Read after the migration step, so the SDK gets the password AppConfig holds once
        // migration has run.
        SDKAccountManager.getInstance().setPassword(AppConfig.getInstance().getAccountPassword());
    }

    /**
     * For an application that does the set-up itself (TPApplication) instead of initialize: sets
     * what the managers read while the application builds them, the application, the executor
     * and the device client.
     */
    public void attach(Application app, ExecutorService executorService) {
        // Builds no databaseManager and registers no lifecycle tracker; those come from the
        // application after adopt, or from getAppLifecycleTracker on first use.
        AppController.application = app;
        this.executorService = executorService;
        deviceClient = new LocationModuleImpl(app);
        DatabaseHolder.setContext(app);
        ResourceUtils.init(app);
    }

    /**
     * Hands the managers over to the application that builds them itself: from now on the getters
     * here give what it has built so far, so each manager it builds can read the ones before.
     */
    public void adopt(TPApplication app) {
        // Nothing clears adopted, so the forwarding lasts for the rest of the process.
        adopted = app;
    }

    /**
     * Reads the static application, so it must run after that is set; the response handler only
     * logs, so a failed database set-up leaves databaseManager assigned and shows only in the log.
     */
    protected void initializeDatabaseManager() {
        databaseManager = new DeviceSync(this, DatabaseFactory.getDatabaseManager(application),
                new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse response) {
                        AppLog.info(AppController.getLogTag(), "onComplete finished initializeDatabaseManager");
                    }

                    @Override
                    public void onError(IOTResponse response) {
                        AppLog.warn(AppController.getLogTag(), "onException to initializeDatabaseManager");
                        // The error response may carry no exception; only one that is present is
                        // logged with its stack trace.
                        if (response.getException() != null) {
                            AppLog.warn(AppController.getLogTag(), Log.getStackTraceString(response.getException()));
                        }
                    }

                    @Override
                    public void onFailure2(IOTResponse response) {
                        AppLog.warn(AppController.getLogTag(), "onFailed to initializeDatabaseManager");
                    }
                });
    }

    public boolean isInForeground() {
        return ForegroundTracker.isInBackground();
    }
}
