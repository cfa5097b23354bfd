/*
 * Extends MvpPresenter with three overview events: a zone removed by id, the zone state shown with
 * stream and toast flags plus a count, and a zone count change.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface ActivityZoneOverviewView extends MvpPresenter {
    void onZoneRemoved(DeviceContext context, Integer zoneId);

    void showZoneState(DeviceContext context, boolean isOnVideoStream, boolean isToastEnabled, int zoneCount);

    void onZoneChanged(DeviceContext deviceContext, int numberOfZones);
}
