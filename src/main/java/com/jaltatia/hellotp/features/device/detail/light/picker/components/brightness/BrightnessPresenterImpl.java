/*
 * Sends one brightness command to a device. setBrightness clones the device context and picks TCP
 * or UDP for it. It then builds the IOT context and a SetBrightnessRequest carrying a per-type
 * transition period, resolves the smart device from type and model, and invokes it. A
 * DeviceResponseHandler subclass forwards each callback to the caller's optional handler.
 * Exceptions thrown while resolving or invoking are only logged.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.components.brightness;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Protocol;
import com.midetec.iot.devices.common.SetBrightnessRequest;

class BrightnessPresenterImpl extends WeakViewPresenter implements BrightnessPresenter {

    private static final String TAG = "b";
    // dimmers use the device's default transition period
    private static final Integer dimmerTransitionPeriod = null;
    /**
     * Used for every device type except SMART_DIMMER.
     */
    private static final Integer transitionPeriod = 150;

    private final AppConfig contextHolder;

    BrightnessPresenterImpl(AppConfig contextHolder) {
        super();
        this.contextHolder = contextHolder;
    }

    /**
     * For example, a SMART_DIMMER context yields null, so the request carries no period. A context
     * of any other type yields 150.
     */
    private Integer getTransitionPeriod(DeviceContext context) {
        return (DeviceType.SMART_DIMMER == DeviceType.getDeviceTypeFrom(context)) ? dimmerTransitionPeriod : transitionPeriod;
    }

    @Override
    public void setBrightness(DeviceContext deviceContext, int brightness, AndroidResponseHandler responseHandler) {
        // Cloning keeps the protocol change below from altering the caller's context. The cast
        // sits outside the try block, so a clone of another class throws to the caller.
        DeviceContextImpl dContext = (DeviceContextImpl) deviceContext.clone();
        // Zigbee or Z-Wave devices are sent over TCP, and all others over UDP.
        if (DeviceUtils.isZigbeeOrZwave(deviceContext)) {
            dContext.setProtocol(Protocol.TCP);
        } else {
            dContext.setProtocol(Protocol.UDP);
        }

        // Built from the clone, so the IOT context carries the chosen protocol.
        IOTContext context = AppIotUtils.newIotContext(contextHolder, dContext);
        final SetBrightnessRequest setBrightnessRequest = new SetBrightnessRequest();
        setBrightnessRequest.setBrightness(brightness);
        setBrightnessRequest.setTransitionPeriod(getTransitionPeriod(deviceContext));

        IOTRequest request = new IOTRequest(context, setBrightnessRequest);
        try {
            // The device is resolved from the clone's type and from its model after
            // AppIotUtils.stripFromParen. A failed resolve or a failed cast lands in the catch
            // block.
            AbstractSmartDevice smartDeviceContext = (AbstractSmartDevice) DeviceFactory
                    .resolve(
                            dContext.getDeviceType(),
                            AppIotUtils.stripFromParen(dContext.getModel()));
            // The request context is built from the original context, not the clone, and status
            // checking is turned off.
            DeviceRequestContext requestContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(context.getUserContext())
                    .setCheckStatus(Boolean.FALSE)
                    .build();
            smartDeviceContext.invoke(request, new DeviceResponseHandler(requestContext) {
                @Override
                public void onSuccess2(IOTResponse response) {
                    // The base handler runs before the caller is notified. onFailure2 and
                    // onProgress below skip the base handler and only log and forward.
                    super.onSuccess2(response);

                    if (responseHandler != null) {
                        responseHandler.onSuccess2(response);
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));

                    if (responseHandler != null) {
                        responseHandler.onError(response);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(TAG, "Could not transition brightness");

                    if (responseHandler != null) {
                        responseHandler.onFailure2(response);
                    }
                }

                @Override
                public void onFinished(IOTResponse response) {
                    super.onFinished(response);

                    if (responseHandler != null) {
                        responseHandler.onFinished(response);
                    }
                }

                @Override
                public void onProgress(IOTResponse response) {
                    AppLog.debug(TAG, "Transition brightness in Progress");

                    if (responseHandler != null) {
                        responseHandler.onProgress(response);
                    }
                }
            });
        } catch (Exception e) {
            // After an exception the caller's handler receives no callback, not even onFinished.
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
