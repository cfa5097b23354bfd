/*
 * Holds one camera media item: a snapshot image or a video, the device id and alias, event and
 * activity ids, a timestamp, and a flag saying whether the item is a video or a snapshot. Values
 * are set on the nested Builder through chained setters. build passes the builder to the private
 * constructor, which copies each field across through the builder's static accessors. Any field
 * that is never set stays null.
 */
package com.jaltatia.libkasaapi.widgetapi.camera;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;

public class CameraMediaData {
    private Image snapshot;
    private Video video;
    private String deviceId;
    private String deviceAlias;
    private String eventId;
    private String activityId;
    private Long timestamp;
    private CameraMediaData.MediaType mediaType;

    /**
     * Each call returns a fresh Builder with every field null.
     */
    public static CameraMediaData.Builder builder() {
        return new CameraMediaData.Builder();
    }

    /**
     * Copies references, so the built object shares the Image and Video instances with the
     * builder; setting a new value on the builder afterwards does not change an object already
     * built.
     */
    private CameraMediaData(CameraMediaData.Builder builder) {
        this.snapshot = CameraMediaData.Builder.getSnapshot(builder);
        this.video = CameraMediaData.Builder.getVideo(builder);
        this.deviceId = CameraMediaData.Builder.getDeviceId(builder);
        this.deviceAlias = CameraMediaData.Builder.getDeviceAlias(builder);
        this.eventId = CameraMediaData.Builder.getEventId(builder);
        this.timestamp = CameraMediaData.Builder.getTimestamp(builder);
        this.activityId = CameraMediaData.Builder.getActivityId(builder);
        this.mediaType = CameraMediaData.Builder.getMediaType(builder);
    }


    /**
     * Mutable and not synchronized; one builder can call build repeatedly, and each call produces
     * a new CameraMediaData from the current values.
     */
    public static final class Builder {

        private Image snapshot;
        private Video video;
        private String deviceId;
        private String deviceAlias;
        private String eventId;
        private String activityId;
        private Long timestamp;
        private CameraMediaData.MediaType mediaType;

        /**
         * Package-level static readers that let the outer constructor pull each field from a given
         * builder.
         */
        static String getActivityId(CameraMediaData.Builder builder) {
            return builder.activityId;
        }

        static String getDeviceAlias(CameraMediaData.Builder builder) {
            return builder.deviceAlias;
        }

        static String getDeviceId(CameraMediaData.Builder builder) {
            return builder.deviceId;
        }

        static String getEventId(CameraMediaData.Builder builder) {
            return builder.eventId;
        }

        static MediaType getMediaType(CameraMediaData.Builder builder) {
            return builder.mediaType;
        }

        static Image getSnapshot(CameraMediaData.Builder builder) {
            return builder.snapshot;
        }

        static Long getTimestamp(CameraMediaData.Builder builder) {
            return builder.timestamp;
        }

        static Video getVideo(CameraMediaData.Builder builder) {
            return builder.video;
        }

        /**
         * Every setter stores its argument as is, null included, and returns this for chaining.
         */
        public CameraMediaData.Builder setActivityId(String activityId) {
            this.activityId = activityId;
            return this;
        }

        public CameraMediaData.Builder setDeviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
            return this;
        }

        public CameraMediaData.Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public CameraMediaData.Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public CameraMediaData.Builder setMediaType(CameraMediaData.MediaType mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public CameraMediaData.Builder setSnapshot(Image snapshot) {
            this.snapshot = snapshot;
            return this;
        }

        /**
         * Boxed Long, so the timestamp may be left null; no unit is enforced here.
         */
        public CameraMediaData.Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public CameraMediaData.Builder setVideo(Video video) {
            this.video = video;
            return this;
        }

        public CameraMediaData build() {
            return new CameraMediaData(this);
        }
    }

    /**
     * Tells a consumer which of snapshot or video the item carries; nothing here checks it against
     * the fields actually set.
     */
    public enum MediaType {
        VIDEO,
        SNAP_SHOT
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, and null ones print as 'null'; the image,
        // video and timestamp print through their own toString.
        return "CameraMediaData{" +
                "snapshot=" + snapshot +
                ", video=" + video +
                ", deviceId='" + deviceId + '\'' +
                ", deviceAlias='" + deviceAlias + '\'' +
                ", eventId='" + eventId + '\'' +
                ", activityId='" + activityId + '\'' +
                ", timestamp=" + timestamp +
                ", mediaType=" + mediaType +
                '}';
    }
}
