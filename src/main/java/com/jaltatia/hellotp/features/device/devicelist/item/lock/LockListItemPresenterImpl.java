/*
 * Sends lock and unlock commands for one device list row and keeps the row's model and button in
 * step with the result. controlLock builds a SetLockStateRequest for the wanted state, resolves
 * the device class from the row's type and cleaned model, and invokes it with a response handler.
 * On success the new state is written into the shared model before the view is redrawn. On error
 * or failure the button is set back to whatever state the model still holds, and a one-shot
 * discovery runs on a background thread to refresh it. Every view call is guarded by
 * isViewAttached, since the response can arrive after the row is detached.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.lock;

import app.discovery.DiscoveryManager;
import app.config.AppConfig;
import app.device.util.AppIotUtils;

import android.util.Log;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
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
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.LockState;
import com.midetec.iot.devices.lock.impl.SetLockStateRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

class LockListItemPresenterImpl extends WeakViewPresenter implements LockListItemPresenter {

    private static final String TAG = "c";

    private final AppConfig context;
    private final DiscoveryManager lockDeviceManager;

    LockListItemPresenterImpl(final AppConfig context,
                             final DiscoveryManager lockDeviceManager) {
        this.context = context;
        this.lockDeviceManager = lockDeviceManager;
    }

    /**
     * Starts a new thread on each call so that discoverOnce runs off the caller's thread; it is
     * called only after a failed control, to fetch the device's real state.
     */
    private void refreshDeviceStates() {
        // refresh device state asynchronously.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                lockDeviceManager.discoverOnce();
            }
        });
        thread.start();
    }

    /**
     * True only when the model holds a lock state of DOOR_LOCK_ON; a missing state object or a
     * missing lock state both read as unlocked.
     */
    private boolean isLocked(DeviceListItemViewModel model) {
        LockDeviceState deviceState = (LockDeviceState) model.getDeviceContext().getDeviceState();
        return (deviceState != null && deviceState.getLockState() != null && deviceState.getLockState() == LockState.DOOR_LOCK_ON);
    }

    /**
     * Update the LockDeviceState in the model's device context.
     *
     * @param model    - device list item view model.
     * @param isLocked - control value, locked: true; unlocked: false.
     */
    private void applyLockState(DeviceListItemViewModel model, boolean isLocked) {
        DeviceContext deviceContext = model.getDeviceContext();
        // update device state so that model can reference the latest value
        LockDeviceState deviceState = (LockDeviceState) deviceContext.getDeviceState();
        deviceState.setLockState(isLocked ? LockState.DOOR_LOCK_ON : LockState.DOOR_LOCK_OFF);
        model.updateDeviceContext(deviceContext);
    }

    @Override
    public void controlLock(final DeviceListItemViewModel model, final boolean isLocked) {
        SetLockStateRequest controlRequest = new SetLockStateRequest();
        // Target state: true maps to DOOR_LOCK_ON and false to DOOR_LOCK_OFF, the same mapping
        // applyLockState reuses after success.
        controlRequest.setLockState(isLocked ? LockState.DOOR_LOCK_ON : LockState.DOOR_LOCK_OFF);
        // build Control Request
        final DeviceContext deviceContext = model.getDeviceContext();
        // The request carries both the user context built from the app config and the row's device
        // context.
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(context), deviceContext);
        final IOTRequest<SetLockStateRequest> request = new IOTRequest<SetLockStateRequest>(iotContext, controlRequest);

        String deviceType = deviceContext.getDeviceType();
        AbstractSmartDevice smartDevice = null;
        try {
            // The raw model is normalised together with the hardware version before lookup, so the
            // factory resolves the cleaned name.
            String cleanModel = DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion());
            smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceType, cleanModel);
        } catch (UnknownDeviceException e) {
            // An unknown device is only logged; smartDevice stays null and no request is sent.
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice != null) {
            smartDevice.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.debug(TAG, "successfully completed unlock/lock control");
                    // update the model immediately so that any other view
                    // referencing the same model instance sees the latest value.
                    applyLockState(model, isLocked);
                    // The model is updated even if the view has gone, so the new state is still
                    // there when the row is next bound.
                    if (isViewAttached()) {
                        boolean isOnline = model.isOnline();
                        ((LockListItemMvpView) getView()).setLockButtonView(isLocked, isOnline, false);
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    if (isViewAttached()) {
                        ((LockListItemMvpView) getView()).showControlError(response);
                        // changed the state back
                        boolean isOnline = model.isOnline();
                        // The model was not changed on error, so reading it back gives the state
                        // from before the tap; for example, a failed lock request on an unlocked
                        // door redraws the button as unlocked.
                        boolean currentState = isLocked(model);
                        ((LockListItemMvpView) getView()).setLockButtonView(currentState, isOnline, false);
                    }
                    // refresh device state
                    refreshDeviceStates();
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    // Handled like onError, except that the log line carries no stack trace.
                    AppLog.warn(TAG, "failed to control unlock/lock");
                    if (isViewAttached()) {
                        ((LockListItemMvpView) getView()).showControlError(response);
                        // changed the state back
                        boolean isOnline = model.isOnline();
                        boolean currentState = isLocked(model);
                        ((LockListItemMvpView) getView()).setLockButtonView(currentState, isOnline, false);
                    }
                    // refresh device state
                    refreshDeviceStates();
                }
            });
        }
    }
}
