/*
 * Follow-up after the device accepts a new password: stores it on the device context and saves the
 * device list off the main thread, then closes the progress dialog and leaves the screen.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.password;

import android.os.AsyncTask;

class PasswordSaveTask extends AsyncTask<Void, Void, Void> {

    final PasswordResponseHandler responseHandler;

    PasswordSaveTask(PasswordResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    // Stores the new password in the device context and persists it through the app manager
    @Override
    protected Void doInBackground(Void... params) {
        responseHandler.presenter.setDevicePassword(responseHandler.context, responseHandler.password);
        responseHandler.presenter.appManager.saveDeviceList();
        return null;
    }

    /**
     * Runs on the main thread after doInBackground finishes. If the screen was detached while
     * saving, the view calls are skipped, but the password has already been stored.
     */
    @Override
    protected void onPostExecute(Void nothing) {
        super.onPostExecute(nothing);
        if (responseHandler.presenter.isViewAttached()) {
            ((ChangePasswordView) responseHandler.presenter.getView()).showProgress(false);
            ((ChangePasswordView) responseHandler.presenter.getView()).navigateBack();
        }
    }
}
