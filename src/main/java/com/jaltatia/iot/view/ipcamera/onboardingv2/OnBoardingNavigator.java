package com.jaltatia.iot.view.ipcamera.onboardingv2;

import android.os.Bundle;

/**
 * Implemented by the host activity to switch onboarding pages by tag.
 */
public interface OnBoardingNavigator {
    void showFragment(String fragmentTag, Bundle bundle);
    void showMessage(String msg);
    void onOnboardingDone();
}
