/*
 * Operations a camera clip row asks for: delete an activity, look up its media for an action, or
 * save the clip.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface CameraClipItemPresenter extends MvpPresenter {
    void deleteActivity(String clipId, String eventId);

    void retrieveActivity(String clipId, CameraClipItemViewPresenter.EventActionType actionType);

    void saveClip(String clipId);
}
