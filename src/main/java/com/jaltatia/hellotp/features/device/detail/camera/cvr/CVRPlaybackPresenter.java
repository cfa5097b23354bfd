/*
 * Declares the presenter operations for CVR playback on one device context: loading CVR info,
 * loading CVR lists over a start/end range (optionally tied to a selected date), and starting or
 * stopping playback.
 */
package com.jaltatia.hellotp.features.device.detail.camera.cvr;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.Date;

public interface CVRPlaybackPresenter extends MvpPresenter {
    void loadCvrInfo(final DeviceContext deviceContext);

    void loadCvrListForDate(final DeviceContext deviceContext, long startDate, long endDate, Date selectedDate);

    void loadCvrList(DeviceContext deviceContext, long startDate, long endDate);

    void startCvrPlayback(final DeviceContext deviceContext);

    void stopCvrPlayback(final DeviceContext deviceContext);
}
