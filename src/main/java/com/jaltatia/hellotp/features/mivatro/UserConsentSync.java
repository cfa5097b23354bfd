/*
 * Refreshes the account's country code, the latest legal documents and the user's consent from the
 * cloud on a background thread of its own, storing them through CountryPreferences and
 * ConsentCache. start arms a 15-second timeout on the main looper and then posts the sync. The
 * three tasks run in a fixed order, each fetching and then persisting, and the first failure or
 * exception ends the run. The listener hears at most one of success, failure or timeout, because
 * each report is made under a lock on this object and shutdown clears the listener.
 */
package com.jaltatia.hellotp.features.mivatro;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.jaltatia.common.LocaleHelper;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.libbaseui.base.core.AppContext;
import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.authentication.impl.CreateAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingRequest;
import com.midetec.iot.authentication.impl.RetrieveAccountSettingResponse;
import com.midetec.iot.authentication.model.AccountSetting;
import com.midetec.iotclient.ClientFactory;
import com.midetec.iotclient.CloudClient;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsRequest;
import com.midetec.legalese.impl.RetrieveLatestLegalDocumentsResponse;
import com.midetec.legalese.impl.RetrieveUserConsentRequest;
import com.midetec.legalese.impl.RetrieveUserConsentResponse;
import com.midetec.legalese.model.LatestCountryLegalDocuments;
import com.midetec.legalese.model.UserConsent;

import app.account.country.CountryPreferences;
import app.config.AppConfig;
import app.config.AppInfo;
import app.core.AppController;
import app.logging2.AppLog;
import crash.reporting.CrashReportHelper;
import locale.cloud.CloudLocaleRepository;
import locale.cloud.LocalePrefs;

import java.util.ArrayList;
import java.util.List;

public class UserConsentSync {

    private static final String TAG = "a";

    /**
     * onSuccess and onFailure arrive on the sync thread and onTimeout on the main thread;
     * onCountryCodeMissing can come earlier, from the sync thread, and is not one of the final
     * outcomes.
     */
    public interface SyncListener {
        void onSuccess();

        void onFailure();

        void onCountryCodeMissing();

        void onTimeout();
    }

    /**
     * The sync runs on this thread's looper; the timeout runs on the main looper so a blocked sync
     * cannot hold it back.
     */
    private HandlerThread syncThread = new HandlerThread("UserConsentDataSync");
    private Handler handler;
    private Handler timeoutHandler;
    /**
     * Cleared by shutdown; every final callback checks it under the object's lock, and that check
     * is how a late sync result or a late timeout gets dropped.
     */
    private SyncListener listener;
    private UserContext userContext;
    private CountryPreferences countryStore;
    private ConsentCache consentCache;
    /**
     * The legalese client serves the documents and the consent, and the authentication client
     * serves the account setting that holds the country code.
     */
    private CloudClient legaleseClient;
    private final CloudClient authClient;

    public UserConsentSync(UserContext userContext, SyncListener listener, CountryPreferences countryStore, ConsentCache consentCache) {
        super();

        // The thread must be started first, because getLooper returns null for a HandlerThread
        // that has not started.
        syncThread.start();
        handler = new Handler(syncThread.getLooper());
        timeoutHandler = new Handler(Looper.getMainLooper());

        this.userContext = userContext;
        this.listener = listener;
        this.countryStore = countryStore;
        this.consentCache = consentCache;

        authClient = ClientFactory.getAuthenticationClient();
        legaleseClient = ClientFactory.getLegaleseClient();
    }

    /**
     * Matches responses whose error code, read with a fallback of 0, equals -99126; execute lets
     * such a response pass, and CountryCodeTask answers it by uploading a country code.
     */
    private boolean isSessionExpiredResponse(IOTResponse iotResponse) {
        int errorCode = Utils.get(iotResponse.getErrorCode(), 0);
        return (errorCode == -99126);
    }

    /**
     * The listener is cleared first, so any callback still queued or running skips its report; the
     * main looper only loses this handler's timeout and is never quit.
     */
    private void shutdown() {
        listener = null;
        if (handler != null) {
            // Passing null removes every pending message on the sync looper.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
        }
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
        if (syncThread != null) {
            syncThread.quit();
        }
    }

    /**
     * Runs first so that LatestDocumentsTask can read the country code this task stores.
     */
    private class CountryCodeTask extends SyncTask {
        @Override
        IOTResponse fetch() {
            RetrieveAccountSettingRequest request = new RetrieveAccountSettingRequest();
            IOTRequest iotRequest = IOTRequest.builder()
                    .withUserContext(userContext)
                    .withRequest(request)
                    .build();

            IOTResponse response = authClient.invoke(iotRequest);
            // On the -99126 code it first tries to create the account setting from the locally
            // known code; the result of that upload is not checked, and the original response goes
            // on to execute, which lets it pass.
            if (response != null && isSessionExpiredResponse(response)) {
                uploadCountryCode();
            }

            return response;
        }

