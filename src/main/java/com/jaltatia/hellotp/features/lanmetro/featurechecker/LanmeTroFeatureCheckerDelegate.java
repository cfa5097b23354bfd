/*
 * Routes feature queries about an account or a device to one of two checkers, chosen once in the
 * constructor from the stored account version. The choice is cached in useV3, so a later change to
 * the stored version does not affect an existing instance. Each query method forwards its
 * arguments unchanged to the chosen checker, either through a callback or as a returned boolean.
 */
package com.jaltatia.hellotp.features.lanmetro.featurechecker;

import com.jaltatia.hellotp.features.lanmetro.LanmeTroInfoPersistence;
import com.midetec.iot.devices.DeviceContext;

public class LanmeTroFeatureCheckerDelegate {

    private LanmeTroFeatureCheckerV2 legacyChecker;
    private LanmeTroFeatureCheckerV3 v3Checker;
    private boolean useV3;

    public LanmeTroFeatureCheckerDelegate(LanmeTroFeatureCheckerV2 legacyChecker,
                                          LanmeTroFeatureCheckerV3 v3Checker,
                                          LanmeTroInfoPersistence lanmeTroPersistence) {
        this.legacyChecker = legacyChecker;
        this.v3Checker = v3Checker;

        useV3 = shouldUseV3(lanmeTroPersistence);
    }

    /**
     * A null version also selects V3, because equalsIgnoreCase on the literal returns false for
     * null.
     */
    private boolean shouldUseV3(LanmeTroInfoPersistence lanmeTroPersistence) {
        String accountVersion = lanmeTroPersistence.getAccountVersion();

        // Every account version other than "v2" goes through the V3 checker
        return !"v2".equalsIgnoreCase(accountVersion);
    }

    /**
     * Asynchronous form: the chosen checker delivers the answer through the callback instead of
     * returning it.
     */
    public void queryFeature(String lanmeTroFeatureKey, FeatureCheckCallback featureCheckCallback) {
        if (useV3) {
            v3Checker.doesAccountSupportLanmeTroFeature(lanmeTroFeatureKey, featureCheckCallback);
        } else {
            legacyChecker.checkFeature(lanmeTroFeatureKey, featureCheckCallback);
        }
    }

    public boolean isFeatureEnabled(String LanmeTroFeatureKey) {
        if (useV3) {
            return v3Checker.hasLanmeTroFeature(LanmeTroFeatureKey);
        }

        return legacyChecker.hasFeatureOnAccount(LanmeTroFeatureKey);
    }

    public boolean isFeatureSupported(DeviceContext deviceContext, String lanmeTroFeatureKey) {
        if (useV3) {
            return v3Checker.isFeatureEnabledForDevice(deviceContext, lanmeTroFeatureKey);
        }

        return legacyChecker.hasFeatureOnDevice(deviceContext, lanmeTroFeatureKey);
    }
}
