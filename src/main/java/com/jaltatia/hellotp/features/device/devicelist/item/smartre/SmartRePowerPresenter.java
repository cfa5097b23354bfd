/*
 * Sends an on/off relay command to a smart plug from a device list item and keeps the item's
 * cached state and its view in step with the result. onPowerToggle builds an IOTRequest from a
 * fresh user context and the item's DeviceContext, resolves a device handler for the item's model
 * and invokes it with a response handler. On success the cached relay state is written, any timer
 * next-action is cleared and the power button shows the requested state. On error or failure the
 * view shows an authentication prompt or an error, the button is reset from the cached state, and
 * a background discovery pass is started. The authentication prompt carries a callback that
 * repeats the same toggle once the user authenticates.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartre;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.discovery.DiscoveryManager;

import android.util.Log;

import auth.AuthErrors;

import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

/**
 * Presenter for power action
 */
class SmartRePowerPresenter extends WeakViewPresenter<SmartREView> implements SmartREPresenter {
    private static final String TAG = "c";

    /**
     * Read on every toggle to build a new UserContext for the request.
     */
    private final AppConfig userContextSource;
    /**
     * Its discoverOnce is started after a toggle ends in error or failure, so the list picks up
     * the device's real state.
     */
    private final DiscoveryManager listRefresher;

    SmartRePowerPresenter(final AppConfig userContextSource, final DiscoveryManager listRefresher) {
        this.userContextSource = userContextSource;
        this.listRefresher = listRefresher;
    }

    /**
     * These static forwarders take the presenter explicitly, which lets the anonymous response
     * handler and the inner callback reach private members and the log tag.
     */
    static void clearNextAction(SmartRePowerPresenter presenter, DeviceListItemViewModel deviceListItemViewModel) {
        presenter.clearNextAction(deviceListItemViewModel);
    }

    static void refreshDeviceList(SmartRePowerPresenter presenter) {
        presenter.refreshDeviceList();
    }

    static void setRelayState(SmartRePowerPresenter presenter, DeviceListItemViewModel model, boolean relayState) {
        presenter.setRelayState(model, relayState);
    }

    static DiscoveryManager getListRefresher(SmartRePowerPresenter presenter) {
        return presenter.listRefresher;
    }

    static String getLogTag() {
        return TAG;
    }

