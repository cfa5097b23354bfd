package com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.contract;

import com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem.CameraClipItemViewPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * What the camera clip row asks of its presenter: the clip of an event, to stream or download, and its removal.
 */
public interface CameraClipItemMvpPresenter extends MvpPresenter<CameraClipItemContract> {

    void onClipAction(String eventId, CameraClipItemViewPresenter.EventActionType eventActionType);

    void removeClip(String activityId, String eventId);
}
