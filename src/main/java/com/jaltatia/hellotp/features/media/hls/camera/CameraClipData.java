/*
 * Holds one clip for the player. Values go in only through the builder and the getters read them
 * back, with getTitle returning the device alias and getStream returning the video.
 */
package com.jaltatia.hellotp.features.media.hls.camera;

import com.midetec.common.media.Video;

/**
 * The camera clip the player shows: its camera (id and name, the player's title), its event, the event's
 * time and the clip's video stream.
 */
public class CameraClipData {

    private String deviceId;
    private String deviceAlias;
    private String eventId;
    /**
     * Nullable; the presenter's neighbour lookups send no request for a clip without a timestamp.
     */
    private Long timestamp;
    /**
     * Stays null when the event carried no camera event data, because the presenter's conversion
     * leaves it unset in that case.
     */
    private Video video;

    public static Builder builder() {
        return new Builder();
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Video getStream() {
        return video;
    }

    public String getTitle() {
        return deviceAlias;
    }

    public static final class Builder {
        private final CameraClipData data = new CameraClipData();

        private Builder() {
        }

        public Builder deviceId(String deviceId) {
            data.deviceId = deviceId;
            return this;
        }

        public Builder deviceAlias(String deviceAlias) {
            data.deviceAlias = deviceAlias;
            return this;
        }

        public Builder eventId(String eventId) {
            data.eventId = eventId;
            return this;
        }

        public Builder timestamp(Long timestamp) {
            data.timestamp = timestamp;
            return this;
        }

        public Builder video(Video video) {
            data.video = video;
            return this;
        }

        /**
         * Returns the builder's own instance without copying it, so calling a setter after build
         * changes data already handed out.
         */
        public CameraClipData build() {
            return data;
        }
    }
}
