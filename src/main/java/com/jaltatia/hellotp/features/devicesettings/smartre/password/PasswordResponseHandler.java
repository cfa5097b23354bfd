/*
 * Receives the device's answer to the login-credentials request. Success hands off to a
 * PasswordSaveTask, which stores the password and finishes the screen. Error and failure log the
 * problem, then close the progress dialog and show the response, but only if the view is still
 * attached.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.password;

import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

class PasswordResponseHandler extends AndroidResponseHandler {

    /**
     * Package-private; PasswordSaveTask reads all three fields after a success.
     */
    final ChangePasswordPresenterImpl presenter;
    final DeviceContext context;
    final String password;

    PasswordResponseHandler(ChangePasswordPresenterImpl presenter, DeviceContext context,
                                         String password) {
        this.presenter = presenter;
        this.context = context;
        this.password = password;
    }

    @Override
    public void onSuccess2(IOTResponse response) {
        // Storage runs as a background task, and the progress dialog stays open until that task's
        // onPostExecute closes it.
        new PasswordSaveTask(this).execute((Void) null);
    }

    @Override
    public void onError(IOTResponse response) {
        AppLog.warn(ChangePasswordPresenterImpl.TAG, Log.getStackTraceString(response.getException()));
        if (presenter.isViewAttached()) {
            ((ChangePasswordView) presenter.getView()).showProgress(false);
            ((ChangePasswordView) presenter.getView()).showError(response);
        }
    }

    /**
     * Unlike onError, logs a fixed message rather than an exception trace; the view handling is
     * the same.
     */
    @Override
    public void onFailure2(IOTResponse response) {
        AppLog.warn(ChangePasswordPresenterImpl.TAG, "failed to set new password");
        if (presenter.isViewAttached()) {
            ((ChangePasswordView) presenter.getView()).showProgress(false);
            ((ChangePasswordView) presenter.getView()).showError(response);
        }
    }
}
