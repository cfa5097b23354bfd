/*
 * Holds three optional switches for deleting a camera activity's record, snapshot and video; both
 * delete-activities request classes use it.
 */
package com.midetec.activitycenter.impl;

public class CameraActivityOptions {

    /**
     * All three flags are boxed Booleans, so each can be null as well as true or false, and
     * readers must handle null before unboxing.
     */
    private Boolean deleteActivity;

    private Boolean deleteSnapshot;

    private Boolean deleteVideo;


    public Boolean getDeleteActivity() {
        return deleteActivity;
    }

    public Boolean getDeleteSnapshot() {
        return deleteSnapshot;
    }

    public Boolean getDeleteVideo() {
        return deleteVideo;
    }

    public void setDeleteActivity(Boolean deleteActivity) {
        this.deleteActivity = deleteActivity;
    }

    public void setDeleteSnapshot(Boolean deleteSnapshot) {
        this.deleteSnapshot = deleteSnapshot;
    }

    public void setDeleteVideo(Boolean deleteVideo) {
        this.deleteVideo = deleteVideo;
    }
}
