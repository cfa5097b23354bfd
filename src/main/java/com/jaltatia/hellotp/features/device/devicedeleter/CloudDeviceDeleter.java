package com.jaltatia.hellotp.features.device.devicedeleter;

import android.text.TextUtils;
import android.util.Log;

import app.config.AppConfig;
import cloud.zalvito.CloudBindUtils;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.devicedeleter.DeviceDeleterFactory.DeleteCallback;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.device.impl.UnBindDeviceRequest;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.common.GetCloudInfoRequest;
import com.midetec.iot.devices.common.GetCloudInfoResponse;
import com.midetec.iot.devices.common.ResetRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iotclient.ClientFactory;
import com.midetec.network.response.ResponseHandler;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.UnbindDeviceRequest;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import java.io.IOException;
import java.net.SocketTimeoutException;

import org.apache.commons.lang.BooleanUtils;

import app.callback3.StreamManager;

/**
 * Removes cloud-bound devices and attempts to unbind/reset them as needed.
 *
 * <p>The class evaluates reachability, device type, and bind state to choose
 * between a cloud-info lookup, a device reset, or an app-server unbind before
 * clearing local data.
 */
class CloudDeviceDeleter implements DeviceDeleter {

    private final String logTag = CloudDeviceDeleter.class.getSimpleName();
    private final AppConfig session;
    private final LocalDeviceDeleter dispatcher;

    /**
     * Creates a cloud-aware deleter that can reset or unbind before local removal.
     *
     * @param dispatcher local deleter used to clean up app storage
     * @param session app configuration for user context and account data
     */
    CloudDeviceDeleter(LocalDeviceDeleter dispatcher, AppConfig session) {
        this.dispatcher = dispatcher;
        this.session = session;
    }

    /**
     * Deletes a device, unbinding it from the cloud first when needed.
     *
     * @param context device to delete; must not be null
     */
    public void deleteDevice(DeviceContext context) {
        deleteDeviceWithCallback(context, null);
    }

    /**
     * Deletes a device, unbinding cloud-bound devices before local removal.
     *
     * @param context device to delete; must not be null
     * @param callback optional callback for delete success/failure
     */
    public void deleteDeviceWithCallback(DeviceContext context, DeleteCallback callback) {
        // A child that is not a Class B device is deleted through its parent, so every later check
        // (app ready, bind state, reachability) looks at the parent rather than the child.
        DeviceContext parentDeviceContext = DeviceUtils.getParentDevice(context);
        if (parentDeviceContext != null && !DeviceUtils.isClassBDevice(context)) {
            context = parentDeviceContext;
        }

        // When the app is not ready, no cloud call is attempted and the device is only removed
        // locally, even if it is bound to the cloud.
        if (!session.isAppReady()) {
            dispatchDelete(context, callback);
            return;
        }

        // A null bind state counts as not bound, because BooleanUtils.isTrue treats null as false.
        if (BooleanUtils.isTrue(context.isBoundToCloud())) {
            deleteByDeviceKind(context, callback);
        } else {
            // device not bound to cloud, can delete from local
            dispatchDelete(context, callback);
        }
    }

