/*
 * Presenter for a device detail screen that controls a smart plug relay and a wireless downlink,
 * turning view toggles into IOT requests and reporting results back through SmartREView callbacks.
 * Each command builds an IOTContext from the stored AppConfig and DeviceContext, resolves a device
 * handler by model through DeviceFactory under one of two type keys, and invokes it
 * asynchronously. Any failure reports the matching toggle as off. loadDeviceInfo reads cached
 * virtual device states from deviceContext, and refreshDeviceStatus fetches system info, merges
 * the returned plug state into the cached one, then reruns loadDeviceInfo. Every view call is
 * guarded by isViewAttached because responses can arrive after the view is gone.
 */
package com.jaltatia.hellotp.features.device.detail.smartre;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;
import com.midetec.iot.devices.common.GetSystemInfoRequest;
import com.midetec.iot.devices.common.GetSystemInfoResponse;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.common.WirelessBand;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;
import com.midetec.iot.devices.brivalor.impl.SetDownlinkWiFiInfoRequest;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import org.apache.commons.lang.BooleanUtils;

class SmartREDetailPresenter extends WeakViewPresenter implements
        SmartREPresenter {
    private final static String TAG = "c";
    private final AppConfig cloudContext;
    private final AppManager appManager;
    /**
     * Not final because authenticateDevice replaces it; each request and state read uses whichever
     * context is current when it runs.
     */
    private DeviceContext deviceContext;

    SmartREDetailPresenter(DeviceContext context, AppConfig appConfig, AppManager appManager) {
        this.deviceContext = context;
        this.cloudContext = appConfig;
        this.appManager = appManager;
    }

    /**
     * Looks up the downlink-side handler by passing the model from deviceContext through
     * AppIotUtils.stripFromParen under the "IOT.BRIVALOR.SMARTPLUG" key. Returns null when there
     * is no context, when the factory does not know the model, or when the result is not an
     * AbstractSmartDevice; callers treat null as failure.
     */
    private AbstractSmartDevice resolveBrivaLorDevice() {
        try {
            if (deviceContext != null) {
                return (AbstractSmartDevice) DeviceFactory.resolve(
                        "IOT.BRIVALOR.SMARTPLUG", AppIotUtils.stripFromParen(deviceContext.getModel()));
            }
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Same as resolveBrivaLorDevice but for the smart plug side. Returns null on the same
     * conditions.
     */
    private AbstractSmartDevice resolveSmartPlugDevice() {
        try {
            if (deviceContext != null) {
                return (AbstractSmartDevice) DeviceFactory.resolve(
                        "IOT.SMARTPLUGSWITCH", AppIotUtils.stripFromParen(deviceContext.getModel()));
            }
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Forwards a failed response to the view's error handler, but only while the view is still
     * attached.
     */
    private void dispatchResponse(IOTResponse response) {
        if (isViewAttached()) {
            ((SmartREView) getView()).onRequestError(response);
        }
    }

    /**
     * Sends a SetDownlinkWiFiInfoRequest that enables or disables the access point on both bands
     * at once, with apply set. The view gets the requested state only after success; every failure
     * path reports false, whatever value was requested.
     */
    @Override
    public void onNetworkPowerToggled(final boolean enabled) {
        SetDownlinkWiFiInfoRequest setDownlinkWiFiInfoRequest = new SetDownlinkWiFiInfoRequest();
        AccessPoint accessPoint = new AccessPoint();
        accessPoint.setEnabled(enabled);
        setDownlinkWiFiInfoRequest.setAccessPoint(accessPoint);
        setDownlinkWiFiInfoRequest.setBand(WirelessBand.BAND_BOTH);
        setDownlinkWiFiInfoRequest.setApply(Boolean.TRUE);
        IOTContext iotContext = AppIotUtils.newIotContext(cloudContext, deviceContext);
        IOTRequest iotRequest = new IOTRequest(iotContext, setDownlinkWiFiInfoRequest);

        final AbstractSmartDevice device = resolveBrivaLorDevice();
        // An unresolved device sends nothing and resets the toggle to off, so the UI never shows a
        // state that was not applied.
        if (device == null) {
            AppLog.warn(TAG, "Failed to resolve device - " + deviceContext.getDeviceAlias());
            if (isViewAttached()) {
                ((SmartREView) getView()).onNetworkPowerChanged(false);
            }
            return;
        }

        // Callbacks run later, so enabled is captured as final to let onSuccess2 echo the
        // requested state back to the view.
        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (isViewAttached()) {
                    ((SmartREView) getView()).onNetworkPowerChanged(enabled);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    ((SmartREView) getView()).onNetworkPowerChanged(false);
                    // dispatchResponse re-checks attachment before passing the error to the view.
                    dispatchResponse(iotResponse);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Failed to set relay state- " + iotResponse.getMsg());
                if (isViewAttached()) {
                    ((SmartREView) getView()).onNetworkPowerChanged(false);
                    dispatchResponse(iotResponse);
                }
            }
        });
    }

    /**
     * Drives the plug relay, mapping true to relay state 1 and false to 0, through the handler
     * resolved under "IOT.SMARTPLUGSWITCH". Failure handling matches the network toggle: the plug
     * toggle is reported off and the error is forwarded.
     */
    @Override
    public void onPlugPowerToggled(final boolean enabled) {
        SetRelayStateRequest setRelayStateRequest = new SetRelayStateRequest();
        setRelayStateRequest.setState(enabled ? 1 : 0);
        IOTContext iotContext = AppIotUtils.newIotContext(cloudContext, deviceContext);
        IOTRequest iotRequest = new IOTRequest(iotContext, setRelayStateRequest);

        final AbstractSmartDevice device = resolveSmartPlugDevice();
        if (device == null) {
            AppLog.warn(TAG, "Failed to resolve device - " + deviceContext.getDeviceAlias());
            if (isViewAttached()) {
                ((SmartREView) getView()).onPlugPowerChanged(false);
            }
            return;
        }

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // After a successful relay change the view also gets resetPlugDetails, following
                // the toggle update.
                if (isViewAttached()) {
                    ((SmartREView) getView()).onPlugPowerChanged(enabled);
                    ((SmartREView) getView()).resetPlugDetails();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                if (isViewAttached()) {
                    ((SmartREView) getView()).onPlugPowerChanged(false);
                    dispatchResponse(iotResponse);
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Failed to set relay state- " + iotResponse.getMsg());
                if (isViewAttached()) {
                    ((SmartREView) getView()).onPlugPowerChanged(false);
                    dispatchResponse(iotResponse);
                }
            }
        });
    }

    /**
     * Only swaps the stored context and sends nothing to the device; later requests and
     * loadDeviceInfo read the new one.
     */
    @Override
    public void authenticateDevice(DeviceContext context) {
        this.deviceContext = context;
    }

    /**
     * Updates the view from the stored device states.
     */
    @Override
    public void loadDeviceInfo() {
        // Update plug power toggle
        final SmartPlugDeviceState smartPlugDeviceState = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(
                deviceContext, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");

        // A null relay state counts as 0 through Utils.get, so the plug shows on only when a state
        // exists with relay above 0. For example, relay 1 gives on, and a missing state or a null
        // relay gives off.
        boolean isPlugPowerOn = smartPlugDeviceState != null &&
                com.midetec.common.utils.Utils.get(smartPlugDeviceState.getRelayState(), 0) > 0;
        if (isViewAttached()) {
            ((SmartREView) getView()).onPlugPowerChanged(isPlugPowerOn);
        }

        // Update network power toggle
        final BrivaLorDeviceState brivaLorDeviceState = (BrivaLorDeviceState) DeviceUtils.getVirtualDeviceState(
                deviceContext, BrivaLorDeviceState.class, "IOT.BRIVALOR.SMARTPLUG");

        if (isViewAttached()) {
            // The network shows on if either the 2G or the 5G downlink flag is Boolean TRUE, and
            // null counts as off. For example, 2G false and 5G true gives on.
            boolean isNetworkOn = (brivaLorDeviceState != null && BooleanUtils.isTrue(brivaLorDeviceState.getEnabledDownlink2G()))
                || (brivaLorDeviceState != null && BooleanUtils.isTrue(brivaLorDeviceState.getEnabledDownlink5G()));
            ((SmartREView) getView()).onNetworkPowerChanged(isNetworkOn);
        }
    }

    /**
     * Asks the downlink-side device for system info and uses the DeviceContext it returns to
     * update the cached smart plug state. An unresolved device, an error or a failure is only
     * logged, and the view is not notified.
     */
    @Override
    public void refreshDeviceStatus() {
        // Update plug power status
        GetSystemInfoRequest getSystemInfoRequest = new GetSystemInfoRequest();
        IOTContext iotContext = AppIotUtils.newIotContext(cloudContext, deviceContext);
        IOTRequest iotRequest = new IOTRequest(iotContext, getSystemInfoRequest);

        final AbstractSmartDevice device = resolveBrivaLorDevice();
        if (device == null) {
            AppLog.warn(TAG, "Failed to resolve device - " + deviceContext.getDeviceAlias());
            return;
        }

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // Responses whose data is not a GetSystemInfoResponse are ignored without updating
                // the view.
                if (AppIotUtils.isDataOfType(iotResponse, GetSystemInfoResponse.class)) {

                    DeviceContext newDeviceContext = ((GetSystemInfoResponse) iotResponse.getData()).getDeviceContext();

                    if (newDeviceContext != null) {

                        // Only the plug state is merged here; the downlink state held in the
                        // current context is not updated from this response.
                        final SmartPlugDeviceState existingDeviceState = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(
                                deviceContext, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");

                        final SmartPlugDeviceState newDeviceState = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(
                                newDeviceContext, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");

                        // Apply state changes
                        if (existingDeviceState != null && newDeviceState != null) {
                            // Skipped when either state is missing, but loadDeviceInfo still runs
                            // below.
                            existingDeviceState.merge(newDeviceState);
                        }

                        // Pushes both toggles to the view from the current context; loadDeviceInfo
                        // performs its own attachment checks.
                        loadDeviceInfo();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "Failed to get relay state- " + iotResponse.getMsg());
            }
        });
    }
}
