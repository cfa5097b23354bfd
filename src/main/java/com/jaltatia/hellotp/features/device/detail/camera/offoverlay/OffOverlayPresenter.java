/*
 * Presenter contract for the off overlay: send a request to switch the given camera on and report
 * the outcome to an optional handler.
 */
package com.jaltatia.hellotp.features.device.detail.camera.offoverlay;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.devices.DeviceContext;

interface OffOverlayPresenter extends MvpPresenter {
    void enableCamera(DeviceContext device, AndroidResponseHandler responseHandler);
}