    /**
     * Redirects a cloud deletion to the local deleter.
     *
     * @param context device to remove locally; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void dispatchDelete(DeviceContext context, DeleteCallback callback) {
        dispatcher.deleteDeviceLocally(context, callback);
    }

    /**
     * Chooses cloud-specific handling based on the device kind and reachability.
     *
     * @param context device context to evaluate; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void deleteByDeviceKind(DeviceContext context, DeleteCallback callback) {
        // Class B children are checked before reachability, so a Class B child never goes through
        // the cloud-info or reset path, reachable or not.
        ReachabilityChecker checker = new ReachabilityChecker(context);
        if (DeviceFactory.isClassBChildDevice(context)) {
            deleteClassBChild(context, callback);
        } else if (checker.isReachable()) {
            deleteWithCloudInfo(context, callback);
        } else {
            deleteWithReset(context, callback);
        }
    }

    /**
     * Unbinds Class B child devices owned by the current user before local removal.
     *
     * @param context Class B child device to remove; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void deleteClassBChild(final DeviceContext context, final DeleteCallback callback) {
        // The unbind runs only when the device's bound email matches the value read from the
        // session; a device bound to another account is removed locally without an unbind.
        if (CloudBindUtils.matchesBoundEmail(context, session.getAccountEmail())) {
            unbindViaDeviceClient(context, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    // The flags are cleared on the shared context object before the local delete,
                    // so code reading this context afterwards sees it as neither remote nor bound.
                    DeviceContextImpl deviceContextImpl = (DeviceContextImpl) context;
                    deviceContextImpl.setIsRemote(Boolean.FALSE);
                    deviceContextImpl.setIsBoundToCloud(Boolean.FALSE);

                    finishDispatchDelete(CloudDeviceDeleter.this, context, callback);
                }

                @Override
                public void onError(IOTResponse response) {
                    if (response != null && response.getException() != null) {
                        AppLog.warn(getLogTag(CloudDeviceDeleter.this), Log.getStackTraceString(response.getException()));
                    }
                    // Only an IOException (a SocketTimeoutException is one) stops the delete and
                    // reports an error, and only when a callback exists. Any other error, or a
                    // network error with no callback, still deletes locally.
                    if (checkNetworkError(CloudDeviceDeleter.this, response) && callback != null) {
                        callback.onError(response, context);
                    } else {
                        finishDispatchDelete(CloudDeviceDeleter.this, context, callback);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    if (response != null) {
                        AppLog.warn(getLogTag(CloudDeviceDeleter.this), response.getMsg());
                    }
                    finishDispatchDelete(CloudDeviceDeleter.this, context, callback);
                }
            });
        } else {
            dispatchDelete(context, callback);
        }
    }

    /**
     * Fetches cloud info and then continues with the reset/unbind flow.
     *
     * @param context cloud device context to query; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void deleteWithCloudInfo(final DeviceContext context, final DeleteCallback callback) {
        requestCloudInfo(context, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // A success that does not carry a GetCloudInfoResponse ends the flow here: no
                // reset, no unbind and no callback.
                if (response == null || !(response.getData() instanceof GetCloudInfoResponse)) {
                    return;
                }
                // The cloud info is copied onto the context first, so deleteByUnbind compares
                // against the bound email the device has just reported.
                updateDeviceInfo(CloudDeviceDeleter.this, context, response);
                finishDeleteByReset(CloudDeviceDeleter.this, context, callback);
            }

            @Override
            public void onError(IOTResponse response) {
                // An error or a failed lookup still goes on to the reset and unbind path, with the
                // bound email that was already on the context.
                if (response != null && response.getException() != null) {
                    AppLog.warn(getLogTag(CloudDeviceDeleter.this), Log.getStackTraceString(response.getException()));
                }
                finishDeleteByReset(CloudDeviceDeleter.this, context, callback);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (response != null) {
                    AppLog.warn(getLogTag(CloudDeviceDeleter.this), response.getMsg());
                }
                finishDeleteByReset(CloudDeviceDeleter.this, context, callback);
            }
        });
    }

    /**
     * Requests cloud info from the device; reports a failure when the device type cannot be resolved.
     *
     * @param context cloud device context to query; must not be null
     * @param responseHandler handler for cloud info response
     */
    private void requestCloudInfo(DeviceContext context, AndroidResponseHandler responseHandler) {
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(session), context);

        IOTRequest request = new IOTRequest(iotContext, new GetCloudInfoRequest());
        SmartDevice device = null;
        try {
            // The model string is normalised with the hardware version before resolving, so the
            // same model on different hardware revisions can map to different device classes.
            device = DeviceFactory.resolve(context.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(context.getModel(),
                    context.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
        }

        if (device != null) {
            device.invoke(request, responseHandler);
        } else {
            GetCloudInfoResponse getCloudInfoResponse = new GetCloudInfoResponse();
            responseHandler.onFailure2(request.clone(IOTResponseStatus.FAILED, getCloudInfoResponse));
        }
    }

    /**
     * Sends an unbind request through the device client for Class B child devices.
     *
     * @param context device context to unbind; must not be null
     * @param responseHandler handler for unbind response
     */
    private void unbindViaDeviceClient(DeviceContext context, ResponseHandler responseHandler) {
        UnBindDeviceRequest unbindRequest = new UnBindDeviceRequest();
        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) context;
        unbindRequest.setDevice(deviceContextImpl);

        IOTRequest request = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(session))
                .withRequest(unbindRequest)
                .withTimeout(15 * 1000)
                .build();

