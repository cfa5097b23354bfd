/*
 * Process-wide settings store built on one private SharedPreferences file named after the app,
 * plus account, device and Wi-Fi helpers that combine those preferences with the account table.
 * getOrCreateInstance opens the preferences and creates the single instance. init must then supply
 * the Application, because the unique id, several cleanup steps and the cloud service call do
 * nothing or return empty until it is set. Every put*Setting writes synchronously with commit and
 * then posts a KeyValue2 on the default EventBus, so other components can react to the change.
 * Several getters keep cached fields in front of preferences or the database, and logout clears
 * those caches along with the app's other per-account state in a fixed sequence.
 */
package app.config;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.midetec.iot.util.IOTUtils;
import com.jaltatia.hellotp.data.appsetting.AppSettingRepository;
import com.jaltatia.hellotp.dependencyinjection.DependencyLookup;
import com.jaltatia.hellotp.features.accountmanagement.logout.postlogout.PostLogoutTasksService;
import com.jaltatia.hellotp.features.device.security.crypto.CryptoFactory;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.features.rules.RulesComponentProvider;
import com.jaltatia.hellotp.features.scene.SceneRepositoryProvider;
import com.jaltatia.hellotp.service.HelloIOTCloudService;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.db.AndroidDatabaseManager;
import com.midetec.common.crypto.Crypto;
import com.midetec.common.utils.Utils;
import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.model.Account;
import com.midetec.db.android.model.Device;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.exceptions.DBRuntimeException;
import com.midetec.tpcommon.tpclient.klap.KLAPSessionManager;
import com.midetec.tpcommon.tpclient.tpap.TPTlsClient;
import com.midetec.tpcommon.tpclient.tpap.TPTpapClient;

import cloud.welnonex.CloudActivityProvider;

import analytics.AnalyticsTracker;

import app.core.AppController;

import cloud.HelloIotCloudPersistence;

import app.account.country.CountryPreferences;

import app.device.sync.DatabaseFactory;

import app.devicegroup.DeviceGroupManager;

import app.notify.KeyValue2;

import de.greenrobot.event.EventBus;

import location.CloudStore;
import location.LocationModule;

import migration.MigrationRunner;

import app.promotion.KasaAppPromotionPrefs;

import app.cloud.query.QueryFilterHolder;

import app.resources4.DeviceIdProvider;
import app.resources4.StringIds;

import app.schedule.format.RuleRepository;

import app.security.DeviceCredentialCrypto;

import session.SessionValueStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

public class AppConfig {

    /**
     * Cached copy of CONF_OLD_TERMINAL_ID, filled by init or lazily by getOldTerminalId.
     */
    private String oldTerminalId;

    private String terminalId;
    /**
     * Static, so every instance method reads the file opened by getOrCreateInstance; it stays null
     * until that first call.
     */
    private static SharedPreferences prefs;
    /**
     * In-memory login flag; isLoggedIn rereads the logged_in preference only while this is false.
     */
    private boolean loggedIn = false;
    /**
     * These three caches back getAccountEmail, getAccountPassword and getAccountId. An empty or
     * null value means the getter reads storage again, and clearAllSessionData nulls all three.
     */
    private String cachedEmail;
    private String cachedPassword;
    private String cachedAccountId;
    /**
     * Created once by getOrCreateInstance and returned by every static accessor.
     */
    private static AppConfig instance;
    /**
     * When non-empty, this takes precedence over the stored appserver_url; only setAppServerUrl
     * assigns it.
     */
    private String appServerUrl;
    private String userAgent;
    private String clientId;
    /**
     * Set by init. Until then, the methods that check it return early or give an empty value.
     */
    private Application application;
    private AndroidDatabaseManager databaseManager;
    private HelloIotCloudPersistence uniqueIdProvider;

    /**
     * Creates a fresh Crypto on every call, keyed to MigrationRunner's latest version; the device
     * conversion and Wi-Fi password methods all go through it.
     */
    private Crypto getCrypto() {
        return CryptoFactory.create(MigrationRunner.latestVersion(), AppController.getInstance());
    }

    /**
     * Created lazily from application on first use; the account helpers reach the account table
     * through it.
     */
    private AndroidDatabaseManager getDatabaseManager() {
        if(databaseManager == null) {
            databaseManager = DatabaseFactory.getDatabaseManager(application);
        }
        return databaseManager;
    }

