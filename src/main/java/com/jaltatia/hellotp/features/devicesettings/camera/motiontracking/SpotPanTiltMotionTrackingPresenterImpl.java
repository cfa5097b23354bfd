/*
 * Reads and writes a camera's pan-tilt motion tracking setting through the device's IOT handler,
 * which is resolved from its type and model. Each request gets an IOTContext built from the app
 * config and the device. Responses arrive asynchronously in an AndroidResponseHandler. On a typed
 * success the handler updates the device's cached CameraDeviceState and then, if a view is still
 * attached, hides progress and sets the switch. When the device type cannot be resolved, the
 * exception is logged and the view gets no callback.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.motiontracking;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledRequest;
import com.midetec.iot.devices.camera.impl.GetPanTiltMotionTrackingEnabledResponse;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledRequest;
import com.midetec.iot.devices.camera.impl.SetPanTiltMotionTrackingEnabledResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

class SpotPanTiltMotionTrackingPresenterImpl extends WeakViewPresenter implements SpotPanTiltMotionTrackingPresenter {

    private static final String TAG = "c";

    /**
     * Used only to build the IOTContext for each request.
     */
    private final AppConfig controller;

    SpotPanTiltMotionTrackingPresenterImpl(AppConfig controller) {
        this.controller = controller;
    }

    /**
     * On success the switch shows the requested value. On error or failure it shows the opposite
     * value, undoing the user's toggle. For example, turning tracking on (true) and then failing
     * leaves the switch off. A success whose data is of another type is ignored.
     */
    @Override
    public void setMotionTrackingEnabled(DeviceContext device, boolean enabled) {
        SetPanTiltMotionTrackingEnabledRequest request = new SetPanTiltMotionTrackingEnabledRequest();
        request.setEnable(enabled);

        IOTContext iotContext = AppIotUtils.newIotContext(controller, device);
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();
        try {
            // resolve throws UnknownDeviceException for an unrecognized type or model, which is
            // caught below.
            DeviceFactory.resolve(device.getDeviceType(), device.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    if (AppIotUtils.isDataOfType(response, SetPanTiltMotionTrackingEnabledResponse.class)) {
                        // Keeps the device's cached state in step with the camera. If the device
                        // has no CameraDeviceState, only the view is updated.
                        CameraDeviceState state = DeviceUtils.getStateOfClass(device, CameraDeviceState.class);
                        if (state != null) {
                            state.setMotionTrackingOn(enabled);
                        }
                        // The response can arrive after the view has detached, so each view update
                        // is guarded.
                        if (isViewAttached()) {
                            ((SpotPanTiltMotionTrackingView) getView()).setProgressVisible(false);
                            ((SpotPanTiltMotionTrackingView) getView()).setSwitchEnabledState(enabled);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    if (isViewAttached()) {
                        ((SpotPanTiltMotionTrackingView) getView()).setProgressVisible(false);
                        ((SpotPanTiltMotionTrackingView) getView()).setSwitchEnabledState(!enabled);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(TAG, "onFailed response");
                    if (isViewAttached()) {
                        ((SpotPanTiltMotionTrackingView) getView()).setProgressVisible(false);
                        ((SpotPanTiltMotionTrackingView) getView()).setSwitchEnabledState(!enabled);
                    }
                }
            });
        } catch (UnknownDeviceException e) {
            // Only logged. setProgressVisible(false) is never sent here.
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * A successful read shows the camera's reported value. On error or failure the switch is shown
     * as off, whatever the real setting is.
     */
    @Override
    public void loadMotionTrackingEnabled(DeviceContext device) {
        GetPanTiltMotionTrackingEnabledRequest request = new GetPanTiltMotionTrackingEnabledRequest();
        IOTContext iotContext = AppIotUtils.newIotContext(controller, device);
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(request).build();

        try {
            DeviceFactory.resolve(device.getDeviceType(), device.getModel()).invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    if (AppIotUtils.isDataOfType(response, GetPanTiltMotionTrackingEnabledResponse.class)) {
                        GetPanTiltMotionTrackingEnabledResponse data = (GetPanTiltMotionTrackingEnabledResponse) response.getData();
                        // The cached state is updated even when no view is attached, so later
                        // screens see the read value.
                        CameraDeviceState state = DeviceUtils.getStateOfClass(device, CameraDeviceState.class);
                        if (state != null) {
                            state.setMotionTrackingOn(data.getEnabled());
                        }
                        if (data == null) {
                            return;
                        }
                        if (isViewAttached()) {
                            ((SpotPanTiltMotionTrackingView) getView()).setProgressVisible(false);
                            ((SpotPanTiltMotionTrackingView) getView()).setSwitchEnabledState(data.getEnabled());
                        }
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    if (isViewAttached()) {
                        ((SpotPanTiltMotionTrackingView) getView()).setProgressVisible(false);
                        ((SpotPanTiltMotionTrackingView) getView()).setSwitchEnabledState(false);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(TAG, "onFailed response");
                    if (isViewAttached()) {
                        ((SpotPanTiltMotionTrackingView) getView()).setProgressVisible(false);
                        ((SpotPanTiltMotionTrackingView) getView()).setSwitchEnabledState(false);
                    }
                }
            });
        } catch (UnknownDeviceException e) {
            // Only logged. The view is not told, so any progress shown by setDevice remains.
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