        ClientFactory.getDeviceClient().invoke(request, responseHandler);
    }

    /**
     * Detects socket or network exceptions from the unbind response.
     *
     * @param response network response that may include an exception; may be null
     * @return true when the response indicates a network failure, false otherwise
     */
    private boolean isNetworkError(IOTResponse response) {
        // The SocketTimeoutException test adds nothing, because that class is itself an
        // IOException.
        return response != null && response.getException() != null &&
                (response.getException() instanceof SocketTimeoutException || response.getException() instanceof IOException);
    }

    /**
     * Resets the device when required, then unbinds it.
     *
     * @param context device context to reset; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void deleteWithReset(final DeviceContext context, final DeleteCallback callback) {
        // Once the reset finishes, the unbind follows whether the reset succeeded, failed or
        // raised an error.
        if (CloudBindUtils.isUnbindResetRequired(context)) {
            sendResetRequest(context, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    finishUnbindDelete(CloudDeviceDeleter.this, context, callback);
                }

                @Override
                public void onError(IOTResponse response) {
                    finishUnbindDelete(CloudDeviceDeleter.this, context, callback);
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    finishUnbindDelete(CloudDeviceDeleter.this, context, callback);
                }
            });
        } else {
            deleteByUnbind(context, callback);
        }
    }

    /**
     * Sends a reset command to the device without delay.
     *
     * @param context device context to reset; must not be null
     * @param responseHandler handler for reset response
     */
    private void sendResetRequest(DeviceContext context, AndroidResponseHandler responseHandler) {

        ResetRequest resetRequest = new ResetRequest();
        resetRequest.setDelay(0);
        // Multi-outlet models are sent noReboot = 1; all other models get the reset with only the
        // zero delay set.
        if (DeviceUtils.isMultiOutletModel(context)) {
            resetRequest.setNoReboot(1);
        }

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(session), context);

        IOTRequest request = new IOTRequest(iotContext, resetRequest);
        // If the device type cannot be resolved, the exception is logged and the handler is
        // told the reset failed, so the unbind and local delete still follow.
        try {
            SmartDevice device = DeviceFactory.resolve(context.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(context.getModel(), context.getHardwareVersion()));
            device.invoke(request, responseHandler);
        } catch (UnknownDeviceException e) {
            AppLog.warn(logTag, Log.getStackTraceString(e));
            responseHandler.onFailure2(null);
        }
    }

    /**
     * Unbinds the device from the app server when the bind email matches or no email is set.
     *
     * @param context device context to unbind; must not be null
     * @param callback optional callback for delete success/failure
     */
    private void deleteByUnbind(final DeviceContext context, final DeleteCallback callback) {
        // An empty bound email counts as a match, so the unbind is still attempted. Only a
        // non-empty email that differs from the session value skips the unbind and deletes
        // locally.
        if (!TextUtils.isEmpty(context.getBoundEmail()) && !CloudBindUtils.matchesBoundEmail(context, session.getAccountEmail())) {
            dispatchDelete(context, callback);
        } else {
            unbindFromAppServer(context, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    DeviceContextImpl deviceContextImpl = (DeviceContextImpl) context;
                    deviceContextImpl.setIsRemote(Boolean.FALSE);
                    deviceContextImpl.setIsBoundToCloud(Boolean.FALSE);

                    // The local delete runs before the cache entry is dropped.
                    finishDispatchDelete(CloudDeviceDeleter.this, context, callback);
                    // This check is always true here, because context was already used on the line
                    // above.
                    if (context != null) {
                        // Drop the cached entry of the unbound device.
                        StreamManager.getInstance().removeDeviceCache(context.getDeviceId());
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    if (response != null && response.getException() != null) {
                        AppLog.warn(getLogTag(CloudDeviceDeleter.this), Log.getStackTraceString(response.getException()));
                    }
                    // An "other account" error means the server will not unbind the device for
                    // this account, so the device is still removed locally. Any other error leaves
                    // the device in place and is reported only when a callback exists.
                    if (response != null && CloudBindUtils.isOtherAccountError(response.getErrorCode())) {
                        finishDispatchDelete(CloudDeviceDeleter.this, context, callback);
                    } else if (callback != null) {
                        callback.onError(response, context);
                    }
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    if (response != null) {
                        AppLog.warn(getLogTag(CloudDeviceDeleter.this), response.getMsg());
                    }
                    if (response != null && CloudBindUtils.isOtherAccountError(response.getErrorCode())) {
                        finishDispatchDelete(CloudDeviceDeleter.this, context, callback);
                    } else if (callback != null) {
                        callback.onError(response, context);
                    }
                }
            });
        }
    }

    /**
     * Applies owner and server fields from the cloud info response to the device context.
     *
     * @param context device context to update; must not be null
     * @param response cloud info response containing username and server data; must not be null
     */
    private void applyCloudInfo(DeviceContext context, IOTResponse response) {
        // The caller must pass a response whose data is a GetCloudInfoResponse, as
        // deleteWithCloudInfo checks; otherwise this cast throws.
        GetCloudInfoResponse getCloudInfoResponse = (GetCloudInfoResponse) response.getData();

        DeviceContextImpl deviceContextImpl = (DeviceContextImpl) context;
        deviceContextImpl.setBoundEmail(getCloudInfoResponse.getUsername());
        deviceContextImpl.setDeviceServer(getCloudInfoResponse.getServer());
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
        // The email field is filled from the session's account email, the same value the
        // bound-email checks compare against.
        unbindDeviceRequest.setEmail(session.getAccountEmail());
        // Without a URL on the context, the request keeps its own default app-server URL.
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
    static void finishDispatchDelete(CloudDeviceDeleter deleter, DeviceContext context, DeleteCallback callback) {
        deleter.dispatchDelete(context, callback);
    }

    static String getLogTag(CloudDeviceDeleter deleter) {
        return deleter.logTag;
    }

    static boolean checkNetworkError(CloudDeviceDeleter deleter, IOTResponse response) {
        return deleter.isNetworkError(response);
    }

    static void finishDeleteByReset(CloudDeviceDeleter deleter, DeviceContext context, DeleteCallback callback) {
        deleter.deleteWithReset(context, callback);
    }

    static void finishUnbindDelete(CloudDeviceDeleter deleter, DeviceContext context, DeleteCallback callback) {
        deleter.deleteByUnbind(context, callback);
    }

    static void updateDeviceInfo(CloudDeviceDeleter deleter, DeviceContext context, IOTResponse response) {
        deleter.applyCloudInfo(context, response);
    }
}
