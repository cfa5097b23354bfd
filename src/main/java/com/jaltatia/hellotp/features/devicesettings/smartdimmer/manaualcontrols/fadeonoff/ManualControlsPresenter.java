/*
 * Carries out both FadeOnOffPresenter operations against the device. Each call builds an
 * IOTContext from the AppConfig and DeviceContext given to the constructor, then wraps a get or
 * set request in an IOTRequest. It resolves a SmartDevice through DeviceFactory and invokes it
 * with an AndroidResponseHandler. Results and errors go back through FadeOnOffView, which both
 * fragments implement. Every call to the view is guarded by a null check of getView(), so a
 * callback that arrives after the view is gone is dropped.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.GetDefaultManualActionResponse;
import com.midetec.iot.devices.smartplug.impl.SetDefaultManualActionRequest;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

public class ManualControlsPresenter extends WeakViewPresenter implements FadeOnOffPresenter {
    private static final String TAG = "c";

    /**
     * Both fields are set once in the constructor and read by every request. The device context
     * can be null when the fragment's arguments lack the id.
     */
    private AppConfig sdkContext;
    private DeviceContext deviceContext;

    public ManualControlsPresenter(AppConfig sdkContext, DeviceContext deviceContext) {
        this.sdkContext = sdkContext;
        this.deviceContext = deviceContext;
    }

    /**
     * Fetches the action and passes it to the view. If the device cannot be resolved, it logs and
     * shows an error on the view.
     */
    @Override
    public void loadDefaultAction() {
        // A new context and request are built on every call, so repeated loads share no request
        // state.
        IOTContext context = AppIotUtils.newIotContext(sdkContext, deviceContext);
        GetDefaultManualActionRequest request = new GetDefaultManualActionRequest();
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(context).withRequest(request).build();
        // An UnknownDeviceException is only logged and leaves smartDevice null. Both the exception
        // and a null result therefore fall into the single error branch below.
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            Log.e(TAG, "Could not resolve smart device");
            if (getView() != null) {
                ((FadeOnOffView) getView()).showError("Could not resolve smart device");
            }
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // The cast is done only after the type check. Data of any other type, or null
                // data, never reaches the view.
                if (AppIotUtils.isDataOfType(response, GetDefaultManualActionResponse.class)) {
                    GetDefaultManualActionResponse getDefaultManualActionResponse =
                            (GetDefaultManualActionResponse) response.getData();
                    // Requires both an attached view and a non-null view reference before the
                    // action is delivered to showManualAction.
                    if (getDefaultManualActionResponse != null && isViewAttached()) {
                        ManualAction manualAction = getDefaultManualActionResponse.getManualAction();
                        if (getView() != null) {
                            ((FadeOnOffView) getView()).showManualAction(manualAction);
                        }
                    }
                }
            }
            @Override
            public void onError(IOTResponse response) {
                // The log uses the exception's message, but the view receives response.getMsg().
                Log.e(TAG, "onFailed: " + response.getException().getMessage());
                if (getView() != null) {
                    ((FadeOnOffView) getView()).showError(response.getMsg());
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                Log.e(TAG, "onFailed: " + response.getMsg());
                if (getView() != null) {
                    ((FadeOnOffView) getView()).showError(response.getMsg());
                }
            }
        });
    }

    /**
     * Sends the action as given, so fields left unset by the caller are simply not included in the
     * request. A resolve failure is logged and shown on the view.
     */
    @Override
    public void setDefaultAction(ManualAction manualAction) {
        // Uses the same build, resolve and invoke steps as loadDefaultAction, but the request
        // carries the caller's ManualAction.
        IOTContext context = AppIotUtils.newIotContext(sdkContext, deviceContext);
        SetDefaultManualActionRequest request = new SetDefaultManualActionRequest();
        request.setManualAction(manualAction);
        IOTRequest iotRequest = IOTRequest.builder().withIotContext(context).withRequest(request).build();
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            Log.e(TAG, "Could not resolve smart device");
            if (getView() != null) {
                ((FadeOnOffView) getView()).showError("Could not resolve smart device");
            }
            return;
        }

        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            // Success sends nothing to the view, so a save gives visible feedback only when it
            // fails.
            @Override
            public void onSuccess2(IOTResponse response) {
                //do nothing
            }
            @Override
            public void onError(IOTResponse response) {
                // The log uses the exception's message, but the user sees response.getMsg(), as in
                // loadDefaultAction.
                Log.e(TAG, "onFailed: " + response.getException().getMessage());
                if (getView() != null) {
                    ((FadeOnOffView) getView()).showError(response.getMsg());
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                Log.e(TAG, "onFailed: " + response.getMsg());
                if (getView() != null) {
                    ((FadeOnOffView) getView()).showError(response.getMsg());
                }
            }
        });
    }
}
