/*
 * Handles the reply to a location submit. On success it applies the location to the saved devices
 * through the settings manager and refreshes the activity's location menu. On error or failure it
 * logs and shows the response message in a toast. onFinished hides the progress message and
 * removes the pending timeout. It reaches the activity, manager and runnable through the
 * LocationUpdateListener it was created with.
 */
package com.jaltatia.iot.kasame;

import android.util.Log;
import android.widget.Toast;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.authentication.model.Location;

import app.analytics4.AppTracker;
import app.core.AppController;
import app.dialog2.ProgressHelper;

class LocationResponseHandler extends AndroidResponseHandler{
    final LocationUpdateListener locationUpdateListener;
    final Location location;

    LocationResponseHandler(LocationUpdateListener locationUpdateListener, Location location)
    {
        this.locationUpdateListener = locationUpdateListener;
        this.location = location;
    }

    @Override
    public void onSuccess2(IOTResponse iotResponse) {
        try {
            AppTracker.onLocationUpdated();
            // Applies the submitted location to the saved device list. An UnknownDeviceException
            // skips the menu refresh and shows a fixed toast instead.
            locationUpdateListener.manager.setDeviceLocation(AppController.getInstance().getAppManager().getSavedDevices(), location, null);
            KasaMeCommonActivity.refreshLocationMenuStatic(locationUpdateListener.activity);
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
            Toast.makeText(locationUpdateListener.activity.getApplicationContext(), "There are some unknown devices",
                Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(IOTResponse iotResponse) {
        // Logs the stack trace of the response's exception under the activity's tag.
        AppLog.warn(KasaMeCommonActivity.TAG, Log.getStackTraceString(iotResponse.getException()));
        String msg = iotResponse.getMsg();
        Toast.makeText(locationUpdateListener.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT)
            .show();
    }

    @Override
    public void onFailure2(IOTResponse iotResponse) {
        AppLog.warn(KasaMeCommonActivity.TAG, "onFailed create or update location lat long");
        String msg = iotResponse.getMsg();
        Toast.makeText(locationUpdateListener.activity.getApplicationContext(), msg, Toast.LENGTH_SHORT)
            .show();
    }

    @Override
    public void onFinished(IOTResponse iotResponse) {
        // Cancels the timeout posted by fetchLocationWithTimeout, so its toast does not appear
        // after a reply.
        ProgressHelper.hideMessage(locationUpdateListener.activity, "HomeActivity.TAG_PROGRESS_DIALOG_FRAGMENT");
        locationUpdateListener.activity.getHandler()
            .removeCallbacks(locationUpdateListener.timeoutRunnable);
    }

}
