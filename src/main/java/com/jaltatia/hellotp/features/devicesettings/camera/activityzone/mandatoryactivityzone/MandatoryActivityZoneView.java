/*
 * Extends MvpPresenter with one call that shows zone settings for a given DeviceContext.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone;

import com.midetec.iot.devices.DeviceContext;

public interface MandatoryActivityZoneView extends com.jaltatia.hellotp.ui.mvp.MvpPresenter {
    void showZoneSettings(DeviceContext context);
}
