/*
 * Callbacks a presenter uses to drive the activity-zone screen: progress display, loaded areas,
 * request failure, and ending the screen.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

import java.util.List;

interface ActivityZoneView extends MvpView {
  void setKeepScreenOn(boolean needKeepOn);
  void onDetectAreasLoaded(List detectAreas);
  void onRequestFailed(IOTResponse response);
  void onFinishRequested();
}