        @Override
        boolean persist(IOTResponse iotResponse) {
            if (iotResponse == null) {
                Logger2.debug("DebugCountryCode", "RetrieveAccountSettingRequest iotResponse is null");
                return false;
            } else if (iotResponse.getData() == null) {
                Logger2.debug("DebugCountryCode", "RetrieveAccountSettingRequest iotResponse.getData is null");
                return false;
            } else {
                // Any other payload type makes this cast throw, and runSync reports that as a
                // failure.
                RetrieveAccountSettingResponse settingResponse = (RetrieveAccountSettingResponse) iotResponse.getData();
                AccountSetting accountSetting = settingResponse.getAccountSetting();
                // A non-empty code from the cloud wins, and the task's outcome is whether saving
                // it succeeded.
                if (accountSetting != null && !TextUtils.isEmpty(accountSetting.getCountryCode())) {
                    String countryCode = accountSetting.getCountryCode();
                    Logger2.debug("DebugCountryCode", "Kasa cloud persisting countryCode: " + countryCode);
                    Logger2.info("DebugCountryCode", "Basic cloud countryCode: " + AppInfo.getAppEnvironment());
                    return countryStore.saveCountryCode(countryCode);
                }

                // no country code in the account setting: check the locally known one
                try {
                    // Without a code from the cloud, the task fails only when the app is not ready
                    // or the platform is unsupported; otherwise it succeeds, calling
                    // onCountryCodeMissing when no local value exists either, and any exception
                    // here is logged and still ends in success.
                    AppConfig appConfig = AppConfig.getOrCreateInstance(AppController.getApplication());
                    if (!appConfig.isAppReady()) {
                        return false;
                    }
                    if (!appConfig.isSupportedPlatform()) {
                        return false;
                    }
                    if (TextUtils.isEmpty(AppInfo.getAppEnvironment())) {
                        Logger2.debug("DebugCountryCode", "no country code to persist");
                        if (listener != null) {
                            listener.onCountryCodeMissing();
                        }
                    }
                } catch (Exception e) {
                    AppLog.logDebugTagged(TAG, Log.getStackTraceString(e));
                }
            }

            return true;
        }
    }

    private class LatestDocumentsTask extends SyncTask {
        @Override
        IOTResponse fetch() {
            RetrieveLatestLegalDocumentsRequest request = new RetrieveLatestLegalDocumentsRequest();
            String country = countryStore.getCountryCode();
            // Falls back to US when no code is stored, for example when CountryCodeTask found
            // none.
            country = TextUtils.isEmpty(country) ? "us".toUpperCase() : country;
            request.setCountry(country);
            IOTRequest iotRequest = IOTRequest.builder()
                    .withUserContext(userContext)
                    .withRequest(request)
                    .build();

            return legaleseClient.invoke(iotRequest);
        }

        @Override
        boolean persist(IOTResponse iotResponse) {
            if (iotResponse == null) {
                return false;
            } else if (iotResponse.getData() == null) {
                return false;
            } else {
                RetrieveLatestLegalDocumentsResponse payload = (RetrieveLatestLegalDocumentsResponse) iotResponse.getData();
                LatestCountryLegalDocuments latest = payload.getLatest();
                // An empty payload counts as success and leaves any documents already cached in
                // place.
                if (latest != null) {
                    Logger2.debug(TAG, "persisting LatestCountryLegalDocuments: " + Utils.toJSON(latest));
                    return consentCache.saveLatestDocuments(payload.getLatest());
                } else {
                    Logger2.debug(TAG, "no latest legal document data to persist");
                    return true;
                }
            }
        }
    }

    private class UserConsentTask extends SyncTask {
        @Override
        IOTResponse fetch() {
            RetrieveUserConsentRequest request = new RetrieveUserConsentRequest();
            // Asks for the consent with the id latest rather than a specific record.
            request.setId("latest");

            IOTRequest iotRequest = IOTRequest.builder()
                    .withUserContext(userContext)
                    .withRequest(request)
                    .build();

            return legaleseClient.invoke(iotRequest);
        }

        @Override
        boolean persist(IOTResponse iotResponse) {
            if (iotResponse == null) {
                return false;
            } else if (iotResponse.getData() == null) {
                return false;
            } else {
                RetrieveUserConsentResponse payload = (RetrieveUserConsentResponse) iotResponse.getData();
                UserConsent userConsent = payload.getUserConsent();
                if (userConsent != null) {
                    Logger2.debug(TAG, "persisting UserConsent: " + Utils.toJSON(userConsent));
                    // The unlogged consent is dropped before the fetched consent is written, so it
                    // is gone even if saveUserConsent then returns false.
                    consentCache.removeUnloggedConsent();
                    return consentCache.saveUserConsent(userConsent);
                } else {
                    Logger2.debug(TAG, "no UserConsent data to persist");
                    // No consent in the cloud counts as success and leaves the cache, including
                    // any unlogged consent, unchanged.
                    return true;
                }
            }
        }
    }

