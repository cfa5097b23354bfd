/*
 * Snapshots which onboarding inputs an OnboardingContext holds when update is called, and lets the
 * connecting flow flag completion or clear everything with reset.
 */
package com.jaltatia.hellotp.features.onboarding.softble.connecting;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.onboarding.OnboardingContext;

public class OnboardingConnectionState {

    private boolean hasData, hasBleAddress, hasScannedNetworks, completed;
    private boolean ready; // convenience to combine multiple booleans

    public OnboardingConnectionState() {
    }

    public boolean hasData() {
        return hasData;
    }

    boolean isBleAddressMissing() {
        return !hasBleAddress;
    }

    void markCompleted() {
        completed = true;
    }

    void reset() {
        hasData = hasBleAddress = hasScannedNetworks = completed = ready = false;
    }

    /**
     * Recomputes every flag except completed, so completed survives an update and is cleared only
     * by reset; an empty BLE address counts as missing.
     */
    public void update(OnboardingContext context) {
        hasData = (context.getData() != null);
        hasBleAddress = !TextUtils.isEmpty(context.getBLEDeviceAddress());
        hasScannedNetworks = (context.getScannedNetworks() != null);
        ready = hasBleAddress && hasData && hasScannedNetworks;
    }
}
