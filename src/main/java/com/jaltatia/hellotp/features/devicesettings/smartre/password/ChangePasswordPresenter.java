/*
 * Presenter contract for the password-change screen: one call sends a new admin password to a
 * device.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.password;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface ChangePasswordPresenter extends MvpPresenter {

    void changePassword(DeviceContext deviceContext, String newPassword);

}