    /**
     * Reverses toDeviceModel. It parses the stored JSON into a Device, decrypts its credentials,
     * then converts it to a DeviceContext through AppController's device repository. Empty input
     * and any failure along the way (bad JSON, decryption, conversion) give null, so callers treat
     * a broken entry like no active device.
     */
    private DeviceContext deserializeDevice(String serializedDeviceJson) {
        try {
            if (TextUtils.isEmpty(serializedDeviceJson)) {
                return null;
            }
            Device device = Utils.fromJSON(serializedDeviceJson, Device.class);
            AppController appController = AppController.getInstance();
            DeviceCredentialCrypto.decryptDevice(device, getCrypto());
            DeviceContext result = appController.getDatabaseManager().getDeviceRepository().toDeviceContext(device);
            return result;
        } catch (Exception e) {
            Log.e("AppConfig", "failed to deserialize device", e);
            return null;
        }
    }

    /**
     * Sets if_account_info_migrated to true. logout calls it first, so a signed-out install
     * reports the migration as done.
     */
    private synchronized boolean markAccountInfoMigrated() {
        return putBooleanSetting("if_account_info_migrated", true);
    }

    /**
     * Resolves the context into its database model and encrypts the credentials in place, so the
     * JSON that saveActiveDevice writes carries the encrypted form.
     */
    private Device toDeviceModel(DeviceContext deviceContext) {
        AppController appController = AppController.getInstance();
        Device result = appController.getDatabaseManager().getDeviceRepository().resolveDevice(deviceContext);
        DeviceCredentialCrypto.encryptDevice(result, getCrypto());
        return result;
    }


    /**
     * Returns the in-memory value when present; otherwise it reads CONF_OLD_TERMINAL_ID, which is
     * "" if never stored. An empty read is kept but ignored next time, so the next call reads
     * again.
     */
    public String getOldTerminalId() {
        if (TextUtils.isEmpty(oldTerminalId)) {
            oldTerminalId = getStringSetting("CONF_OLD_TERMINAL_ID");
        }
        return oldTerminalId;

    }

    /**
     * Prefers the password preference. Only when that is empty does it fall back to the first
     * account row, and with no rows it returns null.
     */
    private String readAccountPassword() {
        String secureAccountPassword = getStringSetting("password");
        if (TextUtils.isEmpty(secureAccountPassword)) {
            List<Account> lsAccounts = getDatabaseManager().getAccountDAO().getAllAccounts();
            if (lsAccounts != null && lsAccounts.size() > 0) {
                return lsAccounts.get(0).getPassword();
            }
            return null;
        }

        return secureAccountPassword;

    }

    /**
     * Returns Build.VERSION.RELEASE, or "" if reading it throws UnsupportedOperationException;
     * init builds the user agent from it.
     */
    public static String getOsVersion() {
        String osVersion = "";
        try {
            osVersion = Build.VERSION.RELEASE;
        } catch (UnsupportedOperationException e) {
            Log.e("AppConfig", e.toString());
        }

        return osVersion;
    }

    /**
     * Clears the AppSettingRepository taken from the dependency container; skipped before init.
     */
    private void resetAppSettings() {
        if (application == null) {
            return;
        }
        AppController controller = AppController.getInstance();
        DependencyLookup container = controller.getDependencyContainer();

        AppSettingRepository appSettingRepository = (AppSettingRepository) container.get(AppSettingRepository.class);
        appSettingRepository.clearAppSettings();
    }

    private void clearKlapSessions() {
        KLAPSessionManager.INSTANCE.clearSessionInfos();
    }

    /**
     * Empties the activity center cache and resets the query filters to null. Before init, or when
     * there is no activity client, nothing happens and the filters keep their value.
     */
    private void clearRoutineState() {
        if (application == null) {
            return;
        }
        AppController controller = AppController.getInstance();
        CloudActivityProvider activityCenterClient = controller.getActivityCenterClient();
        if (activityCenterClient == null) {
            return;
        }

        activityCenterClient.getActivityCache().clear();

        QueryFilterHolder queryFilterHolder = (QueryFilterHolder) controller.getDependencyContainer().get(QueryFilterHolder.class);
        queryFilterHolder.setFilters(null);

    }

