/*
 * Presenter for router smart bulbs that talks to the device directly, sending each request on a
 * cloned device context set to TCP. refreshDevice asks the bulb for its full device context, and
 * applyPowerState sends a zero-period relay transition. Both resolve the device class from its
 * type and model, invoke it with a DeviceResponseHandler, save any returned light state locally,
 * and push power and light state to the attached LanveRiaView. Progress callbacks flag the control
 * as in progress, success clears the flag, and timeouts fall back to the state cached in the
 * passed context. Exceptions thrown while building or invoking are only logged, and nothing
 * reaches the view.
 */
package com.jaltatia.hellotp.features.device.detail.light.zdevice;

import android.util.Log;

import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.domain.device.light.GetLightStateInteractor;
import com.jaltatia.hellotp.domain.device.light.LightCommand;
import com.jaltatia.hellotp.features.device.DeviceRateLimiter;
import com.jaltatia.hellotp.features.device.detail.light.common.LightCommonPresenter;
import com.jaltatia.hellotp.features.device.detail.light.common.LanveRiaView;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetDeviceContextRequest;
import com.midetec.iot.devices.common.GetDeviceContextResponse;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

class RouterSmartBulbPresenter extends LightCommonPresenter {

    private static final String logTag = "a";

    /**
     * Source for each request's IOT context, and also handed to the superclass.
     */
    private final AppConfig iotContextProvider;

    private final AppManager appManager2;


    RouterSmartBulbPresenter(AppConfig iotContextProvider,
                                    AppManager ApplicationContext,
                                    GetLightStateInteractor getLightStateInteractor,
                                    LightCommand lightCommand,
                                    DeviceRequestInvoker deviceRequestInvoker) {
        // Each presenter gets its own new DeviceRateLimiter instance.
        super(iotContextProvider,
                ApplicationContext,
                new DeviceRateLimiter(),
                getLightStateInteractor,
                lightCommand,
                deviceRequestInvoker);
        this.iotContextProvider = iotContextProvider;
        this.appManager2 = ApplicationContext;
    }

    @Override
    public LanveRiaView getView() {
        // The attached view must be a LanveRiaView, or this cast throws.
        return (LanveRiaView) super.getView();
    }

