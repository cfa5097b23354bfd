/*
 * Sends a login-credentials request with the fixed username "admin" and a new password to the
 * device described by a DeviceContext. changePassword resolves the device implementation and
 * builds the IOT context and request. It then invokes the request with a PasswordResponseHandler,
 * which receives the outcome instead of it being returned here. On success, that handler's
 * PasswordSaveTask calls back into setDevicePassword and appManager to store the password locally.
 * A failure to resolve the device is handled in this class by closing the progress dialog.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.password;

import android.util.Log;

import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.brivalor.impl.SetLoginCredentialsRequest;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

class ChangePasswordPresenterImpl extends WeakViewPresenter implements ChangePasswordPresenter {

    /**
     * Log tag shared with PasswordResponseHandler.
     */
    static final String TAG = "c";

    private final AppConfig tpContext;

    /**
     * Package-private so PasswordSaveTask can reach saveDeviceList through the handler's presenter
     * reference.
     */
    final AppManager appManager;

    public ChangePasswordPresenterImpl(AppConfig tpContext, AppManager appManager) {
        this.tpContext = tpContext;
        this.appManager = appManager;
    }

    @Override
    public void changePassword(DeviceContext deviceContext, String newPassword) {
        try {
            // Model names are stripped of parenthesised parts before resolving; an unknown type or
            // a non-AbstractSmartDevice result is logged and progress is hidden.
            AbstractSmartDevice smartDevice = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), AppIotUtils.stripFromParen(deviceContext.getModel()));
            IOTContext ctx = AppIotUtils.newIotContext(tpContext, deviceContext);
            SetLoginCredentialsRequest brivaLorSetLoginCredentialsRequest = new SetLoginCredentialsRequest();
            brivaLorSetLoginCredentialsRequest.setUsername("admin");
            brivaLorSetLoginCredentialsRequest.setPassword(newPassword);

            IOTRequest smartDeviceRequest = AppIotUtils.newIotRequest(ctx, brivaLorSetLoginCredentialsRequest);

            // The handler keeps this presenter, the context object and the password, so a later
            // success stores the password on the same context instance the caller passed in.
            AndroidResponseHandler androidResponseHandler = new PasswordResponseHandler(this, deviceContext, newPassword);
            smartDevice.invoke(smartDeviceRequest, androidResponseHandler);
        } catch (UnknownDeviceException | ClassCastException e) {
            // On this path no response arrives, so the progress dialog shown by the caller is
            // closed here.
            AppLog.warn(TAG, Log.getStackTraceString(e));
            if (isViewAttached()) {
                ((ChangePasswordView) getView()).showProgress(false);
            }
        }
    }

    /**
     * Called from PasswordSaveTask's background work after the device accepted the change. Only a
     * DeviceContextImpl is accepted; any other DeviceContext type throws ClassCastException here.
     */
    void setDevicePassword(DeviceContext deviceContext, String password) {
        DeviceContextImpl deviceContextImplementation = (DeviceContextImpl) deviceContext;
        deviceContextImplementation.setPassword(password);
    }
}
