/*
 * Entry points the onboarding presenter exposes for lifecycle calls, rediscovery and access-point
 * selection; OnboardingPresenter implements it.
 */
package onboarding4;

import com.midetec.iot.devices.common.AccessPoint;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface OnboardingView extends MvpPresenter {
    void onStart();

    void onStop();

    void restartDiscovery();

    void onAccessPointSelected(AccessPoint accessPoint);

    void onResume();
}
