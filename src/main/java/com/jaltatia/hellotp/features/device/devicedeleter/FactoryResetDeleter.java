/*
 * Deletes a device through a CloudDeviceDeleter. If that fails for a device reachable on the local
 * network, it falls back to a full factory reset sent straight to the device, followed by local
 * cleanup through LocalDeviceDeleter. The fallback works through a wrapper callback handed to the
 * remote deleter. The wrapper forwards start and success to the caller's callback and routes
 * errors to the reset path. The caller's callback may be null at every stage.
 */
package com.jaltatia.hellotp.features.device.devicedeleter;

import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.ResetRequest;

import org.apache.commons.lang.BooleanUtils;

class FactoryResetDeleter implements DeviceDeleter {

    private final static String LOG_TAG = "a";

    private final CloudDeviceDeleter remoteDeleter;

    private final LocalDeviceDeleter localDeleter;

    private final AppConfig settings;

    FactoryResetDeleter(LocalDeviceDeleter localDeviceDeleter,
                        CloudDeviceDeleter remoteDeviceDeleter,
                        AppConfig settings) {
        localDeleter = localDeviceDeleter;
        remoteDeleter = remoteDeviceDeleter;
        this.settings = settings;
    }

    /**
     * The target must be a DeviceContext; any other type throws ClassCastException at the cast.
     */
    @Override
    public void deleteWithCallback(Object target, DeviceDeleterFactory.DeleteCallback callback) {
        deleteDeviceWithCallback((DeviceContext) target, callback);
    }

    @Override
    public void delete(Object target) {
        deleteDevice((DeviceContext) target);
    }

    /**
     * Runs the same flow with a null callback, so the reset fallback still happens but nobody is
     * notified.
     */
    public void deleteDevice(DeviceContext deviceContext) {
        deleteDeviceWithCallback(deviceContext, null);
    }

    public void deleteDeviceWithCallback(DeviceContext deviceContext, DeviceDeleterFactory.DeleteCallback callback) {

        // When the app is not ready, the remote deleter gets only the plain callback
        if (!settings.isAppReady()) {
            remoteDeleter.deleteDeviceWithCallback(deviceContext, callback);
            return;
        }

        // The wrapper intercepts errors, so a failed remote delete can still be finished by a
        // local reset.
        remoteDeleter.deleteDeviceWithCallback(deviceContext,
                new ResetCallbackWrapper(this, callback).getDelegate());
    }

    /**
     * Adapts the caller's callback. onStart and onSuccess are forwarded when a callback exists,
     * and onError becomes a reset attempt. It holds the owning deleter so this static class can
     * reach the instance reset method.
     */
    private static class ResetCallbackWrapper {
        private FactoryResetDeleter owner;
        private DeviceDeleterFactory.DeleteCallback callback;

        private DeviceDeleterFactory.DeleteCallback wrappedCallback = new DeviceDeleterFactory.DeleteCallback() {
            @Override
            public void onStart() {
                if (callback != null) {
                    callback.onStart();
                }
            }

            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onError(IOTResponse response, Object data) {
                // Remote delete failed: fall back to a factory reset for locally reachable devices
                handleError(response, (DeviceContext) data);
            }

            // The error data is cast to DeviceContext, so the remote deleter must pass the context
            // there. A null context, or one whose isLocal() is null or false (BooleanUtils.isTrue
            // treats null as false), sends the remote error straight to the caller.
            private void handleError(IOTResponse response, DeviceContext ctx) {
                if (ctx != null &&
                        BooleanUtils.isTrue(ctx.isLocal())) {
                    runFactoryReset(owner, ctx, callback);
                } else {
                    if (callback != null) {
                        callback.onError(response, ctx);
                    }
                }
            }
        };

        private ResetCallbackWrapper(FactoryResetDeleter deleter, DeviceDeleterFactory.DeleteCallback callback) {
            owner = deleter;
            this.callback = callback;
        }

        public DeviceDeleterFactory.DeleteCallback getDelegate() {
            return wrappedCallback;
        }
    }


    /**
     * Static bridge that lets the static wrapper class call the instance method on its owner.
     */
    private static void runFactoryReset(FactoryResetDeleter deleter, DeviceContext deviceContext, final DeviceDeleterFactory.DeleteCallback callback) {
        deleter.performFactoryReset(deviceContext, callback);
    }

    /**
     * Builds a full reset request, resolves the concrete device class from type and model, and
     * invokes it. On success it hands off to LocalDeviceDeleter.deleteDeviceLocally, which calls
     * onStart again and then onSuccess on the same callback. Failure and error both report the
     * device context through onError.
     */
    private void performFactoryReset(final DeviceContext deviceContext, final DeviceDeleterFactory.DeleteCallback callback) {

        ResetRequest req = new ResetRequest();
        req.setFullReset(true);

        IOTRequest iotRequest = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(
                        settings,
                        deviceContext),
                req);

        try {
            // The resolved device is cast to AbstractSmartDevice to reach invoke. An unknown type
            // and model pair throws UnknownDeviceException, which is handled below.
            AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

            smartDevice.invoke(iotRequest, new AndroidResponseHandler(deviceContext) {
                @Override
                public void onSuccess2(IOTResponse response) {
                    localDeleter.deleteDeviceLocally(deviceContext, callback);
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(LOG_TAG, "onFailed to perform factory restore");
                    if (callback != null) {
                        callback.onError(response, deviceContext);
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    AppLog.warn(LOG_TAG, Log.getStackTraceString(response.getException()));
                    if (callback != null) {
                        callback.onError(response, deviceContext);
                    }
                }
            });
        } catch (UnknownDeviceException e) {
            AppLog.warn(LOG_TAG, Log.getStackTraceString(e));
            if (null != callback) {
                // No device response exists when resolution fails, so the error response is built
                // from the request with clone(e).
                callback.onError(iotRequest.clone(e), deviceContext);
            }

        }
    }

}
