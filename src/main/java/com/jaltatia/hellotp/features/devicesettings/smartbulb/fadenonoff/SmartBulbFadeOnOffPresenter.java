/*
 * Reads and writes a smart bulb's fade on/off settings for the fragment. Each operation builds an
 * IOT request whose context comes from the stored AppConfig and device context, resolves the
 * device through DeviceFactory, and invokes it with a DeviceResponseHandler. Results come back
 * through callbacks that reach the view only while it is attached. Loaded states go to
 * showFadeOnOffState, and failures of either operation go to showError.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb.fadenonoff;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.FadeOnOffState;
import com.midetec.iot.devices.light.impl.GetFadeOnOffRequest;
import com.midetec.iot.devices.light.impl.GetFadeOnOffResponse;
import com.midetec.iot.devices.light.impl.SetFadeOnOffRequest;

public class SmartBulbFadeOnOffPresenter extends WeakViewPresenter
        implements FadeOnOffPresenter {

    private static final String TAG = "c";
    private AppConfig appContext;
    /**
     * This is null when the fragment had no device id in its arguments, and resolveDevice then
     * yields null.
     */
    private DeviceContext deviceContext;

    public SmartBulbFadeOnOffPresenter(final AppConfig appConfig,
                                       final DeviceContext deviceContext) {
        this.appContext = appConfig;
        this.deviceContext = deviceContext;
    }

    /**
     * Returns null for a null context, or when resolving or casting to AbstractSmartDevice throws.
     * The exception is logged rather than passed on, so callers need only check for null.
     */
    private AbstractSmartDevice resolveDevice(final DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }

        try {
            return (AbstractSmartDevice) DeviceFactory.resolve(deviceContext);
        } catch (Exception e) {
            AppLog.error(TAG, "Failed to resolve device", e);
        }

        return null;
    }

    /**
     * When the device cannot be resolved nothing is sent and the view is shown an error, which
     * hides its progress indicator.
     */
    @Override
    public void loadState() {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        final IOTRequest iotRequest = IOTRequest.builder().withRequest(new GetFadeOnOffRequest()).withIotContext(iotContext).build();
        AbstractSmartDevice device = resolveDevice(deviceContext);

        if (device == null) {
            if (isViewAttached()) {
                ((FadeOnOffView) getView()).showError("Could not resolve smart device");
            }
            return;
        }

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appContext))
                .setDeviceContext(deviceContext)
                .build();

        // The base handler methods run first on success and error. The view check follows because
        // the reply may arrive after the view has been detached.
        device.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(final IOTResponse response) {
                super.onSuccess2(response);
                // Only a reply whose data is a GetFadeOnOffResponse is cast and shown. Either fade
                // state in it may be null, which showFadeOnOffState handles by keeping its
                // previous values.
                if (isViewAttached() && AppIotUtils.isDataOfType(response,
                        GetFadeOnOffResponse.class)) {
                    GetFadeOnOffResponse fadeOnOffResponse =
                            (GetFadeOnOffResponse) response.getData();
                    ((FadeOnOffView) getView()).showFadeOnOffState(fadeOnOffResponse.getFadeOn(), fadeOnOffResponse
                            .getFadeOff());
                }
            }

            // onError shows the exception message and onFailure2 shows the response message, each
            // only while a view is attached.
            @Override
            public void onError(final IOTResponse response) {
                super.onError(response);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((FadeOnOffView) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(final IOTResponse response) {
                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(response);
                    ((FadeOnOffView) getView()).showError(message);
                }
            }
        });
    }

    @Override
    public void saveState(final FadeOnOffState fadeOnState, final FadeOnOffState fadeOffState) {
        IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
        SetFadeOnOffRequest setFadeOnOffRequest = new SetFadeOnOffRequest();
        // The states are sent exactly as passed; from onBackPressed they carry only the enable
        // flag and duration.
        setFadeOnOffRequest.setFadeOn(fadeOnState);
        setFadeOnOffRequest.setFadeOff(fadeOffState);
        final IOTRequest iotRequest = IOTRequest.builder().withIotContext(iotContext).withRequest(
                setFadeOnOffRequest).build();
        AbstractSmartDevice device = resolveDevice(deviceContext);

        // Unlike loadState, an unresolved device here returns without telling the view.
        if (device == null) {
            return;
        }

        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(appContext))
                .setDeviceContext(deviceContext)
                .build();

        // Success leaves the view untouched. Only error and failure reach it, through showError,
        // and only while it is still attached, which may not hold once the user has left the
        // screen.
        device.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(final IOTResponse response) {
                super.onSuccess2(response);
            }

            @Override
            public void onError(final IOTResponse response) {
                super.onError(response);
                if (isViewAttached()) {
                    String message = AppIotUtils.getExceptionMessage(response);
                    ((FadeOnOffView) getView()).showError(message);
                }
            }

            @Override
            public void onFailure2(final IOTResponse response) {
                if (isViewAttached()) {
                    String message = AppIotUtils.getResponseMessage(response);
                    ((FadeOnOffView) getView()).showError(message);
                }
            }
        });
    }
}
