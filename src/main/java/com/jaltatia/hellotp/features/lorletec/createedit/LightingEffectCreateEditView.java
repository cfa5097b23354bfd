/*
 * Declares callbacks that receive a DeviceContext when it is loaded and when it is updated.
 */
package com.jaltatia.hellotp.features.lorletec.createedit;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface LightingEffectCreateEditView extends MvpPresenter {

    void onDeviceUpdated(DeviceContext deviceContext);

    void onDeviceLoaded(DeviceContext deviceContext);
}
