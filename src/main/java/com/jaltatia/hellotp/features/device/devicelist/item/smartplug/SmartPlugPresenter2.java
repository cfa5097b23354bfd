/*
 * Drives the on/off control of a smart plug row in the device list. togglePower writes the
 * requested relay state into the row's model first, then sends a relay request through a device
 * object resolved from the context's type and cleaned-up model. The response handler redraws the
 * button on success, and shows an error or an overheat dialog on failure. onFinished logs an
 * analytics event and, on any non-success, writes the opposite state back, redraws the button and
 * starts one discovery pass on a new thread. Every view call is guarded by isViewAttached because
 * the view may be detached before a response arrives.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartplug;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;
import app.discovery.DiscoveryManager;
import overheat.OverheatChecker;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetRelayStateRequest;
import com.midetec.iot.devices.smartplug.AbstractSmartPlug;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

/**
 * Presenter for the on/off control of a smart plug in the device list.
 */
class SmartPlugPresenter2 extends WeakViewPresenter<SmartPlugView> implements SmartPlugPresenter {
    private static final String TAG = "c";

    /**
     * Supplies both the user context for each request and the session terminal id that
     * isTerminalCompatible compares against.
     */
    private final AppConfig deviceSession;
    /**
     * Used only to run one discovery pass after a toggle that did not succeed.
     */
    private final DiscoveryManager deviceManager;

    SmartPlugPresenter2(final AppConfig deviceSession, final DiscoveryManager deviceManager) {
        this.deviceSession = deviceSession;
        this.deviceManager = deviceManager;
    }

    /**
     * Decides whether the power button is enabled when it is redrawn after a response: the row
     * must be online and pass the terminal check.
     */
    public boolean isControllable(DeviceListItemViewModel vm){
        return vm.isOnline() && isTerminalCompatible(vm.getDeviceContext());
    }

    /**
     * Runs after a successful toggle. A timer-type next action is dropped from the device state,
     * the context is pushed back into the model, and an attached view has its next-action display
     * emptied. Any other kind of next action is left as it is.
     */
    private void resetNextAction(DeviceListItemViewModel vm){
        NextActionDisplay nextAction = vm.getNextAction();
        if (nextAction != null && nextAction.isTimerAction()) {
            DeviceContext context = vm.getDeviceContext();
            context.getDeviceState().setNextAction(null);
            vm.updateDeviceContext(context);

            if(isViewAttached()){
                getView().setNextActionView(null);
                getView().onDeviceRemoved();
            }
        }
    }

    /**
     * Returns false in one case only: the model matches the checked string, the device reports a
     * non-empty terminal id, and that id is not equal to the session's. For example, device id
     * "A1" with session id "B2" denies control, while an empty device id always allows it.
     */
    private boolean isTerminalCompatible(DeviceContext context){
        //Only the HS105(JP) is checked against the terminal id
        if (!"HS105(JP)".equals(context.getDeviceModel())) {
            return true;
        } else {
            //Always allow control if the terminalId is null or empty.
            String terminalId = context.getTerminalId();
            if (TextUtils.isEmpty(terminalId)) {
                return true;
            }
            //Deny control if the device's terminal id differs from the session's.
            else if (!terminalId.equals(deviceSession.getTerminalId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Discovery runs on its own new thread, so the response callback returns without waiting for
     * it.
     */
    private void runBackgroundRefresh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deviceManager.discoverOnce();
            }
        }).start();
    }

    /**
     * Marks the plug as overheated
     *
     * @param vm {@link DeviceListItemViewModel} device
     */
    private void markOverheated(DeviceListItemViewModel vm) {
        // Without a context there is no state to mark, so nothing is written back.
        if (vm.getDeviceContext() == null) {
            return;
        }

        DeviceContext deviceContext = vm.getDeviceContext();
        SmartPlugDeviceState smartPlugDeviceState = (SmartPlugDeviceState)
                DeviceUtils.getStateOfClass(deviceContext, SmartPlugDeviceState.class);

        if (smartPlugDeviceState != null) {
            // A context with no smart plug state is still pushed back into the model unchanged.
            smartPlugDeviceState.setOverheatState(1);
        }
        vm.updateDeviceContext(deviceContext);
    }

