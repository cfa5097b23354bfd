/*
 * Loads three kinds of dimmer settings from a device and pushes the results to the attached view:
 * timing parameters, default behavior and hold-on support. Each load follows the same steps. It
 * builds an IOTContext from the shared AppConfig and the caller's DeviceContext, wraps a typed
 * request in an IOTRequest, resolves a SmartDevice through DeviceFactory, and invokes it with an
 * AndroidResponseHandler. The view is read from the WeakViewPresenter base each time a callback
 * runs, so a result that arrives while no view is attached is dropped. The parameter and behavior
 * loaders report failures by hiding progress, while the hold-on loader reports them with the state
 * -1.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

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
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDefaultBehaviorResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetDimmerParameterResponse;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.GetSupHoldOnResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

class SmartDimmerPresenterImpl extends WeakViewPresenter<SmartDimmerView>
        implements SmartDimmerPresenter {

    private static final String TAG = "f";

    /**
     * Shared configuration passed into every IOTContext this presenter builds. It is set once in
     * the constructor and never changed.
     */
    private final AppConfig contextHolder;

    SmartDimmerPresenterImpl(AppConfig contextHolder) {
        this.contextHolder = contextHolder;
    }

    @Override
    public void loadDimmerParameters(DeviceContext deviceContext) {
        // A fresh context and request are built on every call, so repeated loads do not share
        // request state.
        IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, deviceContext);
        GetDimmerParameterRequest request = new GetDimmerParameterRequest();
        IOTRequest internalRequest = new IOTRequest.RequestBuilder<>()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        // This covers resolve failures and exceptions thrown by invoke; in those cases no callback
        // runs, so progress is cleared in the catch block.
        try {
            SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(),
                    deviceContext.getModel());
            smartDevice.invoke(internalRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // The data type is checked before the cast. Data of any other type takes the
                    // else branch, which only hides progress so the view is not left waiting.
                    if (AppIotUtils.isDataOfType(iotResponse, GetDimmerParameterResponse.class)) {
                        // Attachment is checked when the callback runs, not when the request is
                        // sent. A view that detached in between receives nothing.
                        if (isViewAttached()) {
                            DimmerParameters dimmerParameters = DimmerParameters
                                    .fromResponse((GetDimmerParameterResponse) iotResponse
                                            .getData());
                            getView().showDimmerParameters(dimmerParameters);
                        }
                    } else {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                    if (isViewAttached()) {
                        getView().showProgress(false);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "Could not get dimmer parameters");
                    if (isViewAttached()) {
                        getView().showProgress(false);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                getView().showProgress(false);
            }
        }
    }

    @Override
    public void loadHoldOnSupport(DeviceContext deviceContext) {
        final IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, deviceContext);
        final GetSupHoldOnRequest getSupHoldOnRequest = new GetSupHoldOnRequest();

        IOTRequest<GetSupHoldOnRequest> iotRequest = IOTRequest.<GetSupHoldOnRequest>builder()
                .withIotContext(iotContext).withRequest(getSupHoldOnRequest).build();

        // This uses a different resolve overload, taking the request and the context. An
        // UnknownDeviceException is logged and swallowed here, and the null check below ends the
        // method.
        SmartDevice smartDevice = null;
        try {
            smartDevice = DeviceFactory.resolve(iotRequest, deviceContext);
        } catch (UnknownDeviceException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        // When resolution fails, the method returns without calling the view. The hold-on row
        // therefore keeps whatever value it already showed.
        if (smartDevice == null) {
            Log.e(TAG, "Could not resolve smart device");
            return;
        }

        // Unlike the two other loaders, this invoke is not inside a try. An exception thrown
        // synchronously by invoke reaches the caller.
        smartDevice.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // When the data is of another type, nothing is shown and no progress is hidden,
                // because this loader never touches progress.
                if (AppIotUtils.isDataOfType(iotResponse, GetSupHoldOnResponse.class)) {
                    GetSupHoldOnResponse supHoldOnResponse =
                            (GetSupHoldOnResponse) iotResponse.getData();
                    // The state is passed through as returned.
                    // SmartDimmerWithSensorSettingFragment treats 1 as on, 0 as off and anything
                    // else as hidden.
                    if (supHoldOnResponse != null && isViewAttached()) {
                        Integer state = supHoldOnResponse.getSupHoldOn();
                        if (getView() != null) {
                            getView().showHoldOnState(state);
                        }
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                Log.e(TAG, "onFailed: " + iotResponse.getException().getMessage());
                if (getView() != null) {
                    // -1 marks a failed load. In SmartDimmerWithSensorSettingFragment, -1 matches
                    // neither case 1 nor case 0, so the hold-on value is hidden.
                    getView().showHoldOnState(-1);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                Log.e(TAG, "onFailed: " + iotResponse.getMsg());
                if (getView() != null) {
                    getView().showHoldOnState(-1);
                }
            }
        });
    }

    @Override
    public void loadDefaultBehavior(DeviceContext deviceContext) {
        // This follows the same steps as loadDimmerParameters, including resolving by device type
        // and model and catching every exception so progress is cleared.
        IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, deviceContext);
        GetDefaultBehaviorRequest request = new GetDefaultBehaviorRequest();
        IOTRequest internalRequest = new IOTRequest.RequestBuilder<>()
                .withIotContext(iotContext)
                .withRequest(request)
                .build();

        try {
            SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(),
                    deviceContext.getModel());
            smartDevice.invoke(internalRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    if (AppIotUtils.isDataOfType(iotResponse, GetDefaultBehaviorResponse.class)) {
                        if (isViewAttached()) {
                            // fromResponse copies the long-press and double-click states into a
                            // DefaultBehavior for the view.
                            DefaultBehavior dimmerParameters = DefaultBehavior
                                    .fromResponse((GetDefaultBehaviorResponse) iotResponse
                                            .getData());
                            getView().showDefaultBehavior(dimmerParameters);
                        }
                    } else {
                        if (isViewAttached()) {
                            getView().showProgress(false);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                    if (isViewAttached()) {
                        getView().showProgress(false);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "Could not get dimmer parameters");
                    if (isViewAttached()) {
                        getView().showProgress(false);
                    }
                }
            });
        } catch (Exception e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                getView().showProgress(false);
            }
        }
    }
}
