package com.jaltatia.hellotp.features.appsettings.location;

import android.app.Activity;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * The Presenter that saves the user's location and opens the location settings
 */
interface SyncLocationPresenter extends MvpPresenter {

    /**
     * save user's location
     */
    void syncLocation();

    /**
     * Open location settings for user to enable service
     */
    void openLocationSettings(Activity activity);
}