    /**
     * Sends a SetRelayStateRequest to the device.
     *
     * @param vm the device list item view model
     * @param state the power state to be set on / off
     */
    private void sendRelayState(final DeviceListItemViewModel vm, final boolean state) {
        SetRelayStateRequest setRelayStateRequest = new SetRelayStateRequest();
        // On is encoded as 1 and off as 0, the same values that applyRelayState writes into the
        // model.
        setRelayStateRequest.setState(state ? 1 : 0);

        final DeviceContext deviceContext = vm.getDeviceContext();

        final IOTContext context = ContextFactory.newIOTContext(
                AppIotUtils.newUserContext(deviceSession),
                deviceContext);

        final IOTRequest request = new IOTRequest(context, setRelayStateRequest);
        AbstractSmartPlug smartPlug = null;
        try {
            // Resolution can fail for an unknown device type or for a class that is not an
            // AbstractSmartPlug. Both cases are logged and leave smartPlug null, in which case no
            // request is sent and no response callback runs.
            smartPlug = (AbstractSmartPlug) DeviceFactory.resolve(deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException ex) {
            AppLog.warn(TAG, Log.getStackTraceString(ex));

        } catch (ClassCastException cEx) {
            AppLog.warn(TAG, "ClassCastException: " + cEx.getMessage());
        }

        if(smartPlug != null) {

            final DeviceRequestContext reqContext = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(context.getUserContext())
                    .setCheckStatus(Boolean.TRUE).build();

            smartPlug.invoke(request, new DeviceResponseHandler(reqContext) {
                @Override
                public void onSuccess2(IOTResponse response) {
                    super.onSuccess2(response);
                    AppLog.debug(TAG, "successfully completed on/off control");

                    // Writes the requested state again, clears any timer action, and then redraws
                    // the button from that same state.
                    applyRelayState(vm, state);
                    resetNextAction(vm);

                    if(isViewAttached()){
                        boolean isControllable = isControllable(vm);
                        getView().setPowerButtonView(state, isControllable);
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    super.onError(response);
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    if(isViewAttached()){
                        getView().showControlError(response);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(TAG, "failed to control on/off");
                    if(isViewAttached()){
                        // An overheat response marks the plug's state and shows the dialog instead
                        // of the generic error. The early return skips the generic error path.
                        if (OverheatChecker.isOverheated(response)) {
                            markOverheated(vm);
                            getView().showOverheatDialog();
                            return;
                        }else{
                            getView().showControlError(response);
                        }
                    }
                }

                @Override
                public void onFinished(IOTResponse response) {
                    // The attempt is tracked together with the response's error code before any
                    // rollback happens.
                    trackRelayStateChange(deviceContext, state, response);

                    // On any non-success, the model is set back to the prior relay state, the
                    // button is redrawn from it, and discovery is rerun to refresh it from the device.
                    if (!AppIotUtils.isSuccess(response)) {
                        applyRelayState(vm, !state);
                        if(isViewAttached()){
                            boolean isControllable = isControllable(vm);
                            SmartPlugDeviceState plugState = (SmartPlugDeviceState)
                                    DeviceUtils.getStateOfClass(vm.getDeviceContext(), SmartPlugDeviceState.class);
                            // A relay state of 1 draws the button as on; a missing plug state
                            // draws it as off.
                            boolean powerState = plugState != null && plugState.getRelayState() == 1;
                            getView().setPowerButtonView(powerState, isControllable);
                        }
                        runBackgroundRefresh();
                    }
                }
            });

        }
    }

    /**
     * Sends one device_control event with the requested value as 1 or 0, the error code taken from
     * the response, and the device's parameters merged in.
     */
    private void trackRelayStateChange(DeviceContext context, boolean newState, IOTResponse response) {
        AnalyticsTracker.sendEvent(AnalyticsEvent.builder()
                .setName("device_control")
                .putString("method", "setRelayState")
                .putInt("value", newState ? 1 : 0)
                .putInt("error_code", AnalyticsUtil.errorCodeOf(response))
                .putString("context", "device_list")
                .putAll(AnalyticsUtil.deviceParams(context))
                .build());
    }

    /**
     * Writes 1 or 0 into the smart plug state and pushes the context back into the model. If the
     * context has no smart plug state, the model is not touched.
     */
    private void applyRelayState(DeviceListItemViewModel vm, boolean state) {
        DeviceContext deviceContext = vm.getDeviceContext();
        SmartPlugDeviceState smartPlugDeviceState = (SmartPlugDeviceState)
                DeviceUtils.getStateOfClass(deviceContext, SmartPlugDeviceState.class);
        if (smartPlugDeviceState == null) {
            return;
        }
        smartPlugDeviceState.setRelayState(state ? 1 : 0);
        vm.updateDeviceContext(deviceContext);
    }

    @Override
    public void togglePower(DeviceListItemViewModel vm, boolean toggleTo) {
        // The model is updated before the request is sent, so the row shows the new state while it
        // waits. onFinished reverses it if the response is not a success.
        applyRelayState(vm, toggleTo);
        sendRelayState(vm, toggleTo);
    }
}
