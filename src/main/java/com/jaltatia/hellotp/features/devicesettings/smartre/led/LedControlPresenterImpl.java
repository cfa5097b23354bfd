/*
 * Runs the device requests behind the LED switch and keeps a cached LED flag in the device's
 * virtual state. loadLedStatus shows the cached flag at once, then sends a GetLedRequest whose
 * answer updates both the cache and the view. setLedEnabled sends a SetLedRequest. On success it
 * writes the requested value to the cache; on error or failure it shows the cached value again,
 * which undoes the switch the user just moved. View calls are guarded by isViewAttached, since
 * answers can arrive after the view is gone.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.led;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetLedRequest;
import com.midetec.iot.devices.common.GetLedResponse;
import com.midetec.iot.devices.common.SetLedRequest;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

/**
 * A presenter to fetch LED status and set or reset the LED switch status.
 */
class LedControlPresenterImpl extends WeakViewPresenter implements LedControlPresenter {

    private static final String TAG = "c";

    private final AppConfig appContext;

    public LedControlPresenterImpl(AppConfig appContext) {
        this.appContext = appContext;
    }

    /**
     * Resolves the device implementation from the model after AppIotUtils.stripFromParen, then
     * invokes the request asynchronously. An unknown model, or an implementation that is not an
     * AbstractSmartDevice, is only logged, and the view keeps the cached state.
     */
    private void fetchLedStatus(final DeviceContext deviceContext) {
        try {
            IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
            IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, new GetLedRequest());
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve("IOT.BRIVALOR.SMARTPLUG",
                    AppIotUtils.stripFromParen(deviceContext.getModel()));
            device.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // Responses whose data is not a GetLedResponse are ignored.
                    if (AppIotUtils.isDataOfType(iotResponse, GetLedResponse.class)) {
                        GetLedResponse r = (GetLedResponse) iotResponse.getData();
                        // Because this return comes before the write, the cache is not updated
                        // either when the view is gone.
                        if (!isViewAttached()) {
                            return;
                        }

                        // A null enable counts as 0 and any positive value means on, so 1 shows on
                        // and 0 or null shows off.
                        int ledStatus = Utils.get(r.getEnable(), 0);
                        writeLedEnabled(deviceContext, ledStatus > 0);
                        ((LedControlView) getView()).showLedState(ledStatus > 0);
                    }
                }

                // Read errors and failures are only logged; the view keeps the cached state that
                // loadLedStatus showed.
                @Override
                public void onError(IOTResponse iotResponse) {
                    Logger2.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    Logger2.warn(TAG, "failed to set status");
                }
            });
        } catch (UnknownDeviceException | ClassCastException e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * A missing virtual state reads as off, and so does a null stored status.
     */
    private boolean readLedEnabled(DeviceContext deviceContext) {
        BrivaLorDeviceState deviceState = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext,
                BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
        if (deviceState == null)
            return false;

        return Utils.get(deviceState.getLedStatus(), 0) > 0;
    }

    /**
     * Does nothing when the device has no virtual state, so the cache stays absent.
     */
    private void writeLedEnabled(DeviceContext deviceContext, boolean isLedEnabled) {
        BrivaLorDeviceState deviceState = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext,
                BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");
        if (deviceState != null) {
            deviceState.setLedStatus(isLedEnabled ? 1 : 0);
        }
    }

    /**
     * The cached value is shown only while a view is attached, but the fetch runs either way.
     */
    @Override
    public void loadLedStatus(DeviceContext deviceContext) {
        // Show the cached state first, then query the device
        if (isViewAttached()) {
            boolean isLedEnabled = readLedEnabled(deviceContext);
            ((LedControlView) getView()).showLedState(isLedEnabled);
        }

        fetchLedStatus(deviceContext);
    }

    @Override
    public void setLedEnabled(final DeviceContext deviceContext, final boolean enable) {
        try {
            IOTContext iotContext = AppIotUtils.newIotContext(appContext, deviceContext);
            SetLedRequest setLedRequest = new SetLedRequest();
            // The device takes 1 for on and 0 for off.
            setLedRequest.setEnable(enable ? 1 : 0);
            IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, setLedRequest);
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve("IOT.BRIVALOR.SMARTPLUG",
                    AppIotUtils.stripFromParen(deviceContext.getModel()));
            device.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    // Writing the cache before updating the view keeps later readLedEnabled calls
                    // in line with what is shown.
                    writeLedEnabled(deviceContext, enable);

                    if (isViewAttached()) {
                        ((LedControlView) getView()).showLedState(enable);
                    }
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    Logger2.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                    // The cache was not changed for this request, so showing it reverts the switch
                    // to its state before the toggle.
                    if (isViewAttached()) {
                        ((LedControlView) getView()).showLedState(readLedEnabled(deviceContext));
                        ((LedControlView) getView()).showError(iotResponse);
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    Logger2.warn(TAG, "failed to set status");
                    if (isViewAttached()) {
                        ((LedControlView) getView()).showLedState(readLedEnabled(deviceContext));
                        ((LedControlView) getView()).showError(iotResponse);
                    }
                }
            });
        } catch (UnknownDeviceException | ClassCastException e) {
            // Resolve errors happen before any request is sent, so only the revert runs here, with
            // no error toast.
            Logger2.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                ((LedControlView) getView()).showLedState(readLedEnabled(deviceContext));
            }
        }
    }
}
