/*
 * Extends MvpPresenter with the zone settings events: a zone added, a zone updated with alert and
 * sound-and-light flags plus the activated zone count, a zone toggled with a log-event flag, a
 * zone moved, and a zone removed.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface ActivityZoneSettingCallbacks extends MvpPresenter {
    void onZoneAdded(DeviceContext deviceContext);

    void onZoneUpdated(DeviceContext deviceContext,
                       boolean alert,
                       boolean soundAndLight,
                       int activatedZoneCount);

    void onZoneToggled(DeviceContext context, boolean checked, boolean logEvent);

    void onZoneMoved(DeviceContext context, int zoneCount);

    void onZoneRemoved(DeviceContext context);
}