    /**
     * Drops the router rules cache; because of the cast, getRouterRules must return a
     * CloudRouterRules here.
     */
    private void clearRules() {
        if (application == null) {
            return;
        }
        AppController appController = AppController.getInstance();
        RulesComponentProvider rulesComponentProvider = appController.getRuleManager();
        if (rulesComponentProvider == null) {
            return;
        }

        ((CloudRouterRules) rulesComponentProvider.getRouterRules()).clearCache();
    }

    /**
     * Clears the repository's cache first and then its contents.
     */
    private void clearRuleRepository() {
        if (application == null) {
            return;
        }
        AppController controller = AppController.getInstance();
        DependencyLookup container = controller.getDependencyContainer();

        RuleRepository ruleRepository = (RuleRepository) container.get(RuleRepository.class);
        ruleRepository.clearCache();
        ruleRepository.clear();

    }

    /**
     * Resets the TPAP clients and the TLS sessions through their static reset methods.
     */
    private void closeTransportClients() {
        TPTpapClient.resetAll();
        TPTlsClient.resetAllSessions();

    }

    /**
     * Removes every device group; returns quietly if the container or the manager is missing.
     */
    private void clearDeviceGroups() {
        AppController controller = AppController.getInstance();
        DependencyLookup dependencyLookup = controller.getDependencyContainer();
        if( dependencyLookup == null) {
            return;
        }
        DeviceGroupManager deviceGroupManager
                = (DeviceGroupManager) dependencyLookup.get(DeviceGroupManager.class);
        if( deviceGroupManager == null) {
            return;
        }
        deviceGroupManager.removeAllGroups();

    }

    private void clearScenes() {
        AppController controller = AppController.getInstance();
        SceneRepositoryProvider sceneRepositoryProvider = controller.getSceneManager();
        if( sceneRepositoryProvider == null) {
            return;
        }
        sceneRepositoryProvider.getSceneRepository().deleteAllScenes();
    }

    private void stopDiscovery() {
        AppController controller = AppController.getInstance();
        controller.getAppManager().getDiscoveryManager().stopDiscovery();
    }

    /**
     * Posts the key and new value as a KeyValue2 on the default EventBus. Subscribers get one
     * event per put, whether or not the commit succeeded.
     */
    private void emitConfigChanged(String key, Object value) {
        AppLog.debug("AppConfig", "emit app config changed: " + key + " " + value);
        EventBus eventBus = EventBus.getDefault();
        KeyValue2 keyValue = new KeyValue2(key, value);
        eventBus.post(keyValue);
    }

    /**
     * Writes if_account_activated as false; within this class only logout calls it.
     */
    private void markAccountDeactivated() {
        putBooleanSetting("if_account_activated", false);
    }

    public static AppConfig getSharedInstance() {
        return getInstance();
    }

    private void clearMivaTro() {
        ConsentCache consentCache
                = ConsentCache.getInstance(application);
        consentCache.clear();

        CountryPreferences countryPreferences = CountryPreferences.getInstance(application);
        countryPreferences.clearCountryCode();
    }

    public static AppConfig obtainInstance(Context context) {
        return getOrCreateInstance(context);
    }

    private void clearPromotionPrefs() {
        if( application == null) {
            return;
        }

        KasaAppPromotionPrefs kasaAppPromotionPrefs = KasaAppPromotionPrefs.getInstance(application);
        kasaAppPromotionPrefs.clear();
    }

    private void ensureTerminalUuid() {
        if (TextUtils.isEmpty(getTerminalUuid())) {
            putStringSetting("conf_subscription_session_terminal_uuid", UUID.randomUUID().toString());
        }
    }

    /**
     * Uses AppController's Application as the context. Like the other static accessors it ends in
     * getOrCreateInstance, so the context matters only on the very first call.
     */
    public static AppConfig getInstance() {
        return getOrCreateInstance(AppController.getApplication());
    }

    /**
     * Drops ':' and '-' and lower-cases the rest, so "AA:BB-CC" becomes "aabbcc" and null becomes
     * "". This makes the per-device SSID keys independent of MAC format, e.g.
     * "aabbccddeeffuplink_ssid".
     */
    private String normalizeMac(String mac) {
        return mac == null ? "" : mac.replace(":", "").replace("-", "").toLowerCase();
    }