    /**
     * Handler of power switch toggle action
     */
    @Override
    public void onPowerToggle(DeviceListItemViewModel model, boolean enabled) {
        SetRelayStateRequest setRelayStateRequest = new SetRelayStateRequest();
        // Relay state is encoded as 1 for on and 0 for off, the same encoding read back from
        // getRelayState in the error paths.
        setRelayStateRequest.setState(enabled ? 1 : 0);
        UserContext userContext = AppIotUtils.newUserContext(userContextSource);
        DeviceContext deviceDetails = model.getDeviceContext();
        IOTContext iotContext = ContextFactory.newIOTContext(userContext, deviceDetails);
        IOTRequest iotRequest = new IOTRequest(iotContext, setRelayStateRequest);
        AbstractSmartDevice device = null;
        try {
            // The handler is looked up by the smart plug category plus the model cleaned up
            // together with its hardware version, then cast to AbstractSmartDevice.
            device = (AbstractSmartDevice) DeviceFactory.resolve("IOT.SMARTPLUGSWITCH", DiscoveryUtils.cleanUpDeviceModel(deviceDetails.getModel(), deviceDetails.getHardwareVersion()));
        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
        if (device != null) {
            // The handler methods run when the request completes, by which time the view may have
            // been detached, hence the isViewAttached checks before each view call.
            device.invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    AppLog.debug(TAG, "successfully completed on/off control");
                    // The cached relay state is written first, then a pending timer action is
                    // cleared; both push the changed DeviceContext back into the model.
                    setRelayState(SmartRePowerPresenter.this, model, enabled);
                    clearNextAction(SmartRePowerPresenter.this, model);

                    if (isViewAttached()) {
                        boolean isOnline = model.isOnline();
                        getView().setPowerButtonView(enabled, isOnline);
                    }
                }

                @Override
                public void onError(final IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));

                    if (isViewAttached()) {
                        // Auth errors open an authentication prompt whose callback retries with
                        // the same model and target state; any other response is shown as an
                        // error.
                        boolean showDialog = AuthErrors.isAuthError(iotResponse);
                        if (showDialog) {
                            getView().showAuthentication(new AuthRetryCallback(model, enabled));
                        } else {
                            getView().showError(iotResponse);
                        }

                        boolean isOnline = model.isOnline();
                        // The button reverts to the last cached relay state, not the requested
                        // one: switching on a plug cached at 0 that then fails puts the button
                        // back to off. With no cached state it shows off.
                        SmartPlugDeviceState state
                                = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(model.getDeviceContext(),
                                SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
                        boolean isOn = false;
                        if (state != null) {
                            isOn = state.getRelayState() == 1;
                        }

                        getView().setPowerButtonView(isOn, isOnline);
                    }

                    // Discovery starts whether or not the view is still attached.
                    refreshDeviceList(SmartRePowerPresenter.this);
                }

                @Override
                public void onFailure2(final IOTResponse iotResponse) {
                    AppLog.warn(TAG, "failed to control on/off");
                    if (isViewAttached()) {
                        boolean showDialog = AuthErrors.isAuthError(iotResponse);
                        if (showDialog) {
                            getView().showAuthentication(new AuthRetryCallback(model, enabled));
                        } else {
                            getView().showError(iotResponse);
                        }

                        boolean isOnline = model.isOnline();
                        SmartPlugDeviceState state
                                = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(model.getDeviceContext(),
                                SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
                        boolean isOn = false;
                        if (state != null) {
                            isOn = state.getRelayState() == 1;
                        }

                        getView().setPowerButtonView(isOn, isOnline);
                    }

                    refreshDeviceList(SmartRePowerPresenter.this);
                }
            });
        }
    }

    /**
     * Only a next action that is a timer action is cleared; other kinds stay. The virtual state is
     * edited in place, then the context is pushed back into the model, and the attached view drops
     * its next-action display.
     */
    private void clearNextAction(DeviceListItemViewModel deviceListItemViewModel) {
        NextActionDisplay action = deviceListItemViewModel.getNextAction();

        if (action != null && action.isTimerAction()) {
            DeviceContext deviceContext = deviceListItemViewModel.getDeviceContext();
            SmartPlugDeviceState vds = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(deviceContext, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
            vds.setNextAction(null);
            deviceListItemViewModel.updateDeviceContext(deviceContext);

            if (isViewAttached()) {
                getView().setNextActionView(null);
                getView().clearNextAction();
            }

        }
    }

    /**
     * discoverOnce runs on a new thread so the response handler does not wait for discovery; each
     * call starts its own thread.
     */
    private void refreshDeviceList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                getListRefresher(SmartRePowerPresenter.this).discoverOnce();
            }
        }).start();
    }

    /**
     * Does nothing when no SmartPlugDeviceState is cached for the device, so the model is left
     * unchanged.
     */
    private void setRelayState(DeviceListItemViewModel model, boolean enabled) {
        DeviceContext deviceDetails = model.getDeviceContext();
        SmartPlugDeviceState vds = (SmartPlugDeviceState) DeviceUtils.getVirtualDeviceState(deviceDetails, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH");
        if (vds != null) {
            vds.setRelayState(enabled ? 1 : 0);
            model.updateDeviceContext(deviceDetails);
        }
    }

    /**
     * Remembers which item and which target state to retry once authentication succeeds.
     */
    private class AuthRetryCallback implements SmartREAuthenticationDialogFragment.ResultListener {

        private DeviceListItemViewModel model;
        private boolean relayState;

        AuthRetryCallback(DeviceListItemViewModel model, boolean relayState) {
            this.model = model;
            this.relayState = relayState;
        }

        @Override
        public void onCancelled() {
            String tag = SmartRePowerPresenter.getLogTag();
            AppLog.trace(tag, "Cancel authenticate with device - ");
        }

        @Override
        public void onAuthenticated(String test) {
            DeviceListItemViewModel modelVM = model;
            if (modelVM != null) {
                onPowerToggle(modelVM, relayState);
            }
        }
    }
}
