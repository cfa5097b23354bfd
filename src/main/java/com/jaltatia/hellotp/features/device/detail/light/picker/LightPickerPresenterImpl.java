/*
 * Stores a light state as a device's preferred state and reports back to the picker view. The
 * device implementation is resolved from the context's type and model and invoked with a response
 * handler; each callback hides progress before acting, and onFinished hides it once more. Every
 * view call is guarded by isViewAttached, since the activity may be gone by the time the reply
 * arrives.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker;

import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.SetPreferredStateRequest;
import com.midetec.iot.factory.ContextFactory;

import app.device.util.AppIotUtils;
import app.lighting2.LightControlUtils;

/**
 * Sends SetPreferredStateRequest. On success it updates the cached preset and saves the device;
 * on error or failure it shows an error dialog.
 */
class LightPickerPresenterImpl extends WeakViewPresenter
        implements LightPickerPresenter {

    private static final String TAG = "c";

    /**
     * Built once by the activity and reused for every request's IOT context.
     */
    private final UserContext userContext;

    /**
     * Used only to persist the device after the preferred state is accepted.
     */
    private final AppManager appManager;

    LightPickerPresenterImpl(final UserContext userContext, AppManager appManager) {
        this.userContext = userContext;
        this.appManager = appManager;
    }

    @Override
    public void savePreferredState(final DeviceContext deviceContext,
                                  final LightState preferredState) {

        // Request construction happens outside the try, so only resolving and invoking the device
        // are covered by the catch below.
        IOTContext context = ContextFactory.newIOTContext(userContext, deviceContext);
        SetPreferredStateRequest setPreferredStateRequest = new SetPreferredStateRequest();
        setPreferredStateRequest.setLightState(preferredState);
        IOTRequest request = IOTRequest.builder().withRequest(setPreferredStateRequest)
                .withIotContext(context).build();
        try {
            AbstractSmartDevice abstractSmartDevice =
                    (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(),
                            AppIotUtils
                                    .stripFromParen(deviceContext.getModel()));

            DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(context.getUserContext())
                    .setCheckStatus(Boolean.TRUE)
                    .build();
            abstractSmartDevice.invoke(request, new DeviceResponseHandler(deviceRequestContext) {

                @Override
                public void onSuccess2(final IOTResponse response) {
                    super.onSuccess2(response);
                    // The cached preset changes only after the device accepts it; the device is
                    // then saved and the view closes with its result.
                    LightControlUtils.updatePreferredState(deviceContext, preferredState);
                    appManager.getDiscoveryManager().saveDevice(deviceContext);

                    if (isViewAttached()) {
                        ((LightPickerView) getView()).showProgress(false);
                        ((LightPickerView) getView()).finishWithResult();
                    }
                }

                // Errors go to showCommunicationError, whose OK button closes the picker without
                // setting a result.
                @Override
                public void onError(final IOTResponse response) {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    if (isViewAttached()) {
                        ((LightPickerView) getView()).showProgress(false);
                        ((LightPickerView) getView()).showCommunicationError(response);
                    }
                }

                @Override
                public void onFailure2(final IOTResponse response) {
                    // A failure is reported the same way as an error, through the communication
                    // dialog.
                    AppLog.warn(TAG, "onFailed change presetStates");
                    if (isViewAttached()) {
                        ((LightPickerView) getView()).showProgress(false);
                        ((LightPickerView) getView()).showCommunicationError(response);
                    }
                }

                @Override
                public void onFinished(final IOTResponse response) {
                    super.onFinished(response);
                    if (isViewAttached()) {
                        ((LightPickerView) getView()).showProgress(false);
                    }
                }
            });
        } catch (Exception ex) {
            // A device that cannot be resolved, or an invoke that throws, shows the same dialog
            // with a null response.
            AppLog.warn(TAG, Log.getStackTraceString(ex));
            if (isViewAttached()) {
                ((LightPickerView) getView()).showProgress(false);
                ((LightPickerView) getView()).showCommunicationError(null);
            }
        }
    }
}