    /**
     * On the first call this opens a private preferences file named after the app name string,
     * falling back to "SmartHome" when that string is null, and creates the instance. Later calls
     * ignore the context and return the same object.
     */
    public static AppConfig getOrCreateInstance(Context context) {
        if (instance == null) {
            int resID = StringIds.kasa_app_name;
            String appName = context.getString(resID);

            if (appName == null) {
                appName = "SmartHome";
            }

            prefs = context.getSharedPreferences(appName, Context.MODE_PRIVATE);
            app.logging2.AppLog.logDebugTagged("AppConfig", "wwww: mPreferences =" + prefs + "   app name = " + appName);
            instance = new AppConfig();
        }
        return instance;
    }

    /**
     * Passes false to HelloIOTCloudService.start as the logout step for the cloud service; skipped
     * before init.
     */
    private void stopCloudService() {
        if( application == null) {
            return;
        }
        HelloIOTCloudService.start(application, false);
    }

    /**
     * The controller argument is not read, so this behaves exactly like getInstance.
     */
    public static AppConfig getInstanceFromApp(AppController controller) {
        return getInstance();
    }

    /**
     * Stores the encrypted device model as JSON under active_device, where getActiveDevice reads
     * it back. The separate active_device_exists flag is not touched here.
     */
    public void saveActiveDevice(DeviceContext deviceContext) {
        String serializedDevice = Utils.toJSON(toDeviceModel(deviceContext));
        putStringSetting("active_device", serializedDevice);
    }

    public boolean setHardwareAcceleration(boolean isEnable) {
        return putBooleanSetting("hardware_acceleration_enabled", isEnable);
    }

    /**
     * Keyed by the normalized MAC plus "donlink_ssid"; returns "" when nothing was saved.
     */
    public String getDonlinkSsid(String usid) {
        return getStringSetting(normalizeMac(usid) + "donlink_ssid");
    }

    public boolean setPrivacyPolicyShown(boolean isShown) {
        return putBooleanSetting("CONF_HAS_PRIVACY_POLICE_SHOWN_V2", isShown);
    }

    /**
     * Returns null when nothing is stored or the entry cannot be restored. The cast requires the
     * repository to produce a DeviceContextImpl.
     */
    public DeviceContext getActiveDevice() {
        String serializedDeviceJSON = getStringSetting("active_device");
        DeviceContextImpl result = (DeviceContextImpl) deserializeDevice(serializedDeviceJSON);
        return result == null ? null : result;
    }

    public boolean setTermOfUseShown(boolean isShown) {
        return putBooleanSetting("CONF_HAS_TERM_OF_USE_SHOWN", isShown);
    }

    public String getAppBuildNumber() {
        return AppInfo.getAppBuildNumber();
    }

    /**
     * Commits synchronously, then announces the change and returns the commit result; a null value
     * throws on unboxing before anything is written.
     */
    public boolean putIntSetting(String name, Integer value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(name, value);
        boolean result = editor.commit();
        emitConfigChanged(name, value);
        return result;
    }

    /**
     * Updates the field and the stored flag together, so isLoggedIn's cache agrees with storage.
     */
    public synchronized boolean setLoggedIn(boolean isLogin) {
        this.loggedIn = isLogin;

        return putBooleanSetting("logged_in", isLogin);
    }

    public boolean isHardwareAccelerationEnabled() {
        // Defaults to enabled when never set.
        return getBooleanSettingOr("hardware_acceleration_enabled", true);
    }

