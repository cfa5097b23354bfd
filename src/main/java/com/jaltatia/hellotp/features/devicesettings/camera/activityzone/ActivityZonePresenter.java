/*
 * Contract the activity-zone screen calls to read and write a camera's person or motion detection
 * areas; each call takes the device and a preset id that may be null, and results come back
 * through ActivityZoneView.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.List;

interface ActivityZonePresenter extends MvpPresenter<ActivityZoneView> {
  void fetchPersonDetectAreas(DeviceContext deviceContext, Integer presetId);
  void savePersonDetectAreas(DeviceContext deviceContext, List detectAreas, Integer presetId);
  void fetchMotionDetectAreas(DeviceContext deviceContext, Integer presetId);
  void saveMotionDetectAreas(DeviceContext deviceContext, List detectAreas, Integer presetId);
}
