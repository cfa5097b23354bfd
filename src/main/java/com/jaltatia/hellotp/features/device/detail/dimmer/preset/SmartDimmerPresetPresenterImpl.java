/*
 * Sends a chosen preset's brightness to a dimmer over UDP, then mirrors the outcome into the
 * locally saved device state. applyLightState builds a SetBrightnessRequest on a UDP clone of the
 * device context and invokes the resolved device. writeDeviceState then stores brightness and
 * relay state and saves the device. It runs on success, and also on a UDP resolve failure treated
 * as a false positive, but never for gentle-off presets. When the handler reports completion, an
 * attached view is told to close its screen.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.preset;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.lighting2.LightControlUtils;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.common.utils.Utils;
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
import com.midetec.iot.devices.common.SetBrightnessRequest;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SmartDimmerDeviceState;

class SmartDimmerPresetPresenterImpl extends WeakViewPresenter implements SmartDimmerPresetPresenter {
    private static final String TAG = "c";

    private final AppConfig context;
    private final AppManager appManager;

    SmartDimmerPresetPresenterImpl(AppConfig context, AppManager appManager) {
        this.context = context;
        this.appManager = appManager;
    }

    /**
     * True only for a non-null state whose mode is GENTLE_ON_OFF. Such states are never written
     * back, so the saved brightness is not replaced by the gentle-off preset's 0.
     */
    private boolean isGentleOffMode(LightState lightState) {
        if (lightState == null) {
            return false;
        }

        if (lightState.getMode() == null) {
            return false;
        }

        return lightState.getMode() == LightMode.GENTLE_ON_OFF;
    }

    /**
     * Brightness and relay are written to the held state before the device is saved.
     */
    private void writeDeviceState(DeviceContext deviceContext, LightState lightState) {
        // Returns without saving when the context holds no SmartDimmerDeviceState.
        final SmartDimmerDeviceState deviceState = DeviceUtils.getStateOfClass(deviceContext, SmartDimmerDeviceState.class);
        if (deviceState == null) {
            return;
        }

        deviceState.setBrightness(lightState.getBrightness());
        deviceState.setRelayState(lightState.getRelayState());

        appManager.getDiscoveryManager().saveDevice(deviceContext);
    }

    @Override
    public void applyLightState(DeviceContext deviceContext, LightState lightState) {
        // The request goes out on a clone set to UDP, so the caller's context keeps its own
        // protocol. The cast requires the clone to be a DeviceContextImpl.
        final DeviceContextImpl transitionContext = (DeviceContextImpl) deviceContext.clone();
        transitionContext.setProtocol(Protocol.UDP);

        final IOTContext iotContext = AppIotUtils.newIotContext(context, transitionContext);

        // Setup the request
        SetBrightnessRequest payload = new SetBrightnessRequest();
        payload.setBrightness(Utils.get(lightState.getBrightness(), 1));
        payload.setTransitionPeriod(lightState.getTransitionPeriod());

        // Mode is optional; without it, no mode value is put in the request.
        if (lightState.getMode() != null) {
            payload.setMode(lightState.getMode().getValue());
        }

        final IOTRequest request = new IOTRequest.RequestBuilder<SetBrightnessRequest>()
                .withIotContext(iotContext)
                .withRequest(payload)
                .build();

        try {
            // Apply
            final SmartDevice device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
            DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(iotContext.getUserContext())
                    .setCheckStatus(false)
                    .build();
            // Handler callbacks run after the device answers, so the state is saved only once the
            // outcome is known.
            device.invoke(request, new DeviceResponseHandler(deviceRequestContext) {
                @Override
                public void onSuccess2(IOTResponse response) {
                    super.onSuccess2(response);
                    // Gentle-off requests leave the saved state unchanged.
                    if(!isGentleOffMode(lightState)) {
                        writeDeviceState(deviceContext, lightState);
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(TAG, "Could not transition dimmer state");

                    // A UDP resolve failure is handled as if the command had arrived. The device's
                    // current state takes the preset's brightness, hue and saturation, is forced
                    // to NORMAL mode with relay state 1, and is then saved.
                    if (LightControlUtils.isUdpResolveFailure(transitionContext, response)) {
                        AppLog.trace(TAG, "Ignoring false positive onFailed for transition dimmer");
                        final LightState currentState = LightControlUtils.getCurrentLightState(deviceContext);
                        if (currentState != null && !isGentleOffMode(lightState)) {
                            currentState.setBrightness(lightState.getBrightness());
                            currentState.setHue(lightState.getHue());
                            currentState.setSaturation(lightState.getSaturation());
                            currentState.setMode(LightMode.NORMAL);
                            currentState.setRelayState(1);
                            writeDeviceState(deviceContext, currentState);
                        }
                    }
                }

                @Override
                public void onFinished(IOTResponse response) {
                    // Closes the screen only while a view is still attached to the presenter.
                    if (isViewAttached()) {
                        ((SmartDimmerPresetView) getView()).finishScreen();
                    }
                }
            });
        } catch (Exception e) {
            // Errors while resolving or invoking the device are only logged, and no call to the
            // view is made from this path.
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
