/*
 * Sends a white-light color-temperature change to a light device over UDP and handles the reply
 * for the view that requested it. updateLightState drops non-initial requests while either token
 * bucket refuses them, then builds a TransitionLightStateRequest on a UDP copy of the device
 * context and invokes it through the device resolved by DeviceFactory. Only initial-state requests
 * persist a result through saveLightState or report errors to the view. A failure that
 * LightControlUtils classifies as a UDP resolve failure is treated as delivered, so the cached
 * state is patched with the requested temperature. Any other unsuccessful result resets
 * spectrumLimiter and redraws the view from the cached state.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.whitelight;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;
import app.light.view.LightControlView;
import app.light.view.LightResultView;
import app.notify.TokenBucket;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;

/**
 * Presenter for the white-light picker; getView narrows the weakly held view to LightResultView so
 * that results and light state can be pushed back to it.
 */
class WhiteLightComponentPresenter extends WeakViewPresenter implements LightControlView {

    private static final String LOG_TAG = "a";

    private final AppConfig contextProvider;
    private final AppManager appManager;
    /**
     * Both buckets are assigned only in the constructor and are consulted together on every
     * request, whichever picker produced it.
     */
    private TokenBucket gridLimiter;
    private TokenBucket spectrumLimiter;

    @Override
    public LightResultView getView() {
        return (LightResultView) super.getView();
    }

    WhiteLightComponentPresenter(AppConfig contextProvider, AppManager appManager) {
        this.contextProvider = contextProvider;
        this.appManager = appManager;
        gridLimiter = new TokenBucket(1, 30);

        spectrumLimiter = new TokenBucket(1, 3000);
    }

    @Override
    public void updateLightState(final DeviceContext deviceContext, LightState requestedState, final boolean isInitialState) {
        // Initial-state requests always pass; any other request is dropped, not queued, when
        // gridLimiter reports throttled or spectrumLimiter reports no availability, so a fast drag
        // sends only some of its intermediate temperatures.
        if (!isInitialState && (gridLimiter.isThrottled() || !spectrumLimiter.isAvailable())) {
            return;
        }

        // The protocol is set on a clone rather than on deviceContext, which is the context later
        // used for state lookups and passed to saveDevice.
        final DeviceContextImpl udpContext = (DeviceContextImpl) deviceContext.clone();
        udpContext.setProtocol(Protocol.UDP);
        IOTContext context = AppIotUtils.newIotContext(contextProvider,
                udpContext);

        // Mode, transition period, ignore-default and relay fields are fixed for every request;
        // only the color temperature comes from the caller.
        TransitionLightStateRequest data = new TransitionLightStateRequest();
        data.setMode(LightMode.NORMAL);
        data.setTransitionPeriod(150);
        data.setIgnoreDefault(1);
        data.setRelayState(1);

        // When the requested state has no color temperature, the request carries no temperature,
        // hue or saturation.
        if (requestedState.getColorTemperature() != null) {
            data.setColorTemperature(requestedState.getColorTemperature());
            data.setHue(0);//Force set it to 0 when using color temperature
            data.setSaturation(0);//Force set it to 0 when using color temperature
        }

        final IOTRequest request = new IOTRequest<>(context, data);
        try {
            // The model string is passed through stripFromParen before lookup; an exception from
            // resolving or invoking is caught below and only logged, so the view is not notified.
            SmartDevice device = DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
            DeviceRequestContext reqCtx = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(context.getUserContext())
                    .setCheckStatus(Boolean.FALSE)
                    .build();

            device.invoke(request, new DeviceResponseHandler(reqCtx) {


                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    super.onSuccess2(iotResponse);
                    // Assumes the response data is a TransitionLightStateResponse; the returned
                    // state is saved only for initial-state requests.
                    LightState result = ((TransitionLightStateResponse) iotResponse.getData()).getLightState();
                    if (isInitialState) {
                        saveLightState(deviceContext, result);
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    super.onError(iotResponse);
                    AppLog.warn(LOG_TAG, Log.getStackTraceString(iotResponse.getException()));

                    // Errors reach the view only for initial-state requests and only while it is
                    // still attached.
                    if (isViewAttached() && isInitialState) {
                        getView().showResponse(iotResponse);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(LOG_TAG, "Could not transition temperature");

                    // On a UDP resolve failure, the cached LightDeviceState is changed in place to
                    // the requested temperature, NORMAL mode and relay 1 even for non-initial
                    // requests, but the device is saved only for initial ones.
                    if (LightControlUtils.isUdpResolveFailure(udpContext, iotResponse)) {
                        AppLog.trace(LOG_TAG, "Ignoring false positive onFailed for transition color");

                        LightDeviceState state = DeviceUtils.getStateOfClass(
                                deviceContext,
                                LightDeviceState.class
                        );

                        if ((state != null) && (state.getLightState() != null)) {
                            LightState lightState = state.getLightState();
                            lightState.setColorTemperature(requestedState.getColorTemperature());
                            lightState.setMode(LightMode.NORMAL);
                            lightState.setRelayState(1);

                            if (isInitialState) {
                                saveLightState(
                                        deviceContext,
                                        lightState
                                );
                            }
                        }
                    } else {
                        if (isViewAttached() && isInitialState) {
                            getView().showResponse(iotResponse);
                        }
                    }
                }

                @Override
                public void onFinished(IOTResponse iotResponse) {
                    // Runs for every outcome; only a non-success that is not a UDP resolve failure
                    // resets spectrumLimiter and, for an attached view and an initial request,
                    // redraws it from the cached state with isSuccessResult set to false.
                    if (!AppIotUtils.isSuccess(iotResponse)) {
                        if (!LightControlUtils.isUdpResolveFailure(
                                udpContext,
                                iotResponse
                        )) {
                            spectrumLimiter.reset();

                            if (isViewAttached() && isInitialState) {
                                LightDeviceState state = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
                                if ((state != null) && (state.getLightState() != null)) {
                                    LightState lightState = state.getLightState();
                                    getView().showLightState(lightState, false);
                                }
                            }
                        }
                    }
                }

            });
        } catch (Exception e) {
            AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * The state is stored and then the device is saved with it.
     */
    private void saveLightState(DeviceContext deviceContext, LightState lightState) {
        // The cached light state is replaced only when both states exist, but the device is saved
        // in either case.
        LightDeviceState state = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
        if (state != null && lightState != null) {
            state.setLightState(lightState);
        }
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }
}
