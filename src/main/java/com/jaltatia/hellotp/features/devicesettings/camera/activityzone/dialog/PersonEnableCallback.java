/*
 * Receives the outcome of the person-detection enable call started from DetectionBottomSheetDialog
 * and updates that dialog.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.dialog;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableResponse;

import app.device.util.AppIotUtils;
import concurrent.LightStateCallback;

class PersonEnableCallback implements LightStateCallback {

    final DetectionBottomSheetDialog dialog;

    PersonEnableCallback(DetectionBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * Success means SetPersonDetectionEnableResponse data: the switch returns, and a listening
     * host is notified before the sheet is dismissed. With no listener, the sheet simply shows the
     * switch again. Other payloads and thrown failures reset the switch and show the error toast.
     */
    public void handleResponse(IOTResponse iotResponse) {
        if (AppIotUtils.isDataOfType(iotResponse,
                SetPersonDetectionEnableResponse.class)) {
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
