/*
 * Lists the display calls the SmartRE setup view offers: progress on and off, a network list for
 * the current band, error, password-error, success and SSID messages, a confirmation of the chosen
 * 2g and 5g networks with guest and band-steering flags, and a typed result.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.AccessPoint;

import java.util.List;

interface SmartRESetupView extends MvpView {
    void showProgress();

    void hideProgress();

    void showNetworks(List<AccessPoint> networkList, WirelessBand currentBand);

    void showError(String errorMsg);

    void showSuccess();

    void showConfirmation(AccessPoint target2gNetwork, AccessPoint target5gNetwork, boolean isDualBandNetwork,
                          boolean isGuestNetworkEnabled, boolean isBandSteeringEnabled);

    void showResult(final SmartREQuickSetupPresenter.SuccessType successType,
                    String targetSsid, String errorMsg);

    void showSsid(final String ssid);

    void showPasswordError(String errorMsg);
}
