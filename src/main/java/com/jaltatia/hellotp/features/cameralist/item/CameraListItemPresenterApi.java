/*
 * Operations the camera row view asks of its presenter: cached snapshot lookup and starting or
 * stopping the refresh.
 */
package com.jaltatia.hellotp.features.cameralist.item;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import camera.snapshot.CachedSnapshot;

interface CameraListItemPresenterApi extends MvpPresenter {

    CachedSnapshot getSnapshotInfo(DeviceContext deviceContext);

    void startSnapshot(DeviceContext deviceContext);

    void stopSnapshot();
}
