/*
 * Presenter contract for reading a camera's clip audio setting and switching it on or off, for the
 * device in the given context.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.clipaudiosetting;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface ClipAudioSettingPresenter extends MvpPresenter {

    void fetchClipAudio(DeviceContext deviceContext);

    void setClipAudio(boolean enable, DeviceContext deviceContext);
}
