/*
 * Receives the outcome of the motion-detection enable call started from DetectionBottomSheetDialog
 * and updates that dialog.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.dialog;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableResponse;

import app.device.util.AppIotUtils;
import concurrent.LightStateCallback;

class MotionEnableCallback implements LightStateCallback {

    final DetectionBottomSheetDialog dialog;

    MotionEnableCallback(DetectionBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Only SetMotionDetectEnableResponse data counts as success: the switch is shown again, and if
     * the host listens it is notified and the sheet dismissed; without a listener the sheet stays
     * open with the switch on. Any other payload, like onFailure, calls showErrorAndReset.
     */
    public void handleResponse(IOTResponse iotResponse) {
        if (AppIotUtils.isDataOfType(iotResponse,
                SetMotionDetectEnableResponse.class)) {
            dialog.showSwitch();
            if (DetectionBottomSheetDialog.getListener(dialog) != null) {
                DetectionBottomSheetDialog.getListener(dialog).onDetectionEnabled();
                dialog.dismiss();
            }
        } else {
            DetectionBottomSheetDialog.showErrorAndReset(dialog);
        }
    }

    @Override
    public void onFailure(Throwable t) {
        DetectionBottomSheetDialog.showErrorAndReset(dialog);
    }

    @Override
    public void onSuccess(Object result) {
        // The result is cast to IOTResponse before checking its data type.
        handleResponse((IOTResponse) result);
    }

}