    @Override
    public void refreshDevice(final DeviceContext deviceContext) {
        // The TCP protocol is set on the clone only. The request context and the fallback lookups
        // in the callbacks use the original deviceContext.
        DeviceContextImpl deviceContextClone = (DeviceContextImpl) deviceContext.clone();
        /* Set protocol to TCP */
        deviceContextClone.setProtocol(Protocol.TCP);
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextProvider, deviceContextClone);
        GetDeviceContextRequest childRequest = new GetDeviceContextRequest();
        IOTRequest iotRequest = new IOTRequest(iotContext, childRequest);
        try {
            AbstractSmartDevice iotDevice;

            // The device class comes from the device type and the model after
            // AppIotUtils.stripFromParen. A resolve or cast failure lands in the catch below and
            // is only logged.
            iotDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));

            DeviceRequestContext requestContext = new DeviceRequestContext.Builder().
                    setDeviceContext(deviceContext).
                    setUserContext(iotContext.getUserContext()).
                    setCheckStatus(Boolean.TRUE).build();

            DeviceResponseHandler deviceResponseHandler =
                    new DeviceResponseHandler(requestContext) {
                        @Override
                        public void onSuccess2(IOTResponse iotResponse) {
                            super.onSuccess2(iotResponse);
                            AppIotUtils.isDataOfType(iotResponse, GetDeviceContextResponse.class);
                            GetDeviceContextResponse deviceContextResponse =
                                    (GetDeviceContextResponse) iotResponse.getData();
                            DeviceContext updateDeviceContext = deviceContextResponse.getDeviceContext();
                            LightDeviceState lightDeviceState = (LightDeviceState)
                                    DeviceUtils.getStateOfClass(updateDeviceContext, LightDeviceState.class);
                            // If the response has no LightDeviceState, lightState stays null,
                            // nothing is saved, and null is still passed to the view.
                            LightState lightState = null;
                            if (lightDeviceState != null) {
                                lightState = lightDeviceState.getLightState();
                                if (lightState != null) {
                                    saveLightStateLocally(updateDeviceContext, lightState);
                                }
                            }
                            if (isViewAttached()) {
                                boolean doStartProgress = false;
                                if (lightDeviceState != null) {
                                    // Whether control is in progress is read from the refreshed
                                    // context. A control timeout is reported to the view as a
                                    // TIMEOUT error before the state updates, and only when a
                                    // light state object is present.
                                    doStartProgress = DeviceUtils.checkControlInProgress(updateDeviceContext);
                                    if (DeviceUtils.checkControlTimeout(updateDeviceContext)) {
                                        getView().onDeviceError(new IOTResponse(IOTResponseStatus.TIMEOUT));
                                    }
                                }

                                getView().onPowerStateUpdated(isLightOn(lightState), doStartProgress, true);
                                // The second argument is the online flag, so a successful refresh
                                // marks the device online.
                                getView().onLightStateUpdated(lightState, true);
                            }
                        }

                        @Override
                        public void onError(IOTResponse iotResponse) {
                            super.onError(iotResponse);
                            AppLog.warn(logTag, Log.getStackTraceString(iotResponse.getException()));
                            // Only timeouts update the view. The state cached in the original
                            // context is shown and marked offline through the false online flag.
                            if (IOTResponseStatus.TIMEOUT.equals(iotResponse.getStatus()) && isViewAttached()) {
                                LightDeviceState lightDeviceState = (LightDeviceState)
                                        DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
                                if (lightDeviceState != null) {
                                    getView().onPowerStateUpdated(isLightOn(lightDeviceState.getLightState()), false, true);
                                    getView().onLightStateUpdated(lightDeviceState.getLightState(), false);
                                }
                            }

                        }

                        @Override
                        public void onFailure2(IOTResponse iotResponse) {
                            // A failure is only logged, and the view keeps whatever it last
                            // showed.
                            AppLog.warn(logTag, "Could not load lightstate");
                        }

                        @Override
                        public void onProgress(IOTResponse iotResponse) {
                            super.onProgress(iotResponse);
                            // Progress data is handled like success, but the progress flag is
                            // passed as true, so the view shows the command as still running.
                            GetDeviceContextResponse deviceContextResponse =
                                    (GetDeviceContextResponse) iotResponse.getData();
                            DeviceContext updateDeviceContext = deviceContextResponse.getDeviceContext();
                            LightDeviceState lightDeviceState = (LightDeviceState)
                                    DeviceUtils.getStateOfClass(updateDeviceContext, LightDeviceState.class);
                            LightState lightState = null;
                            if (lightDeviceState != null) {
                                lightState = lightDeviceState.getLightState();
                                if (lightState != null) {
                                    saveLightStateLocally(updateDeviceContext, lightState);
                                }
                            }
                            if (isViewAttached()) {
                                getView().onPowerStateUpdated(isLightOn(lightState), true, true);
                                getView().onLightStateUpdated(lightState, true);
                            }

                        }
                    };
            iotDevice.invoke(iotRequest, deviceResponseHandler);

        } catch (Exception ex) {
            AppLog.warn(logTag, Log.getStackTraceString(ex));
        }

    }

    @Override
    public void applyPowerState(final DeviceContext deviceContext, final boolean isOn) {
        DeviceContextImpl deviceContextClone = (DeviceContextImpl) deviceContext.clone();
        /* Set protocol to TCP */
        deviceContextClone.setProtocol(Protocol.TCP);
        final TransitionLightStateRequest request = new TransitionLightStateRequest();
        // Period 0, normal mode and relay 1 or 0 set from isOn make up the whole request;
        // brightness and color are not set.
        request.setTransitionPeriod(0);
        request.setRelayState(isOn ? 1 : 0);
        request.setMode(LightMode.NORMAL);
        request.setIgnoreDefault(0);
        IOTContext iotContext = AppIotUtils.newIotContext(iotContextProvider, deviceContextClone);
        IOTRequest iotRequest = new IOTRequest(iotContext, request);

        try {
            AbstractSmartDevice iotDevice;

            iotDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));

            DeviceRequestContext requestContext = new DeviceRequestContext.Builder().
                    setDeviceContext(deviceContext).
                    setUserContext(iotContext.getUserContext()).
                    setCheckStatus(Boolean.TRUE).build();

            DeviceResponseHandler iotResponseHandler = new DeviceResponseHandler(requestContext) {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    super.onSuccess2(iotResponse);
                    TransitionLightStateResponse response = (TransitionLightStateResponse) iotResponse.getData();
                    // The returned state is saved against the original context, not the TCP clone.
                    saveLightStateLocally(deviceContext, response.getLightState());
                    if (isViewAttached()) {
                        // The power flag comes from the caller's isOn, not from the response.
                        getView().onPowerStateUpdated(isOn, false, true);
                        getView().onLightStateUpdated(response.getLightState(), true);
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    super.onError(iotResponse);
                    AppLog.warn(logTag, Log.getStackTraceString(iotResponse.getException()));
                    // On timeout the view first receives the error, then the cached state marked
                    // offline.
                    if (IOTResponseStatus.TIMEOUT.equals(iotResponse.getStatus()) && isViewAttached()) {
                        getView().onDeviceError(iotResponse);
                        LightDeviceState lightDeviceState = (LightDeviceState)
                                DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
                        if (lightDeviceState != null) {
                            getView().onPowerStateUpdated(isLightOn(lightDeviceState.getLightState()), false, true);
                            getView().onLightStateUpdated(lightDeviceState.getLightState(), false);
                        }
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(logTag, "Could not transition relay state");
                    // Failure also reports the error and the cached state, but unlike the timeout
                    // path it passes true as the online flag.
                    if (isViewAttached()) {
                        getView().onDeviceError(iotResponse);
                        LightDeviceState lightDeviceState = (LightDeviceState)
                                DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
                        if (lightDeviceState != null) {
                            getView().onPowerStateUpdated(isLightOn(lightDeviceState.getLightState()), false, true);
                            getView().onLightStateUpdated(lightDeviceState.getLightState(), true);
                        }
                    }
                }

                @Override
                public void onProgress(IOTResponse iotResponse) {
                    super.onProgress(iotResponse);
                    TransitionLightStateResponse response = (TransitionLightStateResponse) iotResponse.getData();
                    saveLightStateLocally(deviceContext, response.getLightState());
                    if (isViewAttached()) {
                        // Same as success, except the progress flag is true while the transition
                        // is still running.
                        getView().onPowerStateUpdated(isOn, true, true);
                        getView().onLightStateUpdated(response.getLightState(), true);
                    }
                }
            };
            iotDevice.invoke(iotRequest, iotResponseHandler);
        } catch (Exception ex) {
            // Resolve, cast or invoke errors end here, and the view is not told.
            AppLog.warn(logTag, Log.getStackTraceString(ex));
        }
    }
}
