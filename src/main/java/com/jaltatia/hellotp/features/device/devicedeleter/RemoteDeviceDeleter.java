package com.jaltatia.hellotp.features.device.devicedeleter;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import cloud.zalvito.CloudBindUtils;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory.DeleteCallback;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.network.response.ResponseHandler;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.UnbindDeviceRequest;

import app.device.util.AppIotUtils;

/**
 * Removes devices by issuing a reset before unbinding.
 *
 * <p>The deleter triggers a reset request, then uses the app-server unbind call
 * to clear the cloud association before local data is removed.
 */
public class RemoteDeviceDeleter implements DeviceDeleter {

    private final String logTag = RemoteDeviceDeleter.class.getSimpleName();
    private AppConfig session;
    private LocalDeviceDeleter dispatcher;

    /**
     * Creates a remote-aware deleter that resets before unbinding device data.
     *
     * @param dispatcher local deleter used to complete cleanup
     * @param session app configuration for user context and account data
     */
    public RemoteDeviceDeleter(LocalDeviceDeleter dispatcher, AppConfig session) {
        this.session = session;
        this.dispatcher = dispatcher;
    }

    /**
     * Deletes a device by issuing a reset and then unbinding it.
     *
     * @param context device to reset and unbind; must not be null
     */
    public void deleteDevice(DeviceContext context) {
        deleteDeviceWithCallback(context, null);
    }

    /**
     * Triggers a device reset before continuing with unbind cleanup.
     *
     * @param context device to reset and unbind; must not be null
     * @param callback optional callback for delete success/failure
     */
    public void deleteDeviceWithCallback(DeviceContext context, DeleteCallback callback) {
        // Every device goes through the reset first, whatever its bind state; readiness is checked
        // only after the reset finishes.
        resetDevice(context, callback);
    }

    /**
     * Hands the device over to the local deleter.
     *
     * @param context device to remove locally; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void dispatchDelete(DeviceContext context, DeleteCallback callback) {
        dispatcher.deleteDeviceLocally(context, callback);
    }

    /**
     * Sends the reset request to the device; once it finishes, unbinds the device,
     * or only removes it locally when the app is not ready.
     *
     * @param context device context to reset; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void resetDevice(final DeviceContext context, final DeleteCallback callback) {
        ResetRequest resetRequest = new ResetRequest();
        resetRequest.setDelay(0);

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(session), context);

        IOTRequest request = new IOTRequest(iotContext, resetRequest);

        // setCheckStatus(FALSE) goes into the request context given to DeviceResponseHandler,
        // which builds its onFinished handling from it.
        DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(session))
                .setDeviceContext(context)
                .setCheckStatus(Boolean.FALSE)
                .build();

        try {
            SmartDevice device = DeviceFactory.resolve(context.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(context.getModel(), context.getHardwareVersion()));
            device.invoke(request, new DeviceResponseHandler(deviceRequestContext) {
                // This override is empty, so a failure has no handling of its own; the flow
                // continues only through onFinished.
                @Override
                public void onFailure2(IOTResponse response) {
                }

                @Override
                public void onFinished(IOTResponse response) {
                    // Whatever the reset outcome, onFinished moves on: it removes the device
                    // locally when the app is not ready, and otherwise unbinds it.
                    super.onFinished(response);
                    if (!getSession(RemoteDeviceDeleter.this).isAppReady()) {
                        finishDispatchDelete(RemoteDeviceDeleter.this, context, callback);
                    } else {
                        finishUnbindDelete(RemoteDeviceDeleter.this, context, callback);
                    }
                }
            });
        } catch (UnknownDeviceException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
            // The reset cannot be sent; as for any other reset outcome the delete goes on.
            if (!session.isAppReady()) {
                dispatchDelete(context, callback);
            } else {
                unbindDelete(context, callback);
            }
        }
    }

    /**
     * Unbinds the device from the app server after the reset has finished.
     *
     * @param context device context to unbind; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void unbindDelete(final DeviceContext context, final DeleteCallback callback){
        unbindFromAppServer(context, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                DeviceContextImpl deviceContextImpl = (DeviceContextImpl) context;
                deviceContextImpl.setIsRemote(Boolean.FALSE);
                deviceContextImpl.setIsBoundToCloud(Boolean.FALSE);

                finishDispatchDelete(RemoteDeviceDeleter.this, context, callback);
            }

            @Override
            public void onError(IOTResponse response) {
                if (response != null && response.getException() != null) {
                    AppLog.warn(getLogTag(RemoteDeviceDeleter.this), Log.getStackTraceString(response.getException()));
                }
                // An "other account" error still removes the device locally; any other error is
                // reported to the callback, if one exists, and the device is kept.
                if (response != null && CloudBindUtils.isOtherAccountError(response.getErrorCode())) {
                    finishDispatchDelete(RemoteDeviceDeleter.this, context, callback);
                } else if (callback != null) {
                    callback.onError(response, context);
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (response != null) {
                    AppLog.warn(getLogTag(RemoteDeviceDeleter.this), response.getMsg());
                }
                if (response != null && CloudBindUtils.isOtherAccountError(response.getErrorCode())) {
                    finishDispatchDelete(RemoteDeviceDeleter.this, context, callback);
                } else if (callback != null) {
                    callback.onError(response, context);
                }
            }
        });
    }

    /**
     * Removes the device from the app server using the user context and account email.
     *
     * @param context device context to unbind; must not be null
     * @param responseHandler handler for unbind response
     */
    private void unbindFromAppServer(DeviceContext context, ResponseHandler responseHandler) {
        UnbindDeviceRequest unbindDeviceRequest = new UnbindDeviceRequest();
        unbindDeviceRequest.setDeviceId(context.getDeviceId());
        unbindDeviceRequest.setEmail(session.getAccountEmail());
        if (!TextUtils.isEmpty(context.getAppServerUrl())) {
            unbindDeviceRequest.setAppServerUrl(context.getAppServerUrl());
        }

        IOTRequest request = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(session))
                .withRequest(unbindDeviceRequest)
                .build();

        AppServerFactory.getInstance().invoke(request, responseHandler);
    }

    @Override
    public void deleteWithCallback(Object deviceContext, DeleteCallback deleteCallback) {
        deleteDeviceWithCallback((DeviceContext) deviceContext, deleteCallback);
    }

    @Override
    public void delete(Object deviceContext) {
        deleteDevice((DeviceContext) deviceContext);
    }

    /**
     * Used to perform device tasks after the network calls during delete have finished
     */
    static void finishDispatchDelete(RemoteDeviceDeleter deleter, DeviceContext context, DeleteCallback callback) {
        deleter.dispatchDelete(context, callback);
    }

    static void finishUnbindDelete(RemoteDeviceDeleter deleter, DeviceContext context, DeleteCallback callback) {
        deleter.unbindDelete(context, callback);
    }

    static String getLogTag(RemoteDeviceDeleter deleter) {
        return deleter.logTag;
    }

    static AppConfig getSession(RemoteDeviceDeleter deleter) {
        return deleter.session;
    }
}
