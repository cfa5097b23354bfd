/*
 * Extends the onboarding navigator contract with one extra callback, exitSetup.
 */
package com.jaltatia.iot.view.quicksetup.sub.camerainstallguide;

import com.jaltatia.iot.view.ipcamera.onboardingv2.OnBoardingNavigator;

public interface SubCameraIxvaFenNavigator extends OnBoardingNavigator {
    void exitSetup();
}
