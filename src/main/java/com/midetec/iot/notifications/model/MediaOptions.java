/*
 * Groups a notification's image and video lists; each setter stores the given list reference and
 * each getter returns it, so either list may be null and changes through one reference show in the
 * other.
 */
package com.midetec.iot.notifications.model;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;

import java.util.List;

/**
 * The images and videos a notification carries.
 */
public class MediaOptions {

    private List<Image> images;
    private List<Video> videos;

    public List<Image> getImages() {
        return images;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
