/*
 * Sends a chosen hue and saturation to a light as a transition request over UDP, and keeps the
 * device's cached light state in step with the outcome. applyColor passes each update through two
 * token buckets, builds the request, resolves the device from its type and model, and invokes it
 * with an anonymous response handler. Errors and failures reset transitionBucket, which the gate
 * checks for every intermediate update. Only the last update of a touch stores state, saves the
 * device or reports back to the view.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.rgblight;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;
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

import app.rgblight.RgbLightComponentContract;
import app.rgblight.RgbLightComponentPresenter;

/**
 * Presenter that sends color transitions to an RGB light.
 */
class RgbLightComponentPresenterImpl extends WeakViewPresenter implements RgbLightComponentPresenter {

    private static final String TAG = "a";

    private final AppConfig appConfig;

    private final AppManager appManager;

    /**
     * Consulted through isThrottled for intermediate touch updates only; nothing in this class
     * resets it.
     */
    private TokenBucket colorBucket;

    /**
     * Consulted through isAvailable for intermediate updates, and reset on error, on failure and
     * on unsuccessful finish, except when the failure is a UDP resolve failure.
     */
    private TokenBucket transitionBucket;

    RgbLightComponentPresenterImpl(final AppConfig appConfig,
                                   final AppManager appManager) {
        this.appConfig = appConfig;
        this.appManager = appManager;

        colorBucket = new TokenBucket(1.0, 30.0);
        transitionBucket = new TokenBucket(1.0, 3000.0);
    }


    @Override
    public void applyColor(final DeviceContext deviceContext, final LightState lightState, final boolean isLastInTouch) {
        // Intermediate touch updates are throttled; the last one always goes through
        if (isLastInTouch || (!colorBucket.isThrottled() && transitionBucket.isAvailable())) {
            // The protocol is set on a clone rather than on deviceContext itself, which is still
            // used below to resolve the device, build the request context and read or store cached
            // state.
            final DeviceContextImpl udpTokenProvisionContext = (DeviceContextImpl) deviceContext.clone();
            udpTokenProvisionContext.setProtocol(Protocol.UDP);
            final IOTContext context = AppIotUtils.newIotContext(appConfig, udpTokenProvisionContext);
            TransitionLightStateRequest request = new TransitionLightStateRequest();
            // Every request puts the light in normal mode with the relay on and a transition
            // period of 150; color fields are added only when the state carries a hue or
            // saturation.
            request.setMode(LightMode.NORMAL);
            request.setTransitionPeriod(150);
            request.setIgnoreDefault(1);
            request.setRelayState(1);
            // If either value is present, color temperature is zeroed and both are copied, so a
            // missing one is passed on as null; a state with neither sends only mode and relay.
            if(lightState.getHue() != null || lightState.getSaturation() != null) {
                request.setColorTemperature(0);
                request.setHue(lightState.getHue());
                request.setSaturation(lightState.getSaturation());
            }

            IOTRequest iotRequest = new IOTRequest(context, request);

            try {
                // The device is resolved from the original context's type and its model after
                // stripFromParen; an exception from resolving or invoking is only logged, so the
                // buckets and the view are left untouched.
                final SmartDevice smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
                final DeviceRequestContext requestContext = (new DeviceRequestContext.Builder()).
                        setDeviceContext(deviceContext).
                        setUserContext(context.getUserContext()).
                        setCheckStatus(Boolean.FALSE).
                        build();
                smartDevice.invoke(iotRequest, new DeviceResponseHandler(requestContext) {
                    @Override
                    public void onSuccess2(final IOTResponse response) {
                        super.onSuccess2(response);
                        // The state reported by the device, not the requested one, is stored, and
                        // only for the last update of a touch, so a drag does not save the device
                        // on every step.
                        TransitionLightStateResponse stateResponse = (TransitionLightStateResponse) response.getData();
                        LightState stateFromDevice = stateResponse.getLightState();

                        if(isLastInTouch) {
                            storeLightState(deviceContext,stateFromDevice);
                        }
                    }

                    @Override
                    public void onError(final IOTResponse response) {
                        super.onError(response);
                        AppLog.warn(TAG, Log.getStackTraceString(response.getException()));

                        // Resetting here makes the isAvailable check in the gate govern the
                        // following intermediate updates.
                        transitionBucket.reset();

                        if (isViewAttached() && isLastInTouch) {
                            ((RgbLightComponentContract) getView()).notifyResponse(response);
                        }
                    }
                    @Override
                    public void onFailure2(final IOTResponse response) {
                        AppLog.warn(TAG, "Could not transition color");

                        // A UDP resolve failure is treated as if the request arrived: the
                        // requested hue and saturation, normal mode and relay on are written into
                        // the cached state object in place, and the bucket is not reset.
                        if (LightControlUtils.isUdpResolveFailure(udpTokenProvisionContext, response)) {
                            AppLog.trace(TAG, "Ignoring false positive onFailed for transition color");

                            LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
                            if (lightDeviceState != null && lightDeviceState.getLightState() !=null) {
                                LightState currentState = lightDeviceState.getLightState();
                                currentState.setHue(lightState.getHue());
                                currentState.setSaturation(lightState.getSaturation());
                                currentState.setMode(LightMode.NORMAL);
                                currentState.setRelayState(1);

                                // The cached object was already changed above for every update;
                                // only the save is limited to the last one.
                                if(isLastInTouch) {
                                    storeLightState(deviceContext, currentState);
                                }

                            }
                        } else {
                            // Any other failure is handled like onError: bucket reset and, for the
                            // last touch, the response goes to the view.
                            transitionBucket.reset();

                            if (isViewAttached() && isLastInTouch) {
                                ((RgbLightComponentContract) getView()).notifyResponse(response);
                            }
                        }
                    }

                    @Override
                    public void onFinished(final IOTResponse response) {
                        // Any outcome that is neither a success nor a UDP resolve failure resets
                        // the bucket and, for the last touch, moves the pickers back to the cached
                        // color, passing isReachable as false.
                        if (!AppIotUtils.isSuccess(response) && !LightControlUtils.isUdpResolveFailure(udpTokenProvisionContext, response)) {
                            transitionBucket.reset();

                            if (isViewAttached() && isLastInTouch) {
                                final LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
                                if (lightDeviceState != null && lightDeviceState.getLightState() != null) {
                                    final LightState currentState = lightDeviceState.getLightState();
                                    ((RgbLightComponentContract) getView()).updateColor(currentState, false);
                                }
                            }
                        }
                    }
                });

            } catch (Exception ex) {
                AppLog.warn(TAG, Log.getStackTraceString(ex));
            }
        }
    }

    /**
     * A null state, or a device with no LightDeviceState, leaves the cache as it was.
     */
    private void storeLightState(DeviceContext deviceContext, LightState state) {
        LightDeviceState lightDeviceState = DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
        if (lightDeviceState != null && state != null) {
            lightDeviceState.setLightState(state);
        }

        // After storing the new state, the device is always saved, even if no state was stored.
        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }
}
