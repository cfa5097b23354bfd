/*
 * Callbacks the presenter uses to show siren state, availability and duration.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor;

import camera.CameraCvrView;

public interface OutdoorCameraDetailView extends CameraCvrView {

    void displaySirenState2(boolean isPrimed, long timeLeft);

    void updateSirenConfig(boolean isAvailable, long duration);
}
