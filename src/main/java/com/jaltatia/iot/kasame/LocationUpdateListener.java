/*
 * Receives platform location updates during the sync flow and copies the latitude and longitude
 * into the service's Location model. It then submits that model to the location store with a
 * LocationResponseHandler. It holds the activity, manager and timeout runnable that the handler
 * needs later.
 */
package com.jaltatia.iot.kasame;

import android.location.Location;

import com.jaltatia.hellotp.model.AppSettingsManager;

import app.core.AppController;

import location.LocationListenerAdapter;

class LocationUpdateListener extends LocationListenerAdapter{

    final KasaMeCommonActivity activity;
    final AppSettingsManager manager;
    final Runnable timeoutRunnable;

    LocationUpdateListener(KasaMeCommonActivity activity, AppSettingsManager manager, Runnable timeoutRunnable)
    {
        this.activity = activity;
        this.manager = manager;
        this.timeoutRunnable = timeoutRunnable;
    }

    @Override
    public void onLocationChanged(Location location) {
        com.midetec.iot.authentication.model.Location tplinkLocation = new com.midetec.iot.authentication.model.Location();
        tplinkLocation.setLatitude(location.getLatitude());
        tplinkLocation.setLongitude(location.getLongitude());

        // Each update it receives triggers its own submit.
        AppController.getInstance().getDeviceClient().getLocationStore().submitLocation(tplinkLocation, new LocationResponseHandler(this, tplinkLocation));
    }

}
