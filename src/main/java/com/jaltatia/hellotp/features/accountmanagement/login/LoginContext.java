/*
 * Holds the collaborators that LoginPresenter and LoginFragmentPresenter share, filled in through
 * the nested Builder and read back through getters. The builder does no checks, so a dependency
 * that is not set before build() stays null and fails only when a presenter uses it. After a
 * successful sign-in, both presenters use the AppConfig, DeviceSync, handler, listener, country
 * preferences and consent cache. The context's fields are final, while the builder is mutable and
 * each setter returns it for chaining.
 */
package com.jaltatia.hellotp.features.accountmanagement.login;

import android.os.Handler;

import com.jaltatia.hellotp.features.accountmanagement.MfaCloudConfigRepository;
import com.jaltatia.hellotp.features.mivatro.ConsentCache;
import com.jaltatia.hellotp.features.mivatro.MivaTroManager;
import com.jaltatia.hellotp.model.AccountManager;

import app.account.country.CountryPreferences;
import app.config.AppConfig;
import app.device.sync.DeviceSync;

/**
 * What the sign-in presenter works with, gathered by its Builder.
 */
public class LoginContext {

    /**
     * Both presenters call startSync on it after a successful sign-in.
     */
    private final DeviceSync appServices;
    private final AccountManager accountManager;
    private final AppConfig appConfig;
    private final ConsentCache consentManager;
    /**
     * Passed, together with the consent cache and the listener, into the MivaTroManager that syncs
     * consents after sign-in.
     */
    private final CountryPreferences accountSettingHelper;
    /**
     * Both presenters post every view callback through this handler, so it decides which thread
     * the view code runs on. It must be set before any request finishes.
     */
    private final Handler handler;
    private final MivaTroManager.Listener mivaTroListener;
    private final MfaCloudConfigRepository mfaCloudConfigRepository;

    /**
     * Copies each builder field once, so changing the builder afterwards does not affect a context
     * that was already built.
     */
    private LoginContext(Builder builder) {
        this.appServices = builder.appServices;
        this.accountManager = builder.accountManager;
        this.appConfig = builder.appConfig;
        this.consentManager = builder.consentManager;
        this.accountSettingHelper = builder.accountSettingHelper;
        this.handler = builder.handler;
        this.mivaTroListener = builder.mivaTroListener;
        this.mfaCloudConfigRepository = builder.mfaCloudConfigRepository;
    }

    public DeviceSync getAppServices() {
        return appServices;
    }

    public AccountManager getAccountManager() {
        return accountManager;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }

    public ConsentCache getConsentManager() {
        return consentManager;
    }

    public CountryPreferences getAccountSettingHelper() {
        return accountSettingHelper;
    }

    public Handler getHandler() {
        return handler;
    }

    public MivaTroManager.Listener getMivaTroListener() {
        return mivaTroListener;
    }

    public MfaCloudConfigRepository getMfaCloudConfigRepository() {
        return mfaCloudConfigRepository;
    }

    public static class Builder {
        private DeviceSync appServices;
        private AccountManager accountManager;
        private AppConfig appConfig;
        private ConsentCache consentManager;
        private CountryPreferences accountSettingHelper;
        private Handler handler;
        private MivaTroManager.Listener mivaTroListener;
        private MfaCloudConfigRepository mfaCloudConfigRepository;

        public Builder appServices(DeviceSync appServices) {
            this.appServices = appServices;
            return this;
        }

        public Builder accountManager(AccountManager accountManager) {
            this.accountManager = accountManager;
            return this;
        }

        public Builder appConfig(AppConfig appConfig) {
            this.appConfig = appConfig;
            return this;
        }

        public Builder consentManager(ConsentCache consentManager) {
            this.consentManager = consentManager;
            return this;
        }

        public Builder accountSettingHelper(CountryPreferences accountSettingHelper) {
            this.accountSettingHelper = accountSettingHelper;
            return this;
        }

        public Builder handler(Handler handler) {
            this.handler = handler;
            return this;
        }

        public Builder mivaTroListener(MivaTroManager.Listener mivaTroListener) {
            this.mivaTroListener = mivaTroListener;
            return this;
        }

        public Builder mfaCloudConfigRepository(MfaCloudConfigRepository mfaCloudConfigRepository) {
            this.mfaCloudConfigRepository = mfaCloudConfigRepository;
            return this;
        }

        /**
         * Can be called more than once. Each call creates a separate context from the builder's
         * current values.
         */
        public LoginContext build() {
            return new LoginContext(this);
        }
    }
}
