/*
 * Application object that starts the IoT SDK before onCreate runs, then holds app-wide state.
 * attachBaseContext calls initSdk, which hands the sdkconfig.xml asset text to IOTMain. It also
 * registers a dependency initializer that builds AppServerParams (installation id, URL-encoded OS
 * string, network type, locale, formatted version) for AppServerFactory, and any failure there
 * becomes an IOTRuntimeException. onCreate and getAppConfig lazily create the AppConfig, which
 * isConfigEnabled and the deprecated active-device accessors depend on. The class also caches a
 * normalized version name and keeps the current schedule, time-control, countdown and anti-theft
 * rules.
 */
package com.jaltatia.smarthome.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import app.config.AppConfig;
import app.resources4.DeviceIdProvider;
import com.jaltatia.util.LocaleUtils;
import com.jaltatia.util.NetworkUtils;
import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.discovery.DeviceList;
import com.jaltatia.hellotp.features.tokenrefresh.TokenRefreshHelper;
import com.jaltatia.smarthome.model.AntiTheftRule;
import com.jaltatia.smarthome.model.CountDownRule;
import com.jaltatia.smarthome.model.ScheduleRule;
import com.jaltatia.smarthome.model.SmartDevice;
import com.jaltatia.smarthome.model.TimeControlRule;
import com.midetec.android.shared.ApplicationContext;
import com.midetec.common.exceptions.IOTRuntimeException;
import com.midetec.iot.DependencyInitializer;
import com.midetec.iot.IOTMain;
import com.midetec.iot.config.AppServerParams;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.tplink.appserver.AppServerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class AppContext extends TPApplication {
    private final static String TAG = AppContext.class.getName();

    private static List<String> stringList = new ArrayList<>();
    /**
     * Created lazily by onCreate or getAppConfig; isConfigEnabled and the device methods use it
     * without a null check, so one of those must have run first.
     */
    private AppConfig appConfig = null;

    /**
     * Runs before onCreate, so the SDK is configured first; super must come first because initSdk
     * needs getResources and getPackageManager, which require the base context.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // SDK Initialization
        initSdk();
    }

    @Override
    public void onCreate() {
        // Same lazy creation as getAppConfig, done before super.onCreate so the config exists by
        // the time the superclass startup runs.
        if (appConfig == null) {
            appConfig = AppConfig.getOrCreateInstance(this);
        }

        super.onCreate();

    }

    public AppConfig getAppConfig() {
        if (appConfig == null) {
            appConfig = AppConfig.getOrCreateInstance(this);
        }
        return appConfig;
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * (null) gives false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return ((networkInfo != null) && networkInfo
                .isConnected());
    }

    public boolean isConfigEnabled() {
        return appConfig.isConfigEnabled();
    }

    /**
     * Active device for the deprecated accessors; set by setSmartDevice or setDeviceContext, or
     * restored from AppConfig's saved active device.
     */
    private DeviceContext deviceContext;

    private List<SmartDevice>
            devices = new ArrayList<SmartDevice>();

    /**
     * Cache for getVersionName; an empty value means not computed yet.
     */
    private String versionName = "";

    @Deprecated
    public void setSmartDevice(SmartDevice smartDevice) {
        // The cast assumes the device's context is a DeviceContextImpl; the device is also
        // persisted as AppConfig's active device.
        DeviceContextImpl deviceContext = (DeviceContextImpl) smartDevice.getDeviceContext();
        appConfig.saveActiveDevice(deviceContext);
        this.deviceContext = deviceContext;
    }

    @Deprecated
    public SmartDevice getSmartDevice() {
        // On first use after a restart, restores the saved active device, which also re-saves it
        // through setSmartDevice.
        if (deviceContext == null && appConfig.getActiveDevice() != null) {
            SmartDevice smartDevice = SmartDevice.getSmartDevice(appConfig.getActiveDevice());
            setSmartDevice(smartDevice);
        }
        if (deviceContext == null) {
            return null;
        }
        // Prefers the matching entry from the saved-device list so callers see its context; when
        // no saved entry has that id, the cached context is kept.
        SmartDevice sd = SmartDevice.getSmartDevice(deviceContext);
        DeviceList savedDevices = (DeviceList) getAppManager()
                .getSavedDevices();
        DeviceContext sdc = savedDevices.getByDeviceId(sd
                .getDeviceId());
        if (sdc != null) {
            sd.setDeviceContext(sdc);
        }

        return sd;
    }

    @Deprecated
    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    /**
     * Unlike setSmartDevice, this does not persist the device to AppConfig.
     */
    @Deprecated
    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
    }

    /**
     * scheduleRule and timeControlRule are set independently; addScheduleRule and
     * updateScheduleRule change the time-control rule, not scheduleRule.
     */
    private ScheduleRule scheduleRule;
    private TimeControlRule timeControlRule;
    private CountDownRule countDownRule;
    private AntiTheftRule antiTheftRule;

    /* ======================= Rules ======================= */
    public void setScheduleRule(ScheduleRule scheduleRule) {
        this.scheduleRule = scheduleRule;
    }

    public ScheduleRule getScheduleRule() {
        return scheduleRule;
    }

    /**
     * A null rule is ignored; otherwise the rule is appended to the time-control rule, which is
     * created empty on the first add.
     */
    public void addScheduleRule(ScheduleRule scheduleRule) {
        if (scheduleRule != null) {
            if (timeControlRule == null) {
                timeControlRule = new TimeControlRule();
            }
            timeControlRule.addTimeRule(scheduleRule);
        }
    }

    /**
     * Does nothing while no time-control rule exists, so an update before any add or set is
     * dropped.
     */
    public void updateScheduleRule(ScheduleRule scheduleRule) {
        if (scheduleRule != null && timeControlRule != null) {
            timeControlRule.updateRule(scheduleRule);
        }
    }

    public void setTimeControlRule(TimeControlRule timeControlRule) {
        this.timeControlRule = timeControlRule;
    }

    public TimeControlRule getTimeControlRule() {
        return timeControlRule;
    }

    public void setCountDownRule(CountDownRule rule) {
        this.countDownRule = rule;
    }

    public void setAntiTheftRule(AntiTheftRule antiTheftRule) {
        this.antiTheftRule = antiTheftRule;
    }

    /**
     * Computed once and then served from the cache; synchronized so a second thread waits and then
     * sees the stored value.
     */
    public synchronized String getVersionName() {
        if (!NameValidator.isEmpty(versionName)) {
            return versionName;
        }

        PackageManager packageManager = getPackageManager();
        String packageName = getPackageName();
        // Local default used when the package lookup throws; it shadows the field until the final
        // assignment.
        String versionName = "1.0.0";
        try {
            PackageInfo info = packageManager
                    .getPackageInfo(packageName, 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.versionName = formatVersion(versionName);
        return this.versionName;
    }

    /**
     * A release build is one installed without the debuggable flag.
     */
    public boolean isReleaseBuild() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }

    /**
     * HockeyApp update checks run only when the manifest carries the HockeyApp app identifier.
     */
    public boolean isHockeyAppEnabled() {
        try {
            // GET_META_DATA is needed for metaData to be filled; a missing bundle and an empty
            // identifier both mean disabled.
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData != null && !NameValidator.isEmpty(info.metaData.getString("net.hockeyapp.android.appIdentifier"));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Strips leading zeros from each dot-separated part but keeps a lone 0, and trims each part:
     * "01.00.005" becomes "1.0.5", while "2.10" stays "2.10". Empty input is returned unchanged.
     */
    private String formatVersion(String version) {
        if (NameValidator.isEmpty(version)) {
            return version;
        }
        StringBuilder formatVersionBuilder = new StringBuilder();
        String[] versionSlices = version.split("\\.");

        // A string made only of dots splits into no parts, so it is returned unchanged.
        if (versionSlices.length > 0) {
            for (int i = 0; i < versionSlices.length; i++) {
                String slice = versionSlices[i].trim();
                // If the first letter is digit 0 and slice with at least 2 characters, but not only digit 0.
                if (slice.startsWith("0") && slice.length() > 1) {
                    // j ends at the first non-zero character, or at the length when the part is
                    // all zeros ("00" gives j = 2, so the part becomes "0").
                    int j;
                    for (j = 1; j < slice.length(); j++) {
                        if (slice.charAt(j) != '0') {
                            break;
                        }
                    }

                    if (j >= slice.length()) {
                        slice = "0";
                    } else {
                        slice = slice.substring(j);
                    }
                }
                formatVersionBuilder.append(slice);
                // Dots go only between parts, so the result has no trailing dot.
                if (i < (versionSlices.length - 1)) {
                    formatVersionBuilder.append('.');
                }
            }
            version = formatVersionBuilder.toString();
        }
        return version;
    }

    /**
     * URL-encodes the platform string, so its space becomes '+'; on an encoding failure it logs
     * and returns an empty string.
     */
    private static String getOsPlatform() {
        try {
            return URLEncoder
                    .encode("Android " + Build.VERSION.RELEASE, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage());
        } catch (UnsupportedOperationException e) {
            Log.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Any startup failure is rethrown as IOTRuntimeException with code -99003, so a failed SDK
     * setup surfaces as an uncaught exception during application startup. ApplicationContext is
     * set only after initializeIot returns.
     */
    public void initSdk() {
        try {
            initializeIot();
            ApplicationContext.getInstance().setApplicationContext(this);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
            throw new IOTRuntimeException(-99003, "SDK Configuration failed", e);
        }
    }

    /**
     * Load the config from sdkconfig.xml.
     */
    private String readSdkConfig() {
        // Reads the whole asset into a buffer sized by available() and decodes it as UTF-8;
        // returns null when the asset can't be opened or read, and that null goes straight to
        // usingConfig.
        String configData = null;
        Resources res = getResources();
        InputStream in_s;

        try {
            in_s = res.getAssets().open("sdkconfig.xml");
            byte[] inputData = new byte[in_s.available()];
            in_s.read(inputData);
            in_s.close();
            configData = new String(inputData, "UTF-8");
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return configData;
    }

    /**
     * True when the installed build is debuggable, i.e. not a release build.
     */
    public boolean isDebuggable() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * True only for the exact production package name; the dev package is a different string, so
     * this and isKasaDevApp never both return true.
     */
    public Boolean isKasaApp() {
        return "com.jaltatia.kasa_android".equals(getPackageName());
    }

    public Boolean isKasaDevApp() {
        return "com.jaltatia.kasa_android.dev".equals(getPackageName());
    }

    /**
     * Initialize the IOT framework.
     */
    private void initializeIot() {
        // buildAppServerParams runs only when IOTMain calls initialize() on this callback, not
        // when the initializer chain is built.
        IOTMain.initializer().usingConfig(readSdkConfig()).usingDependencyInitializer(new DependencyInitializer() {
            @Override
            public void initialize() {
                AppServerParams params = buildAppServerParams();
                AppServerFactory.createInstance(params, TokenRefreshHelper.getInstance(AppContext.this));
            }
        }).init();
    }

    /**
     * Build the {@link AppServerParams} with the Application parameters.
     */
    private AppServerParams buildAppServerParams() {
        // Collects device and app identity for the app server; calling getVersionName here also
        // fills the version cache.
        AppServerParams params = new AppServerParams();
        params.setTerminalID(DeviceIdProvider.getInstallationId(this));
        params.setOsPlatform(getOsPlatform());
        params.setNetworkType(NetworkUtils.getNetworkType(this));
        params.setLocale(LocaleUtils.getLocale());
        params.setAppName("Kasa_Android");
        params.setAppVersion(getVersionName());
        params.setBrand("TPLINK");

        params.setTermModel(com.jaltatia.util.device.DeviceInfo.getModel());
        params.setTermName(com.jaltatia.util.device.DeviceInfo.getName());
        params.setTermMeta("1");
        return params;
    }
}
