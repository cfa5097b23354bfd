/*
 * Holds the result of an activity update: an account id plus snapshot Image and Video objects,
 * each set and read through plain accessors with no checks, so any of them may be null.
 */
package com.midetec.camera.impl;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;
import com.midetec.iot.common.Response;

public class UpdateActivityResponse extends Response {
    private Long accountId;
    private Image snapshot;
    private Video video;

    public Long getAccountId() {
        return accountId;
    }

    public Image getSnapshot() {
        return snapshot;
    }

    public Video getVideo() {
        return video;
    }

    public void setAccountId(Long l) {
        this.accountId = l;
    }

    public void setSnapshot(Image image) {
        this.snapshot = image;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
