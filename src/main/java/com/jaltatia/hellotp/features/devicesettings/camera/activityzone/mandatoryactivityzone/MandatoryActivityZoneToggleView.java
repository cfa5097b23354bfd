/*
 * MvpView contract for the mandatory zone toggle: a loading indicator and the mandatory-enabled
 * state.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface MandatoryActivityZoneToggleView extends MvpView {
    void showLoading(boolean isLoading);

    void showMandatoryEnabled(boolean isMandatory);
}
