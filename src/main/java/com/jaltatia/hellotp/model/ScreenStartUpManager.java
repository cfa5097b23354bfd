/*
 * Runs app start-up through a single shared instance. getInstance returns that instance, and init
 * must be called with the Application before other use. init stores the application, loads
 * AppConfig, builds a UserContext and a UserConsentSync from it, then starts HelloIOTCloudService.
 * Calling init again replaces these fields and starts the service again.
 */
package com.jaltatia.hellotp.model;

import android.app.Application;

import app.account.country.CountryPreferences;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.mivatro.UserConsentSync;
import com.jaltatia.hellotp.service.HelloIOTCloudService;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.UserContext;

/**
 *  Helper to encapsulate start up logic
 */

public class ScreenStartUpManager {

    private Application application;
    private AppConfig storage;
    private UserConsentSync mivaTroManager;

    /**
     * Reads the application field, so it only works after init has assigned it.
     */
    private void startCloudService() {
        AppLog.info("ScreenStartUpManager", "checkAppForceUpdateAndDoHelloIOTCloud...");
        HelloIOTCloudService.start(application, false);
    }

    /**
     * The instance is created when InstanceHolder is first initialized, which the JVM does once,
     * on the first call here.
     */
    public static ScreenStartUpManager getInstance() {
        return ScreenStartUpManager.InstanceHolder.getInstance();
    }

    public void init(Application application) {
        this.application = application;
        storage = AppConfig.getOrCreateInstance(this.application);
        UserContext userContext = AppIotUtils.newUserContext(storage);
        mivaTroManager = new UserConsentSync(
                userContext,
                null,
                CountryPreferences.getInstance(application),
                ConsentCache.getInstance(application));
        // Runs last, after the application and config fields are in place.
        startCloudService();
    }
    /**
     * The holder class delays creation of INSTANCE until getInstance is first called.
     */
    private static abstract class InstanceHolder {
        private static final ScreenStartUpManager INSTANCE = new ScreenStartUpManager();

        static ScreenStartUpManager getInstance() {
            return INSTANCE;
        }

    }
}
