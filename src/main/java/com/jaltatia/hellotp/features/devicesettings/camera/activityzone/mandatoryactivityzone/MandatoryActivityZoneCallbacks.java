/*
 * Declares back, next and skip actions on top of FragmentShownListener for a host to implement.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone;

import app.fragment.FragmentShownListener;

public interface MandatoryActivityZoneCallbacks extends FragmentShownListener {
    void onBackPressed2();

    void onNextClicked();

    void onSkipClicked();
}