    /**
     * The password goes through decrypt before it is stored, and getWifiPassword encrypts it again
     * on read, so callers both give and receive the encrypted form. Any failure is printed and
     * swallowed, possibly after the SSID has already been written.
     */
    public void saveWifiCredentials(String ssid, String password) {
        try {
            putStringSetting("saved_wifi_ssid", ssid);
            putStringSetting("saved_wifi_password", this.getCrypto().decrypt(password));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 when the key is absent.
     */
    public Integer getIntSetting(String name) {
        return prefs.getInt(name, 0);
    }

    /**
     * Same flow as saveWifiCredentials, using the _5g keys.
     */
    public void saveWifiCredentials5g(String ssid, String password) {
        try {
            putStringSetting("saved_wifi_ssid_5g", ssid);
            putStringSetting("saved_wifi_password_5g", this.getCrypto().decrypt(password));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Prefers the cloud persistence unique id. If that is empty, which includes the time before
     * init, it falls back to the old terminal id.
     */
    public String getTerminalId() {
        String storedTerminalID = getUniqueId();
        if (TextUtils.isEmpty(storedTerminalID)) {
            storedTerminalID = getOldTerminalId();
        }
        return storedTerminalID;

    }

    public boolean setSecurityVersion(int version) {
        return putIntSetting("security_version", version);
    }

    /**
     * The in-memory URL wins when non-empty; otherwise it returns the stored appserver_url, or ""
     * if that was never set.
     */
    public String getAppServerUrl() {
        return TextUtils.isEmpty(appServerUrl) == false ? appServerUrl : getStringSetting("appserver_url");
    }

    public boolean setSkipLocationPermission(boolean isSkip) {
        return putBooleanSetting("is_skip_onboarding_location_permission", isSkip);
    }

    public boolean setSkipNearbyPermission(boolean isSkip) {
        return putBooleanSetting("is_skip_onboarding_nearby_device_permission", isSkip);
    }

    /**
     * Serves the cached id when non-empty; otherwise it reads CONF_ACCOUNT_ID and caches the
     * result. An empty result is cached too, but it is ignored on the next call, so that call
     * reads storage again.
     */
    public String getAccountId() {
        if (TextUtils.isEmpty(cachedAccountId) == false) {
            return cachedAccountId;
        }
        cachedAccountId = getStringSetting("CONF_ACCOUNT_ID");
        return cachedAccountId;
    }

    /** Stored where the login keeps it; an empty id (sign-out) also drops the cached one. */
    public void setAccountId(String accountId) {
        cachedAccountId = accountId;
        putStringSetting("CONF_ACCOUNT_ID", accountId);
    }

    public boolean setSmartModeAppealed() {
        return putBooleanSetting("has_smart_mode_appealed", true);
    }

    /**
     * Caches the first account row's email and returns null when there are no rows; an empty email
     * is not kept, so it is checked again on every call.
     */
    public String getAccountEmail() {
        if (TextUtils.isEmpty(cachedEmail) == false) {
            return cachedEmail;
        }
        List<Account> lsAccounts = getDatabaseManager().getAccountDAO().getAllAccounts();
        if (lsAccounts != null && lsAccounts.size() > 0) {
            cachedEmail = lsAccounts.get(0).getEmail();
            return cachedEmail;
        }
        return null;
    }

    public boolean setSmartModeKe100Showed() {
        return putBooleanSetting("has_smart_mode_ke100_showed", true);
    }

    /**
     * Caches what readAccountPassword finds; a null or empty result leaves the cache empty, so the
     * next call looks again.
     */
    public String getAccountPassword() {
        if (TextUtils.isEmpty(cachedPassword) == false) {
            return cachedPassword;
        }
        cachedPassword = readAccountPassword();
        return cachedPassword;

    }

    /**
     * Commits synchronously, then emits the change event; returns whether the commit succeeded.
     */
    synchronized public boolean putStringSetting(String name, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(name, value);
        boolean result = editor.commit();
        emitConfigChanged(name, value);
        return result;
    }

    /**
     * Stored under the normalized MAC plus "uplink_ssid"; a null usid gives the bare key.
     */
    public void saveUplinkSsid(String usid, String ssid) {
        putStringSetting(normalizeMac(usid) + "uplink_ssid", ssid);
    }

    /**
     * Reads the first account row on every call, with nothing cached, and returns null when there
     * are no rows; hasCloudAccount depends on it.
     */
    public String getAccountToken() {
        List<Account> lsAccounts = getDatabaseManager().getAccountDAO().getAllAccounts();
        if (lsAccounts != null && lsAccounts.size() > 0) {
            return lsAccounts.get(0).getToken();
        }
        return null;
    }

    /**
     * Stored as a setting beside the account id at sign-in; "" when none was stored.
     */
    public String getRefreshToken() {
        return getStringSetting("CONF_REFRESH_TOKEN");
    }

    /**
     * Sets the background flag of the app's foreground tracker.
     */
    public void setInBackground(boolean inBackground) {
        AppController.ForegroundTracker.setInBackground(inBackground);
    }

    public String getAppFlavor() {
        return AppInfo.getAppFlavor();
    }

    public boolean setUseSoftwareDecoder(boolean use) {
        return putBooleanSetting("use_software_decoder", use);
    }

    /**
     * Re-encrypts the stored password for callers; returns "" when nothing is stored or when
     * encryption throws.
     */
    public String getWifiPassword() {
        String password = getStringSetting("saved_wifi_password");
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            return this.getCrypto().encrypt(password);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Same as getWifiPassword, for the _5g entry.
     */
    public String getWifiPassword5g() {
        String password = getStringSetting("saved_wifi_password_5g");
        if (TextUtils.isEmpty(password)) {
            return "";
        }
        try {
            return this.getCrypto().encrypt(password);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 when setSecurityVersion was never called.
     */
    public int getSecurityVersion() {
        return getIntSetting("security_version");
    }


    /**
     * Every string getter built on this returns "" rather than null for a missing key.
     */
    public String getStringSetting(String name) {
        return prefs.getString(name, "");
    }

    /**
     * Written once by ensureTerminalUuid during init when it was missing.
     */
    public String getTerminalUuid() {
        return getStringSetting("conf_subscription_session_terminal_uuid");
    }

    /**
     * Returns "" before init. Otherwise the persistence object is fetched on first use and kept
     * for later calls.
     */
    public String getUniqueId() {
        if(application == null) {
            return "";
        }

        if(uniqueIdProvider == null) {
            uniqueIdProvider = HelloIotCloudPersistence.getInstance(application);
        }

        return uniqueIdProvider.getUniqueId();
    }


    public String getAppPlatform() {
        return AppInfo.getAppPlatform();
    }

    public String getUplinkSsid(String usid) {
        return getStringSetting(normalizeMac(usid) + "uplink_ssid");
    }

    public boolean isSoftwareDecoderUsed() {
        return getBooleanSettingOr("use_software_decoder", false);
    }

    public boolean hasAmbianceGuideShown() {
        return getBooleanSettingOr("has_ambiance_guide_shown", false);
    }

    synchronized public boolean isAppReady() {
        return AppInfo.isAppReady();
    }

    /**
     * Once the field is true, it is returned without reading storage; while it is false, each call
     * rereads logged_in.
     */
    public synchronized boolean isLoggedIn() {
        if (!loggedIn) {
            loggedIn = getBooleanSetting("logged_in");
        }
        return loggedIn;
    }

    public synchronized boolean isAccountInfoMigrated() {
        return getBooleanSetting("if_account_info_migrated");
    }

    public boolean isPrivacyPolicyShown() {
        return getBooleanSettingOr("CONF_HAS_PRIVACY_POLICE_SHOWN_V2", false);
    }

    public boolean isSmartModeAppealed() {
        return getBooleanSettingOr("has_smart_mode_appealed", false);
    }

    /** Whether tapping an unreachable device in the list shows the offline alert; on unless turned off. */
    public boolean shouldShowOfflineAlert() {
        return getBooleanSettingOr("show_offline_alert", true);
    }

    /**
     * Clears every stored location; nothing happens when there is no device client.
     */
    public void clearLocationData(String deviceId) {
        AppController appController = AppController.getInstance();
        LocationModule locationModule = appController.getDeviceClient();
        if (locationModule == null) {
            return;
        }

        CloudStore dataStore = locationModule.getLocationStore();
        dataStore.clearLocations();

    }

    public boolean isSmartModeKe100Showed() {
        return getBooleanSettingOr("has_smart_mode_ke100_showed", false);

    }

    public boolean isTermOfUseShown() {
        return getBooleanSettingOr("CONF_HAS_TERM_OF_USE_SHOWN", false);
    }

    public boolean isTurnOn2faIntroShown() {
        return getBooleanSettingOr("CONF_HAS_TURN_ON_2FA_INTRODUCTION_SHOW", false);
    }

    // clear some app configurations when account is logged out, an activation flag is also set
    // to false
    public void logout() {
        // The three flags are written first, each posting a change event, before
        // clearAllSessionData tears down the per-account state.
        markAccountInfoMigrated();
        setLoggedIn(false);
        markAccountDeactivated();
        clearAllSessionData();
    }

    public boolean isSupportedPlatform() {
        return true;
    }

    /**
     * Must run with the Application before the guarded methods do anything. Both terminal id
     * fields get the installation id and are persisted, and a subscription UUID is added if it is
     * missing.
     */
    public void init(Application application) {
        this.application = application;

        clientId = IOTUtils.getClientId();
        terminalId = DeviceIdProvider.getInstallationId(application);
        putStringSetting("conf_terminalId", terminalId);

        oldTerminalId = DeviceIdProvider.getInstallationId(application);
        putStringSetting("CONF_OLD_TERMINAL_ID", oldTerminalId);
        ensureTerminalUuid();

        try {
            AppConfig appConfig = AppConfig.getInstance();
            // Encodes, for example, "Android 14" as "Android+14"; if encoding fails, userAgent
            // keeps its previous value.
            userAgent = URLEncoder.encode("Android " + AppConfig.getOsVersion(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            Log.e("AppConfig", e.toString());
        }

    }

    public boolean isSkipLocationPermission() {
        return getBooleanSettingOr("is_skip_onboarding_location_permission", false);
    }

    public boolean isSkipNearbyPermission() {
        return getBooleanSettingOr("is_skip_onboarding_nearby_device_permission", false);
    }

    /**
     * Reads the active_device_exists flag set by setActiveDeviceExists, not the stored device
     * JSON.
     */
    public boolean hasActiveDevice() {
        return this.getBooleanSetting("active_device_exists");
    }

    /**
     * Teardown order: start the post-logout service, stop discovery, then clear consent and
     * country, scenes, groups, locations, rules, app settings and account rows. Next it drops the
     * cached account fields so later getters reread the emptied storage, then clears activity
     * state, the cloud service, promotions, KLAP and transport sessions, analytics, and the
     * session value. Steps that depend on application or on a missing component are skipped
     * silently.
     */
    synchronized public void clearAllSessionData() {
        PostLogoutTasksService.Companion.start(application);
        stopDiscovery();
        clearMivaTro();
        clearScenes();
        clearDeviceGroups();

        String deviceId = getAppBuildNumber();
        clearLocationData(deviceId);

        clearRules();
        clearRuleRepository();

        resetAppSettings();
        removeAllAccounts();
        cachedEmail = null;
        cachedPassword = null;
        cachedAccountId = null;
        clearRoutineState();
        stopCloudService();
        clearPromotionPrefs();

        clearKlapSessions();

        closeTransportClients();
        AnalyticsTracker.getInstance().flush();
        AnalyticsTracker.getInstance().clear();
        SessionValueStore.getInstance().setValue("");
    }

    /**
     * Deletes each account row in turn. A DBRuntimeException is logged and swallowed so logout
     * continues, and any rows not yet reached remain.
     */
    private void removeAllAccounts() {
        try {
            AccountDAO accountDAO = getDatabaseManager().getAccountDAO();
            List<Account> lsAccounts = accountDAO.getAllAccounts();
            if (lsAccounts != null && !lsAccounts.isEmpty()) {
                for (Account account : lsAccounts) {
                    accountDAO.remove(account);
                }
            }
        } catch (DBRuntimeException e) {
            Log.e("AppConfig", "Cleanup accounts failed " + e.getMessage());
        }
    }

    /**
     * Unlike the put methods, this posts no change event.
     */
    public void removeSetting(String name) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(name);
        editor.commit();
    }

    /** The app server the account requests go to; empty until one is stored, the configured endpoint then. */
    public String getAppChannel() {
        return getAppServerUrl();
    }

    public void setActiveDeviceExists(boolean isExists) {
        putBooleanSetting("active_device_exists", isExists);
    }

    /**
     * Returns false when the key is missing; getBooleanSettingOr takes an explicit default
     * instead.
     */
    public boolean getBooleanSetting(String name) {
        return prefs.getBoolean(name, false);
    }

    public boolean setAmbianceGuideShown() {
        return putBooleanSetting("has_ambiance_guide_shown", true);

    }

    public boolean getBooleanSettingOr(String name, boolean defaultValue) {
        return prefs.getBoolean(name, defaultValue);
    }

    public void setClientId(String cid) {
        this.clientId = cid;
    }

    public String getSavedWifiSsid() {
        return getStringSetting("saved_wifi_ssid");
    }

    /**
     * Commits synchronously, then emits a change event regardless of what the commit returned.
     */
    public boolean putBooleanSetting(String name, boolean value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(name, value);
        boolean result = editor.commit();
        emitConfigChanged(name, value);
        return result;
    }

    public String getSavedWifiSsid5g() {
        return getStringSetting("saved_wifi_ssid_5g");
    }

    public void saveDonlinkSsid(String usid, String ssid) {
        putStringSetting(normalizeMac(usid) + "donlink_ssid", ssid);
    }

    /**
     * A cloud account is one the database holds a token for.
     */
    public boolean hasCloudAccount() {
        return !TextUtils.isEmpty(getAccountToken());
    }

    public boolean isEmailVerified() {
        return getBooleanSettingOr("email_verified", false);
    }

    public boolean setEmailVerified(boolean verified) {
        return putBooleanSetting("email_verified", verified);
    }

    /**
     * True once the user chose to use the app without a cloud account.
     */
    public boolean isLocalOnlyMode() {
        return getBooleanSettingOr("skipped_cloud_account", false);
    }

    public boolean setSkippedCloudAccount(boolean isSkipped) {
        return putBooleanSetting("skipped_cloud_account", isSkipped);
    }

    public boolean setCloudAccountEnabled(boolean isEnabled) {
        return putBooleanSetting("cloud_account_enabled", isEnabled);
    }

    public boolean setAccountCreated(boolean isCreated) {
        return putBooleanSetting("account_created", isCreated);
    }

    public boolean setStartupFlag(boolean isStartup) {
        return putBooleanSetting("startup_flag", isStartup);
    }

    public boolean isConfigEnabled() {
        return getBooleanSettingOr("config_enabled", false);
    }

    /**
     * The email typed on a forgotten-password or verification step, kept until the login screen reads it.
     */
    public String getPendingEmail() {
        return getStringSetting("pending_email");
    }

    public boolean setPendingEmail(String email) {
        return putStringSetting("pending_email", email);
    }

    public void setAppServerUrl(String url) {
        this.appServerUrl = url;
        putStringSetting("appserver_url", url);
    }

    public boolean setCountryCode(String code) {
        return CountryPreferences.getInstance(application).saveCountryCode(code);
    }

    /**
     * Stores the email on the account row, creating the row when there is none.
     */
    public void setEmail(String email) {
        cachedEmail = email;
        List<Account> lsAccounts = getDatabaseManager().getAccountDAO().getAllAccounts();
        // Takes the first row, or a new Account when there are none; a row whose id is empty is
        // created below, and any other row is updated.
        Account account = lsAccounts != null && !lsAccounts.isEmpty() ? lsAccounts.get(0) : new Account();
        account.setEmail(email);
        if (TextUtils.isEmpty(account.getId())) {
            getDatabaseManager().getAccountDAO().create(account);
        } else {
            getDatabaseManager().getAccountDAO().update(account);
        }
    }

    /**
     * Stored on the account row; without a row only the cached value changes.
     */
    public void setPassword(String password) {
        cachedPassword = password;
        Account account = firstAccount();
        if (account != null) {
            account.setPassword(password);
            getDatabaseManager().getAccountDAO().update(account);
        }
    }

    /**
     * Updates the first row's token; without a row the token is dropped. Nothing is cached, so
     * getAccountToken sees it only through the database.
     */
    public void setToken(String token) {
        Account account = firstAccount();
        if (account != null) {
            account.setToken(token);
            getDatabaseManager().getAccountDAO().update(account);
        }
    }

    /**
     * Returns the first account row or null; the setters treat null as nothing to update.
     */
    private Account firstAccount() {
        List<Account> lsAccounts = getDatabaseManager().getAccountDAO().getAllAccounts();
        return lsAccounts != null && !lsAccounts.isEmpty() ? lsAccounts.get(0) : null;
    }
}