    /**
     * The order matters: the country code saved by the first task feeds the documents request of
     * the second.
     */
    private List createTasks() {
        List tasks = new ArrayList();

        tasks.add(new CountryCodeTask());
        tasks.add(new LatestDocumentsTask());
        tasks.add(new UserConsentTask());

        return tasks;
    }

    /**
     * Resolves a locale id from the device's language and country through CloudLocaleRepository.
     */
    private String buildLocale() {
        String region = LocaleHelper.getLanguage();
        String country = LocaleHelper.getCountry();
        LocalePrefs localePrefs = LocalePrefs.getInstance(AppContext.context);
        CloudLocaleRepository repository = new CloudLocaleRepository(localePrefs);
        return repository.resolveLocaleId(region, country);
    }

    /**
     * Returns false without calling the cloud when AppInfo.getAppEnvironment is empty; the code is
     * stored locally only when the create call reports SUCCESS.
     */
    private boolean uploadCountryCode() {
        CreateAccountSettingRequest createAccountSettingRequest = new CreateAccountSettingRequest();
        AccountSetting accountSetting = new AccountSetting();
        String countryCode = AppInfo.getAppEnvironment();
        if (TextUtils.isEmpty(countryCode)) {
            return false;
        }

        accountSetting.setCountryCode(countryCode);
        accountSetting.setLocale(buildLocale());
        createAccountSettingRequest.setAccountSetting(accountSetting);
        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(userContext)
                .withRequest(createAccountSettingRequest)
                .build();
        IOTResponse iotResponse = authClient.invoke(iotRequest);
        if (iotResponse != null
                && iotResponse.getStatus() == IOTResponseStatus.SUCCESS) {
            return countryStore.saveCountryCode(countryCode);
        }

        return false;
    }

    private abstract class SyncTask {
        abstract IOTResponse fetch();

        abstract boolean persist(IOTResponse iotResponse);

        /**
         * true means the run continues: either a SUCCESS response whose persist succeeded, or a
         * -99126 response whose data is skipped. A null response, a failed persist or any other
         * status returns false after logging the exception or the message.
         */
        boolean execute() {
            IOTResponse iotResponse = fetch();
            if (iotResponse == null) {
                return false;
            } else if (iotResponse.getStatus() == IOTResponseStatus.SUCCESS) {
                if (persist(iotResponse)) {
                    return true;
                }
                Logger2.warn(TAG, "persist data for " + getClass().getSimpleName() + " failed.");
            } else if (isSessionExpiredResponse(iotResponse)) {
                // just return true to continue with the remaining SyncTasks.
                Logger2.debug(TAG, "data unavailable for " + getClass().getSimpleName());
                return true;
            } else if (iotResponse.getException() != null) {
                Logger2.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            } else {
                Logger2.warn(TAG, "retrieve data failed for " + getClass().getSimpleName() + "failed: " + iotResponse.getMsg());
            }

            return false;
        }
    }

    private void runSync() {
        // The whole run is posted as one message, so every blocking cloud call stays on the sync
        // thread and off the main thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                List syncTasks = createTasks();
                for (int i = 0; i < syncTasks.size(); i++) {
                    SyncTask task = (SyncTask) syncTasks.get(i);
                    try {
                        // A false result and an exception are handled alike: the later tasks are
                        // skipped and onFailure is reported once, if the timeout has not already
                        // fired.
                        if (!task.execute()) {
                            synchronized (UserConsentSync.this) {
                                if (listener != null) {
                                    listener.onFailure();
                                    shutdown();
                                }
                            }
                            return;
                        }
                    } catch (Exception e) {
                        Logger2.warn(TAG, Log.getStackTraceString(e));
                        synchronized (UserConsentSync.this) {
                            if (listener != null) {
                                listener.onFailure();
                                shutdown();
                            }
                        }
                        return;
                    }
                }

                // Runs only after every task has passed: it sets analytics to the value
                // isAnalyticsEnabled returns and starts crash reporting.
                AnalyticsTracker.setAnalyticsEnabled(AppController.getInstance(), AnalyticsTracker.isAnalyticsEnabled(AppController.getInstance()));
                CrashReportHelper.initCrashReporting(AppController.getApplication());
                // Shares this lock with the timeout runnable; whichever gets in first reports its
                // outcome and clears the listener, and the other then reports nothing.
                synchronized (UserConsentSync.this) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                    shutdown();
                }
            }
        });
    }

    private void scheduleTimeout() {
        // Fires 15000 ms after start unless shutdown removed it first; it cannot stop a fetch
        // already under way, so the sync may keep storing data, but its result is dropped.
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (UserConsentSync.this) {
                    if (listener != null) {
                        listener.onTimeout();
                    }
                    shutdown();
                }
            }
        }, 15000L);
    }

    public void start() {
        // The timeout is armed before the sync is posted, so its window covers the whole run.
        scheduleTimeout();
        runSync();
    }
}
