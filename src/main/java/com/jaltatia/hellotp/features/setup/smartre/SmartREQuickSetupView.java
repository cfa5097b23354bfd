/*
 * Declares the SmartRE quick-setup contract: reading the selected and host access points, the
 * manual-setup and password-saving flags and whether the password changed, plus setters for Wi‑Fi,
 * band, password visibility and saving, and calls that store an access point, refresh both access
 * points and advance one step.
 */
package com.jaltatia.hellotp.features.setup.smartre;

import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.common.AccessPoint;

interface SmartREQuickSetupView extends MvpPresenter {
    AccessPoint getSelectedAccessPoint();

    boolean isSavePasswordChecked();

    void setWifiEnabled(boolean isEnabled);


    AccessPoint getHostAccessPoint();

    boolean isManualSetup();

    void setSavePassword(boolean isChecked);

    boolean isPasswordSaved();

    void setShowPassword(boolean isShow);

    void setSavePasswordEnabled(boolean isEnabled);

    DeviceContextImpl getDeviceContext();

    void setHostAccessPoint(AccessPoint selectedAccessPoint);

    void setWirelessBand(WirelessBand wirelessBand);

    void setFiveGhz(Boolean fiveGhz);

    boolean hasPasswordChanged();

    void saveAccessPoint(AccessPoint selectedAccessPoint);

    void goToNextStep();

    void updateAccessPoints(AccessPoint hostAccessPoint, AccessPoint deviceAccessPoint);
}
