package com.jaltatia.hellotp.features.device.devicedeleter;

import android.util.Log;

import app.config.AppConfig;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory.DeleteCallback;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.AbstractRouter;
import com.midetec.iot.devices.router.impl.RemoveIOTDeviceRequest;

import app.device.util.AppIotUtils;

/**
 * Removes IoT child devices from their hub by issuing a router removal request.
 *
 * <p>The child is removed from the hub first, then cleaned up locally using the
 * dispatcher if the router call succeeds.
 */
class IotChildDeviceDeleter implements DeviceDeleter {
    private static final String TAG = "g";

    private final LocalDeviceDeleter dispatcher;
    private final AppConfig session;

    /**
     * Creates an IoT deleter that removes children from their hub before local cleanup.
     *
     * @param dispatcher local deleter used to complete removal
     * @param session app configuration for user context
     */
    IotChildDeviceDeleter(LocalDeviceDeleter dispatcher, AppConfig session) {
        this.dispatcher = dispatcher;
        this.session = session;
    }

    /**
     * Removes an IoT child device from its hub and then clears local data.
     *
     * @param deviceContext IoT child device to remove; must be an IoT device
     */
    public void deleteDevice(DeviceContext deviceContext) {
        removeFromRouter(deviceContext, null);
    }

    /**
     * Removes an IoT child device from its hub and reports the result through a callback.
     *
     * @param deviceContext IoT child device to remove; must be an IoT device
     * @param callback optional callback for delete success/failure
     */
    @Override
    public void deleteWithCallback(Object deviceContext, DeleteCallback callback) {
        removeFromRouter((DeviceContext) deviceContext, callback);
    }

    /**
     * Removes an IoT child device from its hub and then clears local data.
     *
     * @param deviceContext IoT child device to remove; must be an IoT device
     */
    @Override
    public void delete(Object deviceContext) {
        deleteDevice((DeviceContext) deviceContext);
    }

    /**
     * Sends a router removal request for the IoT child and continues local cleanup on success.
     *
     * @param deviceContext IoT child device to remove; must be an IoT device
     * @param callback optional callback for delete success/failure
     */
    public void removeFromRouter(final DeviceContext deviceContext, final DeleteCallback callback) {
        // The device must have a parent hub context; without one, the next line throws a
        // NullPointerException, which the catch below does not handle.
        DeviceContext hubContext = deviceContext.getParentDeviceContext();
        try {
            // Only the cast is caught: a hub that does not resolve to an AbstractRouter is logged
            // and nothing else happens, so the callback is never called.
            AbstractSmartDevice router = (AbstractRouter) DeviceFactory.resolve(hubContext.getDeviceType(), hubContext.getModel());
            IOTContext iotContext = AppIotUtils.newIotContext(session, hubContext);

            RemoveIOTDeviceRequest removeIOTDeviceRequest = new RemoveIOTDeviceRequest();
            removeIOTDeviceRequest.setDeviceUid(deviceContext.getDeviceId());

            IOTRequest request = new IOTRequest(iotContext, removeIOTDeviceRequest);
            router.invoke(request, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.debug(TAG, "onComplete remove IOT device " + deviceContext.getDeviceAlias());
                    // Local data is removed only after the hub confirms the removal, so a failed
                    // hub call leaves the device in the app.
                    dispatcher.deleteDeviceLocally(deviceContext, callback);
                }

                @Override
                public void onError(IOTResponse response) {
                    // This assumes the error response is non-null; a null response throws a
                    // NullPointerException here.
                    AppLog.warn(TAG, Log.getStackTraceString(response.getException()));
                    // On error or failure the device stays local, and the error is reported only
                    // when a callback exists.
                    if (callback != null) {
                        callback.onError(response, deviceContext);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.warn(TAG, "onFailed remove IOT device " + deviceContext.getDeviceAlias());
                    if (callback != null) {
                        callback.onError(response, deviceContext);
                    }
                }
            });
        } catch (ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }
    }
}
