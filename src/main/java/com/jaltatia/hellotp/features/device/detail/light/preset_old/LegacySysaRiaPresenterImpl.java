/*
 * Sends a light state to a device and records the result. transitionLightState builds a transition
 * request from fixed defaults, overridden by the given state, resolves a device object and invokes
 * it over a UDP copy of the device context. The response callbacks write the resulting state into
 * the cached LightDeviceState through persistLightState, which also saves the device. When the
 * call finishes, an attached view is told to close. Apart from the view held by the base class,
 * the presenter keeps only the injected UserContext and AppManager, with no per-request fields.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset_old;

import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.light.impl.LightDeviceState;
import com.midetec.iot.devices.light.impl.TransitionLightStateRequest;
import com.midetec.iot.devices.light.impl.TransitionLightStateResponse;
import com.midetec.iot.factory.ContextFactory;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;

class LegacySysaRiaPresenterImpl extends WeakViewPresenter implements LegacySysaRiaPresenter {

    private static final String TAG = "c";

    /**
     * User context placed into the IOTContext built for each transition.
     */
    private final UserContext userContext;

    /**
     * Used only to reach the discovery manager that saves the device after a state change.
     */
    private final AppManager appManager;

    LegacySysaRiaPresenterImpl(UserContext userContext, AppManager appManager) {
        this.userContext = userContext;
        this.appManager = appManager;
    }

    @Override
    public void transitionLightState(final DeviceContext deviceContext, final LightState lightState) {

        // The clone is switched to UDP so the caller's device context keeps its own protocol; the
        // same clone is what the UDP resolve-failure check inspects later.
        final DeviceContextImpl context = (DeviceContextImpl) deviceContext.clone();
        context.setProtocol(Protocol.UDP);

        final IOTContext iotContext = ContextFactory.newIOTContext(this.userContext, context);

        // These defaults stay in effect when the state is null or lacks a field: normal mode, a
        // transition period of 150, ignoreDefault 1 and relay 1.
        final TransitionLightStateRequest transitionLightStateRequest = new TransitionLightStateRequest();
        transitionLightStateRequest.setMode(LightMode.NORMAL);
        transitionLightStateRequest.setTransitionPeriod(150);
        transitionLightStateRequest.setIgnoreDefault(1);
        transitionLightStateRequest.setRelayState(1);

        if(lightState != null){
            if(lightState.getMode() != null){
                transitionLightStateRequest.setMode(lightState.getMode());
            }

            if(lightState.getBrightness() != null){
                transitionLightStateRequest.setBrightness(lightState.getBrightness());
            }

            // Colour temperature wins only when it is positive, and the unused channel is zeroed:
            // temperature 2700 with hue 120 sends temperature 2700, hue 0, saturation 0, while
            // temperature 0 with hue 120 and saturation 100 sends temperature 0, hue 120,
            // saturation 100; if neither branch matches, no colour field is set.
            if (lightState.getColorTemperature() != null && lightState.getColorTemperature() > 0) {
                transitionLightStateRequest.setColorTemperature(lightState.getColorTemperature());
                transitionLightStateRequest.setHue(0);
                transitionLightStateRequest.setSaturation(0);
            }
            else if (lightState.getHue() != null && lightState.getSaturation() != null) {
                transitionLightStateRequest.setColorTemperature(0);
                transitionLightStateRequest.setHue(lightState.getHue());
                transitionLightStateRequest.setSaturation(lightState.getSaturation());
            }
        }

        final IOTRequest request = new IOTRequest(iotContext, transitionLightStateRequest);
        try {
            // The device object comes from the device type and the model passed through
            // stripFromParen, and is cast to AbstractSmartDevice.
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));

            // The request context takes the original device context rather than the UDP clone,
            // with status checking turned off.
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(Boolean.FALSE)
                    .build();

            device.invoke(request, new DeviceResponseHandler(requestContext) {

                @Override
                public void onSuccess2(IOTResponse response) {

                    super.onSuccess2(response);

                    // On success, the state the device reports back, not the one requested,
                    // becomes the cached state.
                    TransitionLightStateResponse transitionLightStateResponse = (TransitionLightStateResponse) response.getData();
                    LightState lightState = transitionLightStateResponse.getLightState();

                    persistLightState(deviceContext, lightState);
                }

                @Override
                public void onError(IOTResponse iotresponse) {

                    super.onError(iotresponse);

                    Logger2.warn(TAG, Log.getStackTraceString(iotresponse.getException()));
                }

                // A failure that isUdpResolveFailure recognises for the UDP clone is handled like
                // a success, with the cached state rebuilt from what was sent and then persisted;
                // any other failure is only logged.
                @Override
                public void onFailure2(IOTResponse response) {

                    Logger2.warn(TAG, "Could not transition light state");

                    if(LightControlUtils.isUdpResolveFailure(context, response)){

                        Logger2.trace(TAG, "Ignoring false positive onFailed for transition color");
                        LightDeviceState lightDeviceState = (LightDeviceState)DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
                        if (lightDeviceState != null && lightDeviceState.getLightState() != null) {
                            LightState currentState = lightDeviceState.getLightState();
                            // Brightness comes from the caller's state, while colour comes from
                            // the request, so the zeroed channel is written into the cache as
                            // well.
                            currentState.setBrightness(lightState.getBrightness());
                            // The request holds the colour sent: temperature or hue/saturation, the other 0.
                            if (transitionLightStateRequest.getColorTemperature() != null) {
                                currentState.setColorTemperature(transitionLightStateRequest.getColorTemperature());
                                currentState.setHue(transitionLightStateRequest.getHue());
                                currentState.setSaturation(transitionLightStateRequest.getSaturation());
                            }
                            // The cache records NORMAL mode and relay 1 here, whatever mode the
                            // request carried.
                            currentState.setMode(LightMode.NORMAL);
                            currentState.setRelayState(1);

                            persistLightState(deviceContext, currentState);
                        }
                    }
                }

                @Override
                public void onFinished(IOTResponse response) {

                    // Closing depends on onFinished rather than on success, and is skipped when
                    // the view has already detached.
                    if (isViewAttached()) {
                        ((LegacySysaRiaView) getView()).close();
                    }
                }
            });
        }
        catch (Exception e) {
            // Exceptions from resolving the device, the casts or the invoke call are only logged;
            // this method never closes the view itself.
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * The cached light state is replaced only when both a LightDeviceState and a new state exist,
     * so a null state leaves the cache unchanged.
     */
    private void persistLightState(DeviceContext deviceContext, LightState lightState) {

        LightDeviceState lightDeviceState = (LightDeviceState)DeviceUtils.getStateOfClass(deviceContext, LightDeviceState.class);
        if (lightDeviceState != null && lightState != null) {
            lightDeviceState.setLightState(lightState);
        }

        // After the cached state is updated, the device is saved; this also happens when no state
        // was stored.
        this.appManager.getDiscoveryManager().saveDevice(deviceContext);
    }
}
