/*
 * Parameter object for DeviceSetupBackgroundTasks, filled through the nested Builder with chained
 * setters and read back through getters. build() copies the builder's current values into a new
 * instance, so changing the builder afterwards does not affect instances already built. A setter
 * that is never called leaves its field null, and the consumer null-checks only some fields, so
 * the location, timezone and account values are effectively required.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.backgroundtasks;

import app.config.AppConfig;
import app.devicealias.DeviceRequestProvider;
import camera.snapshot.SnapshotCacheHolder;
import com.jaltatia.hellotp.data.lanmetro.FreeCloudStorageRepository;
import com.jaltatia.hellotp.data.lanmetro.LanmeTroRepository;
import com.jaltatia.hellotp.domain.device.psecertification.PseCertificationService;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.smarthome.model.TimeZoneInfo;
import com.midetec.iot.UserContext;

import location.CloudStore;
import location.ConsentFlowController;
import location.DeviceLocationUpdater;

public class DeviceSetupDependencies {

    private AppConfig account;
    private TimeZoneInfo timeZoneInfo;
    private UserContext userContext;
    private CloudStore locationSettings;
    private DeviceLocationUpdater locationRequester;
    private SnapshotCacheHolder deviceManager;
    private ConsentFlowController locationTracker;
    private LanmeTroRepository lanmeTroInteractor;
    private FreeCloudStorageRepository lanmeTroCache;
    private DeviceRequestProvider hubManager;
    private AppManager appManager;
    private SmartModeBackgroundInteractor smartModeInteractor;
    private PseCertificationService pseCertificationInteractor;

    /**
     * Private, so Builder.build() is the only way to create an instance; each field is assigned
     * from the builder by reference.
     */
    private DeviceSetupDependencies(Builder builder) {

        userContext = builder.userContext;
        account = builder.account;
        timeZoneInfo = builder.timeZoneInfo;
        locationSettings = builder.locationSettings;
        locationRequester = builder.locationRequester;
        deviceManager = builder.deviceManager;
        locationTracker = builder.locationTracker;
        appManager = builder.appManager;
        hubManager = builder.hubManager;
        lanmeTroInteractor = builder.lanmeTroInteractor;
        lanmeTroCache = builder.lanmeTroCache;
        pseCertificationInteractor = builder.pseCertificationInteractor;
        smartModeInteractor = builder.smartModeInteractor;
    }

    public SnapshotCacheHolder getDeviceManager() {
        return deviceManager;
    }

    /**
     * Read only when no stored timezone id exists, but then used without a null check.
     */
    public TimeZoneInfo getTimeZoneInfo() {
        return timeZoneInfo;
    }

    /**
     * Required: the location step calls it directly, whether the location comes from storage or
     * from a live fix.
     */
    public DeviceLocationUpdater getLocationRequester() {
        return locationRequester;
    }

    /**
     * Required: both the timezone step and the location step read it without a null check.
     */
    public CloudStore getLocationSettings() {
        return locationSettings;
    }

    /**
     * Required: it handles the live-location request and the timezone update on the server after a
     * successful timezone command.
     */
    public ConsentFlowController getLocationTracker() {
        return locationTracker;
    }

    public LanmeTroRepository getLanmeTroInteractor() {
        return lanmeTroInteractor;
    }

    /**
     * Used whenever the plan repository is set, so camera onboarding needs both or neither.
     */
    public FreeCloudStorageRepository getLanmeTroCache() {
        return lanmeTroCache;
    }

    public AppConfig getAccount() {
        return account;
    }

    /**
     * Optional: a null hub manager makes the hub request return early.
     */
    public DeviceRequestProvider getHubManager() {
        return hubManager;
    }

    /**
     * Optional, but a null app manager skips the whole hub step.
     */
    public AppManager getAppManager() {
        return appManager;
    }

    /**
     * Optional: when null, startSmartMode only logs a warning.
     */
    public SmartModeBackgroundInteractor getSmartModeInteractor() {
        return smartModeInteractor;
    }

    public PseCertificationService getPseCertificationInteractor() {
        return pseCertificationInteractor;
    }

    /**
     * Each setter replaces the previous value and returns this, so calls can be chained before
     * build().
     */
    public static final class Builder {
        private AppConfig account;
        private TimeZoneInfo timeZoneInfo;
        private UserContext userContext;
        private CloudStore locationSettings;
        private DeviceLocationUpdater locationRequester;
        private SnapshotCacheHolder deviceManager;
        private ConsentFlowController locationTracker;
        private LanmeTroRepository lanmeTroInteractor;
        private FreeCloudStorageRepository lanmeTroCache;
        private DeviceRequestProvider hubManager;
        private AppManager appManager;
        private PseCertificationService pseCertificationInteractor;
        private SmartModeBackgroundInteractor smartModeInteractor;

        public Builder() {
        }

        /**
         * Can be called more than once; each call creates a separate instance holding the values
         * set at that moment.
         */
        public DeviceSetupDependencies build() {
            return new DeviceSetupDependencies(this);
        }

        /**
         * Used for the IOT contexts of device commands and for the user context that
         * DeviceSetupBackgroundTasks builds.
         */
        public Builder setAccount(AppConfig val) {
            account = val;
            return this;
        }

        public Builder setAppManager(AppManager appManager) {
            this.appManager = appManager;
            return this;
        }

        public Builder setLocationRequester(DeviceLocationUpdater val) {
            locationRequester = val;
            return this;
        }

        public Builder setLanmeTroInteractor(LanmeTroRepository val) {
            lanmeTroInteractor = val;
            return this;
        }

        public Builder setLanmeTroCache(FreeCloudStorageRepository val) {
            lanmeTroCache = val;
            return this;
        }

        public Builder setLocationSettings(CloudStore val) {
            locationSettings = val;
            return this;
        }

        public Builder setLocationTracker(ConsentFlowController val) {
            locationTracker = val;
            return this;
        }

        public Builder setPseCertificationInteractor(PseCertificationService val) {
            pseCertificationInteractor = val;
            return this;
        }

        public Builder setHubManager(DeviceRequestProvider hubManager) {
            this.hubManager = hubManager;
            return this;
        }

        public Builder setSmartModeInteractor(SmartModeBackgroundInteractor val) {
            smartModeInteractor = val;
            return this;
        }

        public Builder setDeviceManager(SnapshotCacheHolder val) {
            deviceManager = val;
            return this;
        }

        public Builder setTimeZoneInfo(TimeZoneInfo timeZoneInfo) {
            this.timeZoneInfo = timeZoneInfo;
            return this;
        }
    }}
