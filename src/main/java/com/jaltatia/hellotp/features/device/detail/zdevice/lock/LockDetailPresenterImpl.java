/*
 * Sends lock and unlock commands to a device. setLockState resolves the device context and smart
 * device, builds a SetLockStateRequest, and invokes it asynchronously. When the response holds
 * SetLockStateResponse data, the requested state is written into the cached LockDeviceState and
 * pushed to the view through showDeviceState. Errors and failures reach the view through
 * showError. The cached state changes only after a successful response of that type.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.lock;

import com.jaltatia.hellotp.model.AppManager;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.LockState;
import com.midetec.iot.devices.lock.impl.SetLockStateRequest;
import com.midetec.iot.devices.lock.impl.SetLockStateResponse;

import app.config.AppConfig;
import devicedetail.AbstractDeviceDetailPresenter;
import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

public class LockDetailPresenterImpl extends AbstractDeviceDetailPresenter implements LockDetailPresenter {

    public LockDetailPresenterImpl(AppManager manager, String deviceId, AppConfig config){
        super(manager, deviceId, config);
    }

    /**
     * Updates the device's cached lock state in place, so later lookups by the fragment see the
     * new value; nothing happens if the state is not a LockDeviceState.
     */
    private void updateLocalLockState(DeviceContext deviceContext, LockState lockState) {
        LockDeviceState lockDeviceState =
                (LockDeviceState) DeviceUtils.getStateOfClass(
                        (DeviceContextImpl) deviceContext,
                        LockDeviceState.class);

        if (lockDeviceState != null) {
            lockDeviceState.setLockState(lockState);
        }
    }

    @Override
    public void setLockState(final boolean on) {
        final DeviceContext deviceContext = manager.findDeviceContext(deviceId);
        if (deviceContext == null) {
            return;
        }

        SetLockStateRequest lockStateRequest = new SetLockStateRequest();

        // true maps to DOOR_LOCK_ON and false to DOOR_LOCK_OFF.
        if (on) {
            lockStateRequest.setLockState(LockState.DOOR_LOCK_ON);
        } else {
            lockStateRequest.setLockState(LockState.DOOR_LOCK_OFF);
        }

        final AbstractSmartDevice smartDevice = getSmartDevice(deviceContext);
        if (smartDevice == null) {
            // Shows the error only while a view is attached.
            if (isViewAttached()) {
                ((LockDetailView) getMvpView()).showError("Can not resolve device");
            }
            return;
        }

        AndroidResponseHandler asynchronousIotResponseHandler = new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // A success with any other data type is ignored: neither the cache nor the view
                // changes.
                if (AppIotUtils.isDataOfType(iotResponse, SetLockStateResponse.class)) {
                    if (on) {
                        updateLocalLockState(deviceContext, LockState.DOOR_LOCK_ON);
                    } else {
                        updateLocalLockState(deviceContext, LockState.DOOR_LOCK_OFF);
                    }
                    if (isViewAttached()) {
                        ((LockDetailView) getMvpView()).showDeviceState(deviceContext);
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // onError shows the exception message, while onFailure2 shows the response
                // message; either one is skipped when that text or the response is null.
                if (response != null && response.getException() != null
                        && isViewAttached()) {
                    ((LockDetailView) getMvpView()).showError(response.getException().getMessage());
                }

            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (response != null && response.getMsg() != null && isViewAttached()) {
                    ((LockDetailView) getMvpView()).showError(response.getMsg());
                }
            }
        };

        // The request wraps an IoT context built from the app config and this device; the outcome
        // arrives later through the handler above.
        smartDevice.invoke(
                AppIotUtils.newIotRequest(AppIotUtils.newIotContext(appConfig, deviceContext),
                        lockStateRequest), asynchronousIotResponseHandler);
    }
}
