/*
 * Turns a camera back on for the off overlay by sending an enable request through the device
 * interactor. enableCamera builds the request from the stored user context and the device, and an
 * anonymous DeviceResponseHandler receives the result. On success it marks the cached camera state
 * ON and saves the device. The success, error and failure callbacks each clear the overlay's
 * loading state if the view is still attached, then forward to the caller's handler when one was
 * given; onFinished clears loading too. The view sets loading before calling in, so ending it is
 * left to this class.
 */
package com.jaltatia.hellotp.features.device.detail.camera.offoverlay;

import android.util.Log;

import app.device.util.DeviceUtils;

import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraSwitchState;
import com.midetec.iot.devices.camera.impl.SetEnableRequest;
import com.midetec.iot.factory.ContextFactory;

class CameraOffOverlayPresenter extends CoroutinePresenter implements OffOverlayPresenter {
    private final UserContext userContext;
    private final AppManager appManager;
    private static final String TAG = "c";

    private final DeviceRequestInvoker interactor;

    CameraOffOverlayPresenter(UserContext userContext, AppManager appManager,
                              DeviceRequestInvoker interactor) {
        this.userContext = userContext;
        this.appManager = appManager;
        this.interactor = interactor;
        // The presenter passes itself to the interactor as its scope in the constructor, before
        // any request can be sent.
        this.interactor.attachScope(this);
    }

    @Override public void enableCamera(DeviceContext devicecontext,
                                       AndroidResponseHandler responseHandler) {
        IOTContext iotContext = ContextFactory.newIOTContext(this.userContext, devicecontext);
        SetEnableRequest enableRequest = new SetEnableRequest();
        enableRequest.setEnable(true);
        IOTRequest iotRequest = IOTRequest.builder().iotContext(iotContext).request(enableRequest).build();
        // Carries the device and user to the response handler below, with status checking turned
        // on for this request.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
            .setDeviceContext(devicecontext)
            .setCheckStatus(true)
            .setUserContext(this.userContext)
            .build();
        DeviceResponseHandler handler = new DeviceResponseHandler(deviceRequestContext) {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // The cached state is set to ON, then the device is saved. Both happen only if a
                // CameraDeviceState exists.
                CameraDeviceState state = (CameraDeviceState) DeviceUtils.getStateOfClass(devicecontext,
                    CameraDeviceState.class);
                if (state != null) {
                    state.setSwitchState(CameraSwitchState.ON);
                    appManager.getDiscoveryManager().saveDevice(devicecontext);
                }
                // getView is cast to OffOverlayContract. The attached check keeps a detached view
                // from being touched after the request returns.
                if (CameraOffOverlayPresenter.this.isViewAttached()) {
                    ((OffOverlayContract) CameraOffOverlayPresenter.this.getView()).setLoading(false);
                }
                // The caller's handler is optional; when it is null, only the overlay is updated.
                if (responseHandler != null) {
                    responseHandler.onSuccess2(iotResponse);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                if (CameraOffOverlayPresenter.this.isViewAttached()) {
                    ((OffOverlayContract) CameraOffOverlayPresenter.this.getView()).setLoading(false);
                }
                if (responseHandler != null) {
                    responseHandler.onError(iotResponse);
                }

            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Unlike onError, this callback logs a fixed message rather than the response's
                // exception.
                AppLog.warn(TAG, "On failed to enable camera");
                if (CameraOffOverlayPresenter.this.isViewAttached()) {
                    ((OffOverlayContract) CameraOffOverlayPresenter.this.getView()).setLoading(false);
                }
                if (responseHandler != null) {
                    responseHandler.onFailure2(iotResponse);
                }
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                super.onFinished(iotResponse);
                // Also clears loading, independently of which outcome callback ran.
                if (CameraOffOverlayPresenter.this.isViewAttached()) {
                    ((OffOverlayContract) CameraOffOverlayPresenter.this.getView()).setLoading(false);
                }
            }
        };
        // Asynchronous: enableCamera returns at once, and the handler above receives the result.
        this.interactor.invokeByDeviceAsync(iotRequest, handler);
    }

}
