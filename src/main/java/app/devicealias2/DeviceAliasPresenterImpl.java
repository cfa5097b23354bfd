/*
 * Changes a device's alias. It tries the cloud app server first when the device is bound to the
 * cloud and the app is ready, and otherwise sends the request straight to the device. setName
 * picks the path, and a cloud error or failure falls through to the local path, so one call can
 * issue two requests. Both paths report to the attached AliasView through onAliasUpdated or
 * showError. On success they also write the new alias into the saved device found through the
 * AppManager.
 */
package app.devicealias2;

import android.text.TextUtils;
import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.Invokable;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.context.UserContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.SetDeviceAliasRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.tplink.appserver.AppServerFactory;
import com.midetec.tplink.appserver.impl.SetAliasRequest;

import org.apache.commons.lang.BooleanUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Holds no alias state of its own; each setName call builds fresh requests from the three
 * collaborators given at construction.
 */
public class DeviceAliasPresenterImpl extends WeakViewPresenter implements AliasPresenter {

    private static final String TAG = "d";

    /**
     * Source of the device id, type, model, hardware version and optional app server URL sent with
     * each request.
     */
    private DeviceContext deviceContext;
    /**
     * Gates the cloud path through isAppReady and is turned into a user context for every request.
     */
    private AppConfig userContext;
    /**
     * Used only to find the saved device whose alias is updated after a success.
     */
    private AppManager appManager;

    public DeviceAliasPresenterImpl(DeviceContext deviceContext, AppConfig userContext, AppManager appManager) {
        this.deviceContext = deviceContext;
        this.userContext = userContext;
        this.appManager = appManager;
    }

    /* Sets Alias in the case when the userContext is ready and the device is bound to cloud.  */
    private void setAliasOnCloud(final String alias) {
        // The cloud request targets the device by id, and the alias is sent exactly as given, with
        // no empty or trimming check here.
        SetAliasRequest setAliasRequest = new SetAliasRequest();
        setAliasRequest.setAlias(alias);
        setAliasRequest.setDeviceId(deviceContext.getDeviceId());

        // The URL is copied only when TextUtils.isEmpty is false, so a null or empty value from
        // the context is never set on the request.
        if(!TextUtils.isEmpty(deviceContext.getAppServerUrl())) {
            setAliasRequest.setAppServerUrl(deviceContext.getAppServerUrl());
        }

        Invokable appServer = AppServerFactory.getInstance();
        // The IOTRequest and the handler's DeviceRequestContext each get a user context from their
        // own newUserContext call.
        IOTRequest setAliasOnCloudRequest = IOTRequest.builder().withUserContext((UserContextImpl) AppIotUtils.newUserContext(userContext)).withRequest(setAliasRequest).build();

        DeviceRequestContext deviceRequestContextForSetAlias = new DeviceRequestContext.Builder()
                .setDeviceContext(deviceContext)
                .setUserContext(AppIotUtils.newUserContext(userContext))
                .setCheckStatus(Boolean.TRUE)
                .build();
        appServer.invoke(setAliasOnCloudRequest, new DeviceResponseHandler(deviceRequestContextForSetAlias) {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                super.onSuccess2(iotResponse);
                // The view is told first, then the saved device copy takes the new alias; both
                // steps are skipped when no view is attached, and a missing saved device is
                // skipped by the null check.
                if (isViewAttached()) {
                    ((AliasView) getView()).onAliasUpdated();
                    DeviceContextImpl context = (DeviceContextImpl) AppIotUtils.findSavedDevice(appManager, deviceContext.getDeviceId());
                    if(context != null) {
                        context.setDeviceAlias(alias);
                    }
                }
            }

            @Override
            public void onError(IOTResponse errorResponse) {
                super.onError(errorResponse);
                AppLog.warn(TAG, Log.getStackTraceString(errorResponse.getException()));
                // Neither cloud callback shows an error itself; both hand the same alias to
                // setAliasLocally, whose outcome reaches the view instead.
                setAliasLocally(alias);
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                AppLog.warn(TAG, "onFailed to set alias cloud");
                setAliasLocally(alias);
            }
        });
    }

    /* Sets Alias directly on the device; used when the cloud path is not available or has failed.  */
    private void setAliasLocally(final String alias) {
        try {
            // The local request carries the user and device context together in one
            // IOTContextImpl.
            final IOTContextImpl iotContext = new IOTContextImpl(AppIotUtils.newUserContext(userContext), deviceContext);
            SetDeviceAliasRequest setDeviceAliasRequest = new SetDeviceAliasRequest();
            setDeviceAliasRequest.setAlias(alias);
            final IOTRequest iotRequest = new IOTRequest(iotContext, setDeviceAliasRequest);

            // The device handler is resolved from the device type and the model cleaned up with
            // the hardware version; a pair that cannot be resolved throws UnknownDeviceException,
            // caught below, and no request is sent.
            AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
            DeviceRequestContext deviceRequestContextForSetAlias = new DeviceRequestContext.Builder()
                    .setDeviceContext(deviceContext)
                    .setUserContext(AppIotUtils.newUserContext(userContext))
                    .setCheckStatus(Boolean.TRUE)
                    .build();
            device.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContextForSetAlias) {

                @Override
                public void onSuccess2(IOTResponse iotResponse) {
                    super.onSuccess2(iotResponse);
                    if (isViewAttached()) {
                        ((AliasView) getView()).onAliasUpdated();
                        // The saved device is looked up through AppIotUtils, as on the cloud path.
                        final DeviceContextImpl context = (DeviceContextImpl) AppIotUtils.findSavedDevice(appManager, deviceContext.getDeviceId());
                        if(context != null) {
                            context.setDeviceAlias(alias);
                        }
                    }
                }

                @Override
                public void onError(IOTResponse errorResponse) {
                    super.onError(errorResponse);
                    AppLog.warn(TAG, Log.getStackTraceString(errorResponse.getException()));
                    // A message is shown only when the response carries an exception; otherwise
                    // the error is only logged.
                    if (isViewAttached() && errorResponse.getException() != null) {
                            if(isViewAttached()) {
                                ((AliasView) getView()).showError(errorResponse.getException().getMessage());
                            }
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "onFailed to set alias locally");
                    // A failure reports the response's own message text rather than an exception
                    // message.
                    if (isViewAttached()) {
                        ((AliasView) getView()).showError(iotResponse.getMsg());
                    }
                }
            });
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            // An unresolved device is logged and reported to the view with an empty message
            // string.
            if(isViewAttached()) {
                ((AliasView) getView()).showError("");
            }
        }
    }


    @Override
    public void setName(String name) {
        // BooleanUtils.isTrue treats a null bound flag as false, so a device with unknown binding,
        // or an app not yet ready, takes the local path.
        if(BooleanUtils.isTrue(deviceContext.isBoundToCloud()) && userContext.isAppReady()) {
            setAliasOnCloud(name);
        } else {
            setAliasLocally(name);
        }
    }
}
