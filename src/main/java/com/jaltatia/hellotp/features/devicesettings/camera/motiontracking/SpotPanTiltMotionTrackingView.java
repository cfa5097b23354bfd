package com.jaltatia.hellotp.features.devicesettings.camera.motiontracking;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Updated by the presenter when a motion tracking read or write finishes.
 */
interface SpotPanTiltMotionTrackingView extends MvpView {
    /**
     * Set switch enabled state
     * @param bool true if yes or false if no
     */
    void setSwitchEnabledState(boolean bool);

    /**
     * Set progress view visible
     * @param visible visible state
     */
    void setProgressVisible(boolean visible);
}
