package com.jaltatia.hellotp.features.setup;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Pages of the soft AP setup that SoftAPSetupPresenter2 moves between.
 */
interface SoftAPSetupView extends MvpView {

    /**
     * The install guide of the device, shown while the phone is on a Wi-Fi network.
     */
    void showIxvaFen();

    /**
     * The phone has no Wi-Fi; setup waits for it to join one.
     */
    void showWifiDisconnected();

    /**
     * More than one device network was found; the user picks the one to set up.
     */
    void showChooseNewDevice();

    void showProgressFragment(boolean cancelable);

    void showOnboardingFailed();

    void hideProgressDialog();

    void showWaitingToast();
}
