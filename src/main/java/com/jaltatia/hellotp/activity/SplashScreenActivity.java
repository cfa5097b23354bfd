/*
 * Runs as the launch screen and decides where the app goes next. `onCreate` builds the config and
 * the consent sync, then stops early if the activity is not the task root. Otherwise it starts
 * crash reporting, runs the consent check and schedules navigation after `splashDelayMs`. It also
 * starts the country-list service before setting the layout. After the delay the user is sent to
 * email verification, to the welcome landing page or to `HomeActivity`, depending on the account
 * state. The cloud service is started only after that navigation.
 */
package com.jaltatia.hellotp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.jaltatia.hellotp.activity.HomeActivity;
import app.account.country.CountryPreferences;
import com.jaltatia.hellotp.features.accountmanagement.sendverificationemail.VerificationEmailFragment;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.mivatro.UserConsentSync;
import com.jaltatia.hellotp.service.HelloIOTCloudService;
import com.jaltatia.hellotp.service.accountsetting.CountryListService;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import app.device.util.AppIotUtils;
import app.config.AppConfig;
import crash.reporting.CrashReportHelper;
import com.midetec.iot.UserContext;

public class SplashScreenActivity extends TPActivity {
    
    /**
     * The one-second wait used by `checkLegalAndLaunch` before navigating.
     */
    private static int splashDelayMs = 1000;
    /**
     * Created in `onCreate` with the no-argument constructor, so the delayed navigation runs on
     * the main thread.
     */
    private Handler handler;
    private AppConfig smarthomeCore;
    private UserConsentSync mivaTroManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        // `navigateToNextScreen` fetches the config again through the same `getOrCreateInstance`
        // call.
        smarthomeCore = AppConfig.getOrCreateInstance(this);
        UserContext userContext = AppIotUtils.newUserContext(smarthomeCore);
        mivaTroManager = new UserConsentSync(userContext,
            null, CountryPreferences.getInstance(this),  ConsentCache.getInstance(this));

        // Over a task that is already open, the splash finishes and stops here, so it neither
        // navigates nor starts the cloud service a second time.
        finishIfNotTaskRoot();
        if (isFinishing()) {
            return;
        }
        // Crash reporting starts here and is started again inside `checkLegalAndLaunch` when the
        // account check passes.
        initAnalytics();
        checkLegalAndLaunch();
        loadCountryList();

        setContentView(R.layout.activity_splash_screen);
        initializeServices();
    }

    @Override
    public void onStart() {
        Logger2.verbose("SplashScreenActivity", "on start");
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger2.verbose("SplashScreenActivity", "on stop");
    }

    private void initializeServices() {
        getSupportFragmentManager().popBackStack();
    }

    private void navigateAfterDelay(final int delay, final boolean launchingAfterLegalCheck) {
        // When the delay ends, the runnable first navigates, which finishes this activity, and
        // then starts the cloud service.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                navigateToNextScreen(launchingAfterLegalCheck);
                startCloudService();
            }
        }, delay);
    }

    private void navigateToNextScreen(final boolean launchingAfterLegalCheck) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(this);

        // Each of the three branches finishes the splash after starting its target, so pressing
        // back does not return here.
        if (appConfig.hasCloudAccount() && !appConfig.isEmailVerified()) {
            // taking user to verification screen if cloud credentials exists but, email is not verified.
            startActivity(CredentialsActivity.createIntent(this, VerificationEmailFragment.class, true));
            finish();
        } else if (!appConfig.hasCloudAccount() && !appConfig.isLocalOnlyMode()) {
            // taking user to getting started/login page if user has not logged in yet.
            startActivity(CredentialsActivity.createIntent(this, WelcomeLandingPageFragment.class, true));
            finish();
        } else {
            final Intent intent = new Intent(this, HomeActivity.class);
            // `checkLegalAndLaunch` is the only caller and always passes true, so `HomeActivity`
            // always receives true in this extra.
            intent.putExtra("HomeActivity.EXTRA_KEY_SHOW_LEGAL_UPDATES", launchingAfterLegalCheck);
            startActivity(intent);
            finish();
        }
    }

    private void initAnalytics() {
        CrashReportHelper.initCrashReporting(this);
    }

    private void finishIfNotTaskRoot() {
        // `isTaskRoot` is false when this activity was launched on top of activities already in
        // the task.
        if (!isTaskRoot()) {
            finish();
        }
    }

    private void startCloudService() {
        HelloIOTCloudService.start(this, true);
    }

    private void loadCountryList() {
        CountryListService.start(this);
    }

    /**
     * Returns true only for a cloud account with a verified email, and in that case also starts
     * the consent sync.
     */
    private boolean isMivaTroAccepted() {
        if (smarthomeCore.hasCloudAccount() && smarthomeCore.isEmailVerified()) {
            mivaTroManager.start();
            return true;
        }
        return false;
    }

    public void checkLegalAndLaunch() {
        if(isMivaTroAccepted()) {
            AnalyticsTracker.setUserProperties(this, AnalyticsTracker.getUserProperties(this));
            initAnalytics();
        }
        // Navigation is scheduled whether or not the consent check passed.
        navigateAfterDelay(splashDelayMs, true);
    }
}
