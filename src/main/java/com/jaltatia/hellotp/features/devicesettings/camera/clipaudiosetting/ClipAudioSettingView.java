/*
 * View contract that receives the clip audio state, either as displayed status or as the toggle
 * position.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.clipaudiosetting;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface ClipAudioSettingView extends MvpView {

    void showAudioEnabled(boolean isEnable);

    void setAudioToggle(boolean isEnable);
}
