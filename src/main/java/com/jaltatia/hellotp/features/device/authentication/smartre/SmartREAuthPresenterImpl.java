/*
 * Checks an admin password against a smart device by sending it a time-zone request through a
 * cloned context that carries user "admin" and that password. authenticate resolves the device
 * from the context's model, invokes the request and routes the outcome. Success, or an error with
 * code -99002, leads to loginInBackground, which stores the credentials on the original context,
 * saves the device with the discovery manager and runs one discovery pass before telling the view.
 * Other errors go to showAuthError, and onFinished tells the view the request is over. Calls from
 * the error paths, onFinished and loginInBackground reach the view only while it is attached.
 */
package com.jaltatia.hellotp.features.device.authentication.smartre;

import android.os.AsyncTask;
import android.util.Log;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import auth.AuthErrors;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.GetTimeZoneRequest;

public class SmartREAuthPresenterImpl extends WeakViewPresenter<AuthView> implements AuthPresenter {

    private static final String TAG = "c";

    private final AppConfig contextHolder;

    private final AppManager appManager;

    public SmartREAuthPresenterImpl(AppConfig contextHolder, AppManager appManager) {
        this.contextHolder = contextHolder;
        this.appManager = appManager;
    }

    /**
     * True only for a non-null response whose error code is exactly -99002; callers then go on to
     * login as if the probe had succeeded.
     */
    private boolean isRetryErrorCode(IOTResponse iotResponse) {
        return (iotResponse != null
                && iotResponse.getErrorCode() != null
                && iotResponse.getErrorCode() == -99002);
    }

    /**
     * The credential writes, saved-device update and discovery pass run off the main thread;
     * onAuthSucceeded then reaches the view on the main thread. The casts require context to be a
     * DeviceContextImpl.
     */
    private void loginInBackground(final DeviceContext context, final String username, final String password) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                ((DeviceContextImpl) context).setUsername(username);
                ((DeviceContextImpl) context).setPassword(password);

                // Hand the context with its new credentials to the app manager, then refresh
                appManager.getDiscoveryManager().updateSavedDevice(context);

                appManager.getDiscoveryManager().discoverOnce();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

                // The view may have detached while the background work ran; the success is then
                // dropped, but the credentials are already stored.
                if(isViewAttached()) {
                    getView().onAuthSucceeded(password);
                }
            }
        }.execute((Void) null);

    }

    /**
     * Returns null for a null context, or when the factory does not know the stripped model or
     * gives something that is not an AbstractSmartDevice; either exception is logged.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext deviceContext) {
        try {
            return deviceContext != null ?
                    (AbstractSmartDevice) DeviceFactory.resolve("IOT.SMARTPLUGSWITCH", AppIotUtils.stripFromParen(deviceContext.getModel())) :
                    null;

        } catch (UnknownDeviceException | ClassCastException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    public void authenticate(final DeviceContext context, final String password) {
        GetTimeZoneRequest getTimeZoneRequest = new GetTimeZoneRequest();
        // The probe uses a clone, so the caller's context keeps its old credentials unless the
        // password is accepted.
        final DeviceContextImpl clonedContext = (DeviceContextImpl) context.clone();

        clonedContext.setUsername("admin");
        clonedContext.setPassword(password);

        IOTContext iotContext = AppIotUtils.newIotContext(contextHolder, clonedContext);

        IOTRequest iotRequest = new IOTRequest(iotContext, getTimeZoneRequest);

        AbstractSmartDevice smartDevice = resolveDevice(context);

        if (smartDevice != null) {
            smartDevice.invoke(iotRequest, new AndroidResponseHandler() {

                @Override
                public void onSuccess2(IOTResponse response) {
                    // No attachment check here, so credentials are saved even if the dialog has
                    // gone.
                    loginInBackground(context, "admin", password);
                }

                @Override
                public void onError(IOTResponse iotResponse) {
                    AppLog.warn(TAG, Log.getStackTraceString(iotResponse.getException()));
                    if (isViewAttached()) {
                        // A -99002 error still counts as accepted; anything else is classified by
                        // AuthErrors so the view can tell a wrong password from a connection
                        // problem.
                        if (isRetryErrorCode(iotResponse)) {
                            loginInBackground(context, "admin", password);
                        } else {
                            boolean isAuthError = AuthErrors.isAuthError(iotResponse);
                            getView().showAuthError(isAuthError);
                        }
                    }
                }

                @Override
                public void onFailure2(IOTResponse iotResponse) {
                    AppLog.warn(TAG, "Failed authentication- " + iotResponse.getMsg());
                    if (isViewAttached()) {
                        // Same routing as onError: -99002 logs in, other failures are classified
                        // for the view.
                        if (isRetryErrorCode(iotResponse)) {
                            loginInBackground(context, "admin", password);
                        } else {
                            boolean isAuthError = AuthErrors.isAuthError(iotResponse);
                            getView().showAuthError(isAuthError);
                        }
                    }
                }

                @Override
                public void onFinished(IOTResponse response) {
                    // Lets the view restore its form once the request is over.
                    if (isViewAttached()) {
                        getView().onFinish();
                    }
                }
            });
        } else if (isViewAttached()) {
            // With no device to probe, the error is reported as not an auth error, so the view
            // shows the connection message; if the view is detached nothing is logged or shown.
            AppLog.warn(TAG, "Failed authentication could not resolve device");
            if (isViewAttached()) {
                getView().showAuthError(false);
            }
        }
    }
}
