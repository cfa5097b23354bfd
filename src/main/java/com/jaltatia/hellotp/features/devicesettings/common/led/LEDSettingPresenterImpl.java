/*
 * Connects the LED row to the device SDK. Each call builds an IOTContext from the AppConfig and
 * the device context, wraps a Get or Set LED request in an IOTRequest, resolves a SmartDevice from
 * the device type and model, and invokes it asynchronously. Callbacks update the view only while
 * it is still attached. A failed read reports off; a failed write reports the opposite of the
 * requested state.
 */
package com.jaltatia.hellotp.features.devicesettings.common.led;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.common.SetLedResponse;

public class LEDSettingPresenterImpl extends WeakViewPresenter implements LEDSettingPresenter {

    private static final String TAG = "d";

    /**
     * Passed to AppIotUtils.newIotContext for every request.
     */
    private AppConfig context;

    /**
     * @param context the context used to init IOT context
     */
    public LEDSettingPresenterImpl(AppConfig context) {
        this.context = context;
    }

    /**
     * Returns null for a null context, or when DeviceFactory throws UnknownDeviceException, which
     * is logged. Callers then skip invoke, so no callback reaches the view.
     */
    private SmartDevice resolveDevice(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return null;
        }
        try {
            return DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException ex) {
            AppLog.error(TAG, "Resolve device failed", ex);
        }
        return null;
    }

    @Override
    public void getLedStatus(DeviceContext deviceContext) {
        GetLedRequest request = new GetLedRequest();
        IOTContext ctx = AppIotUtils.newIotContext(context, deviceContext);
        IOTRequest req = IOTRequest.builder().withIotContext(ctx).withRequest(request).build();
        SmartDevice device = resolveDevice(deviceContext);
        if (device != null) {
            device.invoke(req, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse resp) {
                    // Responses whose data is not a GetLedResponse are dropped without updating
                    // the view.
                    if (AppIotUtils.isDataOfType(resp, GetLedResponse.class)) {
                        GetLedResponse res = (GetLedResponse) resp.getData();
                        if (res != null) {
                            if (isViewAttached()) {
                                // The value from Utils.get is compared with 1: 1 means on and any
                                // other value means off. This matches the 1/0 encoding used in
                                // setLedStatus.
                                boolean enable = Utils.get(res.getEnable(), 0) == 1;
                                ((LEDSettingView) getView()).updateLedState(enable);
                            }
                        }
                    }
                }

                @Override
                public void onError(IOTResponse resp) {
                    if (resp != null && resp.getException() != null) {
                        AppLog.error(TAG, "Failed to get LED status", resp.getException());
                    }
                    // Both error paths report off, which also ends the view's loading state.
                    if (isViewAttached()) {
                        ((LEDSettingView) getView()).updateLedState(false);
                    }

                }

                @Override
                public void onFailure2(IOTResponse resp) {
                    AppLog.warn(TAG, "Failed to get LED status");
                    if (isViewAttached()) {
                        ((LEDSettingView) getView()).updateLedState(false);
                    }

                }
            });
        }
    }

    @Override
    public void setLedStatus(DeviceContext deviceContext, boolean targetState) {
        SetLedRequest request = new SetLedRequest();
        // Encodes the boolean as 1 for on and 0 for off.
        request.setEnable(targetState ? 1 : 0);
        IOTContext ctx = AppIotUtils.newIotContext(context, deviceContext);
        IOTRequest req = IOTRequest.builder().withIotContext(ctx).withRequest(request).build();

        SmartDevice device = resolveDevice(deviceContext);
        if (device != null) {
            device.invoke(req, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse resp) {
                    // On success the view shows the requested state. Success with a different data
                    // type leaves the view unchanged.
                    if (AppIotUtils.isDataOfType(resp, SetLedResponse.class)) {
                        if (isViewAttached()) {
                            ((LEDSettingView) getView()).updateLedState(targetState);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse resp) {
                    if (resp != null && resp.getException() != null) {
                        AppLog.error(TAG, "Failed to set power status", resp.getException());
                    }
                    // Reverts the switch. For example, a failed request for true calls
                    // updateLedState(false).
                    if (isViewAttached()) {
                        ((LEDSettingView) getView()).updateLedState(!targetState);
                    }

                }

                @Override
                public void onFailure2(IOTResponse resp) {
                    // Same revert as onError, without logging.
                    if (isViewAttached()) {
                        ((LEDSettingView) getView()).updateLedState(!targetState);
                    }
                }
            });

        }
    }

}
