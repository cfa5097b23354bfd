/*
 * Callbacks the camera clip presenter uses to drive a row: start a download or stream with a ready
 * URL, show processing, unavailable or error states, and report delete and save outcomes.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface CameraClipItemMvpView extends MvpView {
    void startDownload(String url, CameraClipItemViewPresenter.EventActionType actionType);

    void startStreaming(String url);

    void showProcessing(CameraClipItemViewPresenter.EventActionType actionType);

    void showError(String msg);

    void showUnavailable(CameraClipItemViewPresenter.EventActionType actionType);

    void onDeleteSuccess();

    void onSaveSuccess(String url);

    void onSaveFailed();
}
