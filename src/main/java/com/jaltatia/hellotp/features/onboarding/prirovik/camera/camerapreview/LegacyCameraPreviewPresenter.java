/*
 * Reads and writes a camera's video rotation degree through the device SDK and reports the results
 * to a weakly held view. The constructor builds one IOTContext from the app's user context and the
 * device context, and both calls reuse it. Each call builds an IOTRequest, resolves the
 * SmartDevice and invokes it with an AndroidResponseHandler; results reach the view only while
 * isViewAttached is true. loadRotation only forwards a degree it read, while setRotation also
 * restarts the view's stream on success, error and failure alike.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.camerapreview;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeResponse;

import app.config.AppConfig;

import app.device.util.AppIotUtils;

/**
 * Class to make API calls to get, set rotation of camera.
 */
public class LegacyCameraPreviewPresenter extends WeakViewPresenter<CameraPreviewView>
        implements CameraRotationPresenter {
    private DeviceContext deviceContext;
    private IOTContext iotContext;

    public LegacyCameraPreviewPresenter(DeviceContext deviceContext, AppConfig appConfig) {
        this.deviceContext = deviceContext;
        UserContext userContext = AppIotUtils.newUserContext(appConfig);
        iotContext = new IOTContextImpl(userContext, deviceContext);
    }

    @Override
    public void loadRotation() {
        GetVideoRotationDegreeRequest rotationRequest = new GetVideoRotationDegreeRequest();
        IOTRequest request = IOTRequest.builder().request(rotationRequest).iotContext(iotContext).build();
        // When no device resolves, the method returns without any callback, so the view keeps its
        // current degree.
        SmartDevice device = AppIotUtils.resolveDevice(request, this.deviceContext);
        if(device == null) {
            return;
        }

        device.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug("LegacyCameraPreviewPresenter", "KC getRotation: onComplete");
                // The type check guards the cast below; when the view is detached, the result is
                // dropped.
                if (AppIotUtils.isDataOfType(response, GetVideoRotationDegreeResponse.class) && isViewAttached()) {
                    GetVideoRotationDegreeResponse rotationDegreeResponse = (GetVideoRotationDegreeResponse) response.getData();
                    // The degree can be null, and both views ignore a null degree.
                    getView().onRotationDegree(rotationDegreeResponse.getRotationDegree());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // Read errors are only logged; the view keeps its degree.
                AppLog.debug("LegacyCameraPreviewPresenter", "KC getRotation: onFailed " + response.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug("LegacyCameraPreviewPresenter", "KC getRotation: onFailed " + response.getErrorCode());
            }
        });
    }

    @Override
    public void setRotation(Integer rotationDegree) {
        SetVideoRotationDegreeRequest rotationDegreeRequest = new SetVideoRotationDegreeRequest();
        rotationDegreeRequest.setRotationDegree(rotationDegree);
        IOTRequest request = IOTRequest.builder().request(rotationDegreeRequest).iotContext(iotContext).build();
        SmartDevice device = AppIotUtils.resolveDevice(request, this.deviceContext);
        // With no resolved device nothing is sent and no callback reaches the view.
        if(device == null) {
            return;
        }

        device.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug("LegacyCameraPreviewPresenter", "KC getRotation: onComplete");
                if (AppIotUtils.isDataOfType(response, SetVideoRotationDegreeResponse.class) && isViewAttached()) {
                    // Pushes the degree that was requested, not one taken from the response, then
                    // restarts the stream, which re-enables rotation in the view.
                    getView().onRotationDegree(rotationDegree);
                    getView().restartStream();
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.debug("LegacyCameraPreviewPresenter", "KC getRotation: onFailed " + response.getException().getMessage());
                // Restarting after an error brings the hidden stream back and lets the user tap
                // rotate again, while the view's degree stays unchanged.
                if (isViewAttached()) {
                    getView().restartStream();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug("LegacyCameraPreviewPresenter", "KC getRotation: onFailed " + response.getErrorCode());
                // Same as onError, for a failure that carries an error code.
                if (isViewAttached()) {
                    getView().restartStream();
                }
            }
        });
    }
}
