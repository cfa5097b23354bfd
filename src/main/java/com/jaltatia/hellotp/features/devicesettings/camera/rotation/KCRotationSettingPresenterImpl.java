/*
 * Fetches a camera's current video rotation from the device and hands it to the attached view.
 * fetchRotation builds an IOT context from the app config and the device context, and resolves the
 * device implementation from its type and model. It then invokes a rotation-degree request with a
 * response handler. The success callback pushes the degree to the view only when a view is still
 * attached and the response carries data. The error and failure callbacks only log.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.rotation;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;

public class KCRotationSettingPresenterImpl extends WeakViewPresenter implements KCRotationSettingPresenter {
    /**
     * Config used to build a fresh IOT context on every fetch.
     */
    private final AppConfig appConfig;

    public KCRotationSettingPresenterImpl(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    @Override
    public void fetchRotation(DeviceContext deviceContext) {
        IOTContext iotContext = AppIotUtils.newIotContext(appConfig, deviceContext);
        // Stays null when the factory throws UnknownDeviceException, so an unknown type and model
        // pair ends the fetch with no call to the view.
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }

        if (smartDevice == null) {
            return;
        }

        GetVideoRotationDegreeRequest rotationDegreeRequest = new GetVideoRotationDegreeRequest();
        IOTRequest request = new IOTRequest(iotContext, rotationDegreeRequest);

        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                AppLog.debug("KCNightVisionSettingPresenter", "KC getRotation in setting: onComplete");

                // The view may have gone by the time the reply arrives, so getView is checked
                // again here, not when the request is sent.
                if (getView() != null && iotResponse != null && iotResponse.getData() != null) {
                    // The cast expects the data of a rotation-degree request to be a
                    // GetVideoRotationDegreeResponse.
                    GetVideoRotationDegreeResponse videoRotationDegreeResponse = (GetVideoRotationDegreeResponse) iotResponse.getData();
                    ((KCRotationSettingView) getView()).showRotationDegree(videoRotationDegreeResponse.getRotationDegree());
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // On both error paths the view is not told anything, so its label keeps whatever
                // it showed before.
                AppLog.debug("KCNightVisionSettingPresenter", "KC getRotation in setting: onFailed " + iotResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse errorResponse) {
                AppLog.debug("KCNightVisionSettingPresenter", "KC getRotation in setting: onFailed " + errorResponse.getErrorCode());
            }
        });
    }
}
