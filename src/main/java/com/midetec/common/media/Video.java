/*
 * Video is a Media carrying duration, format, resolution, size, a stream URL and a list of
 * classifications, created through a nested Builder that extends Media.Builder. build copies the
 * shared Media fields and the video fields onto a new Video through setters. Classifications can
 * be set as a whole list or added one at a time, with duplicates skipped according to
 * VideoClassification.equals.
 */
package com.midetec.common.media;

import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class Video extends Media {

    /**
     * Stays null when the builder was never given any classification.
     */
    private List<VideoClassification> classifications;

    private Long duration;

    private String format;

    private String resolution;

    private Long size;

    private String streamUrl;

    public static Builder builder(){
        return new Builder();
    }

    public List<VideoClassification> getClassifications() {
        return classifications;
    }

    public Long getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }

    public String getResolution() {
        return resolution;
    }

    public Long getSize() {
        return size;
    }

    public String getStreamUrl() {
        return this.streamUrl;
    }

    public void setClassifications(List<VideoClassification> classifications) {
        this.classifications = classifications;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public static class Builder extends Media.Builder<Builder> {

        private List<VideoClassification> classifications;

        private Long duration;

        private String format;

        private String resolution;

        private Long size;

        private String streamUrl;

        /**
         * Creates the list on first use and appends only classifications not already present;
         * contains relies on VideoClassification.equals, so two instances with the same text count
         * as one, e.g. adding "a", "b", "a" yields [a, b]. If classifications(list) was called
         * earlier, this appends to that caller's list, and add throws if that list cannot be
         * modified.
         */
        public Builder classification(VideoClassification classification){
            if(Utils.isNull(this.classifications)){
                this.classifications = new ArrayList<>();
            }
            if(!this.classifications.contains(classification)){
                this.classifications.add(classification);
            }
            return this;
        }
        /**
         * Replaces any list built up by classification with the given reference itself, not a
         * copy.
         */
        public Builder classifications(List<VideoClassification> classifications) {
            this.classifications = classifications;
            return this;
        }

        public Builder duration(Long duration) {
            this.duration = duration;
            return this;
        }

        public Builder format(String format) {
            this.format = format;
            return this;
        }

        public Builder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public Builder size(Long size) {
            this.size = size;
            return this;
        }

        public Builder streamUrl(String streamUrl) {
            this.streamUrl = streamUrl;
            return this;
        }

        @Override
        public Video build() {
            Video Video = new Video();
            Video.setTitle(this.title);
            Video.setUrl(this.url);
            Video.setPublic(this.isPublic);
            Video.setDeletedOn(this.deletedOn);
            Video.setCreatedOn(this.createdOn);
            Video.setStatus(this.status);
            Video.setStatusCode(this.statusCode);
            Video.setStreamUrl(this.streamUrl);
            Video.setFormat(this.format);
            Video.setSize(this.size);
            Video.setDuration(this.duration);
            Video.setResolution(this.resolution);
            // The Video receives the builder's own list, so calling classification on the builder
            // after build also changes this Video's classifications.
            Video.setClassifications(this.classifications);
            return Video;
        }
    }
}
