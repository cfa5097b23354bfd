package com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.contract;

import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.CameraClipItemViewPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * The camera clip row as its presenter drives it: the clip's stream or download address once the cloud
 * has it, the dialogs for a clip not ready, errors, and the clip marked deleted.
 */
public interface CameraClipItemContract extends MvpView {

    void showActionDialog(CameraClipItemViewPresenter.EventActionType eventActionType);

    void playClip(String streamingUrl);

    void onDownloadUrlReady(String downloadUrl);

    void showError(String errorMsg);

    void showVideoNotAvailable();

    void markVideoDeleted();
}
