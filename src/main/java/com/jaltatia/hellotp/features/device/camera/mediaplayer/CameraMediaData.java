/*
 * Carries one camera media item (snapshot or video plus device, event, activity and time data)
 * between the player screen and its host. A chained Builder collects the values, and build passes
 * the builder to a private constructor, which copies each field through the Builder's static
 * accessors. The result has getters only, so an instance does not change after it is built. build
 * runs no checks, so any field may be null. The player fragment shows deviceAlias as the title,
 * formats timestamp as epoch milliseconds, and only requests a download when eventId is non-empty.
 */
package com.jaltatia.hellotp.features.device.camera.mediaplayer;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;

public class CameraMediaData {

    private Image image;

    private Video video;

    private String deviceId;

    private String deviceAlias;

    private String eventId;

    private String activityId;

    /**
     * Boxed so it can be null; the player fragment skips the timestamp label in that case.
     */
    private Long timestamp;

    private MediaType mediaType;

    /**
     * The values are taken when build is called, so later setter calls on the same builder do not
     * affect this instance.
     */
    private CameraMediaData(Builder builder) {
        image = Builder.imageOf(builder);
        video = Builder.videoOf(builder);
        deviceId = Builder.deviceIdOf(builder);
        deviceAlias = Builder.deviceAliasOf(builder);
        eventId = Builder.eventIdOf(builder);
        timestamp = Builder.timestampOf(builder);
        activityId = Builder.activityIdOf(builder);
        mediaType = Builder.mediaTypeOf(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    public String getActivityId() {
        return activityId;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public MediaType getMediaType() {
        return mediaType;
    }

    /**
     * Returns the value that was set through the builder's snapshot method.
     */
    public Image getSnapshot() {
        return image;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Video getVideo() {
        return video;
    }

    @Override
    public String toString() {
        // String fields are quoted, so a null one prints as 'null' and an empty one as ''.
        return "CameraMediaData{"
                + "snapshot=" + image
                + ", video=" + video
                + ", deviceId='" + deviceId + '\''
                + ", deviceAlias='" + deviceAlias + '\''
                + ", eventId='" + eventId + '\''
                + ", activityId='" + activityId + '\''
                + ", timestamp=" + timestamp
                + ", mediaType=" + mediaType
                + '}';
    }

    public enum MediaType {
        VIDEO, SNAP_SHOT
    }

    /**
     * Builds {@link CameraMediaData} object
     */
    public static final class Builder {
        private Image image;
        private Video video;
        private String deviceId;
        private String deviceAlias;
        private String eventId;
        private String activityId;
        private Long timestamp;
        private MediaType mediaType;

        static String activityIdOf(Builder builder) {
            return builder.activityId;
        }

        static String deviceAliasOf(Builder builder) {
            return builder.deviceAlias;
        }

        static String deviceIdOf(Builder builder) {
            return builder.deviceId;
        }

        static String eventIdOf(Builder builder) {
            return builder.eventId;
        }

        static MediaType mediaTypeOf(Builder builder) {
            return builder.mediaType;
        }

        static Image imageOf(Builder builder) {
            return builder.image;
        }

        static Long timestampOf(Builder builder) {
            return builder.timestamp;
        }

        static Video videoOf(Builder builder) {
            return builder.video;
        }

        public CameraMediaData build() {
            return new CameraMediaData(this);
        }

        public Builder activityId(String activityId) {
            this.activityId = activityId;
            // Returns the same builder so calls can be chained; each setter replaces any earlier
            // value for that field.
            return Builder.this;
        }

        public Builder deviceAlias(String deviceAlias) {
            this.deviceAlias = deviceAlias;
            return Builder.this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return Builder.this;
        }

        public Builder eventId(String eventId) {
            this.eventId = eventId;
            return Builder.this;
        }

        public Builder mediaType(MediaType mediaType) {
            this.mediaType = mediaType;
            return Builder.this;
        }

        public Builder snapshot(Image image) {
            this.image = image;
            return Builder.this;
        }

        public Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return Builder.this;
        }

        public Builder video(Video video) {
            this.video = video;
            return Builder.this;
        }
    }
}
