package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;

/**
 * Implemented by the host activity to switch onboarding pages by tag.
 */
public interface OnBoardingNavigator {
    void showFragment(String fragmentTag, Bundle bundle);
    void showMessage(String msg);

    /** Page notifications from the onboarding fragments; hosts that react to them override these. */
    default void onPageShown() {
    }

    default void onDeviceNotFound() {
    }

    default void prepare() {
    }

    default void onQuickSetupStarted() {
    }
    void onOnboardingDone();
}
