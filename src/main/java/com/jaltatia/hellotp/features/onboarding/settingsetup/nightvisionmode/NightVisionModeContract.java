/*
 * Presenter contract for the night vision setup step: the view passes the chosen mode to setMode.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.nightvisionmode;

import com.midetec.iot.devices.camera.NightVisionMode;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface NightVisionModeContract extends MvpPresenter {

    void setMode(NightVisionMode mode);
}
