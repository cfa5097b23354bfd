package com.jaltatia.libtpmediaother.memory;

import java.io.Serializable;

/**
 * One memory: a photo or a recorded video that a camera screen saved in the app's memories table
 * (FILE_MEMORY_INFO), keyed by its timestamp. Serializable, so a screen can hand it on in an
 * intent or a fragment's arguments.
 */
public class MemoryBean implements Serializable {

    private String timestamp;
    private String videoPath;
    private String thumbnailPath;
    private boolean video;

    public MemoryBean() {
    }

    /**
     * A photo is its own thumbnail; a video's thumbnail is the cover image recorded beside it.
     */
    public MemoryBean(String timestamp, String videoPath, String thumbnailPath, boolean video) {
        this.timestamp = timestamp;
        this.videoPath = videoPath;
        this.thumbnailPath = thumbnailPath;
        this.video = video;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isVideo() {
        return video;
    }
}
