/*
 * Holds the seven collaborators the email verification presenter needs, set once through a fluent
 * builder and read back through getters. Callers chain the builder's setters in any order and then
 * call build, which copies the builder's current references into a new config whose fields are
 * final. Nothing is checked along the way, so a field whose setter was never called stays null.
 */
package com.jaltatia.hellotp.features.accountmanagement.sendverificationemail;

import android.os.Handler;

import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.model.AccountManager;
import com.jaltatia.hellotp.service.HelloIOTCloudandAccountSettingInteractor;

import app.account.country.CountryPreferences;
import app.config.AppConfig;
import app.device.sync.DeviceSync;

/**
 * What the email verification presenter works with, gathered by its builder.
 */
public class VerificationEmailPresenterConfig {

    /**
     * Final and assigned only from the builder, so a built config never changes which objects it
     * points to; each may be null if its setter was skipped.
     */
    private final AccountManager accountManager;
    private final AppConfig appConfig;
    private final Handler handler;
    private final DeviceSync appServices;
    private final CountryPreferences accountSettingHelper;
    private final ConsentCache consentManager;
    private final HelloIOTCloudandAccountSettingInteractor accountService;

    /**
     * Private, so build is the only way to create one; it reads the builder's fields at that
     * moment, so later setter calls affect only configs built afterwards.
     */
    private VerificationEmailPresenterConfig(VerificationEmailPresenterConfigBuilder builder) {
        this.accountManager = builder.accountManager;
        this.appConfig = builder.appConfig;
        this.handler = builder.handler;
        this.appServices = builder.appServices;
        this.accountSettingHelper = builder.accountSettingHelper;
        this.consentManager = builder.consentManager;
        this.accountService = builder.accountService;
    }

    /**
     * The getters hand back the references stored at build time and create or copy nothing.
     */
    public AccountManager getAccountManager() {
        return accountManager;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public Handler getHandler() {
        return handler;
    }

    public DeviceSync getAppServices() {
        return appServices;
    }

    public CountryPreferences getAccountSettingHelper() {
        return accountSettingHelper;
    }

    public ConsentCache getConsentManager() {
        return consentManager;
    }

    public HelloIOTCloudandAccountSettingInteractor getAccountService() {
        return accountService;
    }

    /**
     * Mutable and reusable: its fields start null, and each setter overwrites the previous value,
     * so the last call for a field wins and one builder can produce several configs.
     */
    public static class VerificationEmailPresenterConfigBuilder {
        private AccountManager accountManager;
        private AppConfig appConfig;
        private Handler handler;
        private DeviceSync appServices;
        private CountryPreferences accountSettingHelper;
        private ConsentCache consentManager;
        private HelloIOTCloudandAccountSettingInteractor accountService;

        /**
         * Each setter returns this builder so calls can be chained, e.g. new
         * VerificationEmailPresenterConfigBuilder().handler(h).appConfig(c).build().
         */
        public VerificationEmailPresenterConfigBuilder accountManager(AccountManager accountManager) {
            this.accountManager = accountManager;
            return this;
        }

        public VerificationEmailPresenterConfigBuilder appConfig(AppConfig appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public VerificationEmailPresenterConfigBuilder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public VerificationEmailPresenterConfigBuilder appServices(DeviceSync appServices) {
            this.appServices = appServices;
            return this;
        }

        public VerificationEmailPresenterConfigBuilder accountSettingHelper(CountryPreferences accountSettingHelper) {
            this.accountSettingHelper = accountSettingHelper;
            return this;
        }

        public VerificationEmailPresenterConfigBuilder consentManager(ConsentCache consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public VerificationEmailPresenterConfigBuilder accountService(HelloIOTCloudandAccountSettingInteractor accountService) {
            this.accountService = accountService;
            return this;
        }

        /**
         * Does no validation; a missing setter call shows up later as a null from the matching
         * getter, not as an error here.
         */
        public VerificationEmailPresenterConfig build() {
            return new VerificationEmailPresenterConfig(this);
        }
    }
}
