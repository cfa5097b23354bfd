/*
 * Declares the presenter contract for the video summary screen, bound to a VideoSummaryListView:
 * recordings by date, clip playback from stream credentials, and title display.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videosummary;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.Date;

interface VideoSummaryView extends MvpPresenter<VideoSummaryListView> {

    void showRecordingsForDate(DeviceContext context, Date selectedDate);

    void showVideoClip(String streamUrl, String cookie, String clipId, long startTime);

    void showTitle(String title);
}
