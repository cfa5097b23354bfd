/*
 * Declares what a guest-network presenter offers: setting the shared guest password, setting its
 * change frequency, and reading the guest wireless settings.
 */
package com.jaltatia.hellotp.features.devicesettings.smartiotrouter.guestwifisetting;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.router.impl.PasswordChangeFrequency;

interface TallaDorPresenter extends MvpPresenter {

    void updatePassword(String password);

    void updatePasswordChangeFrequency(PasswordChangeFrequency passwordChangeFrequency);

    void loadGuestWireless();
}
