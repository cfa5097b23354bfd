package com.jaltatia.hellotp.features.devicesettings.camera.motiontracking;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Reads and writes the motion tracking flag of a pan/tilt camera; results come back through
 * SpotPanTiltMotionTrackingView.
 */
interface SpotPanTiltMotionTrackingPresenter extends MvpPresenter {

    /**
     * Set motion tracking enable state
     * @param device the device to set
     * @param enabled enable state
     */
    void setMotionTrackingEnabled(DeviceContext device, boolean enabled);

    /**
     * Get the enable status of motion tracking
     * @param device the device to get motion tracking enable status
     */
    void loadMotionTrackingEnabled(DeviceContext device);
}
