/*
 * Camera stream action request carrying six free-form String settings, from audio and frame type
 * to player id. Callers obtain a Builder from builder(), chain any of its setters in any order,
 * and call build(), which creates a new request and copies every Builder field onto it through the
 * public setters. The base constructor sets the uri before those values are applied.
 */
package com.midetec.devicecapability.actions.request.cameraStream;

import com.midetec.devicecapability.actions.request.ActionRequest;

public class GetCameraStreamRequest extends ActionRequest {

    /**
     * No values are checked here; any string, including empty or null, is stored as given.
     */
    private String audioType;
    private String frameType;
    private String playerId;
    private String streamType;
    private String videoResolution;
    private String videoType;

    public static Builder builder() {
        return new Builder();
    }

    public String getAudioType() {
        return audioType;
    }

    public String getFrameType() {
        return frameType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getStreamType() {
        return streamType;
    }

    public String getVideoResolution() {
        return videoResolution;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public void setFrameType(String frameType) {
        this.frameType = frameType;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public void setVideoResolution(String videoResolution) {
        this.videoResolution = videoResolution;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    /**
     * Holds pending values apart from the request, so later Builder calls do not alter requests
     * already built.
     */
    public static final class Builder {
        private String audioType;
        private String streamType;
        private String frameType;
        private String videoType;
        private String videoResolution;
        private String playerId;

        /**
         * Private, so instances come only from the enclosing class's builder().
         */
        private Builder() {
        }

        public Builder audioType(String audioType) {
            this.audioType = audioType;
            return this;
        }

        /**
         * Setter order here differs from field order but has no effect, since each setter writes
         * only its own field; an unset Builder field leaves the matching request field null.
         */
        public GetCameraStreamRequest build() {
            GetCameraStreamRequest getCameraStreamRequest = new GetCameraStreamRequest();
            getCameraStreamRequest.setStreamType(streamType);
            getCameraStreamRequest.setFrameType(frameType);
            getCameraStreamRequest.setVideoType(videoType);
            getCameraStreamRequest.setAudioType(audioType);
            getCameraStreamRequest.setVideoResolution(videoResolution);
            getCameraStreamRequest.setPlayerId(playerId);
            return getCameraStreamRequest;
        }

        public Builder frameType(String frameType) {
            this.frameType = frameType;
            return this;
        }

        public Builder playerId(String playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder streamType(String streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder videoResolution(String videoResolution) {
            this.videoResolution = videoResolution;
            return this;
        }

        public Builder videoType(String videoType) {
            this.videoType = videoType;
            return this;
        }
    }
}
