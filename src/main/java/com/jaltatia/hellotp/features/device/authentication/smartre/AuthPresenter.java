/*
 * Presenter contract: attach an AuthView, then authenticate a device context with an entered
 * password.
 */
package com.jaltatia.hellotp.features.device.authentication.smartre;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

interface AuthPresenter extends MvpPresenter<AuthView> {

    void authenticate(DeviceContext deviceContext, String password);
}
