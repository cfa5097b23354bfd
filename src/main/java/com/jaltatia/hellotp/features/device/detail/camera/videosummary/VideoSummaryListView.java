/*
 * Declares the screen-side calls a video summary presenter uses to show day lists, timeline items,
 * motion events, loading, empty and error states, and device details.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videosummary;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

interface VideoSummaryListView extends MvpView {
    void showDayList(List timestamps);

    void showTimelineItems(List timeLines);

    void showEvents(List motionEvents);

    void showLoading();

    void hideLoading();

    void showNoRecordings();

    void hideNoRecordings();

    void showEmptyState();

    void showErrorMessage(String message);

    void showDeviceInfo(String deviceName, String model, String deviceCategory);
}
