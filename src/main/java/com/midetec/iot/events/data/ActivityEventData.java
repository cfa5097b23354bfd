/*
 * Holds an activity event's video, snapshot, a class-name string and two delete flags as plain
 * fields with accessors.
 */
package com.midetec.iot.events.data;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;

/**
 * Has the same snapshot and video accessors as MediaEventData but does not declare that interface,
 * so it cannot be used as one.
 */
public class ActivityEventData extends EventData {

    private String eventDataClass;
    private Video video;
    private Image snapshot;
    /**
     * Primitive flags default to false, so a payload that omits them reads as false.
     */
    private boolean deleteVideo;
    private boolean deleteSnapshot;

    public String getEventDataClass() {
        return eventDataClass;
    }

    public Image getSnapshot() {
        return snapshot;
    }

    public Video getVideo() {
        return video;
    }

    public boolean isDeleteSnapshot() {
        return deleteSnapshot;
    }

    public boolean isDeleteVideo() {
        return deleteVideo;
    }

    public void setDeleteSnapshot(boolean deleteSnapshot) {
        this.deleteSnapshot = deleteSnapshot;
    }

    public void setDeleteVideo(boolean deleteVideo) {
        this.deleteVideo = deleteVideo;
    }

    public void setEventDataClass(String eventDataClass) {
        this.eventDataClass = eventDataClass;
    }

    public void setSnapshot(Image snapshot) {
        this.snapshot = snapshot;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
