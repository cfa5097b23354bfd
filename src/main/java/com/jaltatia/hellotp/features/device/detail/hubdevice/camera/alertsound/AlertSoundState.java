/*
 * Holds one snapshot of the alert sound settings: audio file, enabled flag, source, elapsed time
 * and maximum duration. It has no setters, so each change is made by building a new state. The
 * private constructor copies every field out of a Builder through the static peek accessors.
 * toBuilder goes the other way and copies an existing state into a fresh Builder, so a caller can
 * change one field and build again while the other values carry over.
 */
package com.jaltatia.hellotp.features.device.detail.hubdevice.camera.alertsound;

import com.midetec.iot.devices.hub.impl.AudioFile;

/**
 * State of the alert sound, used mainly for the alert sound button.
 */
public class AlertSoundState {

    /**
     * Stored and returned as given; nothing in this class acts on the chosen value.
     */
    public enum Source {
        SIREN, AUDIO_FILE
    }

    private AudioFile audioFile;
    private boolean enabled;
    private Source source;
    /**
     * Boxed so that null can mean "not supplied"; AlertSoundButton reads both values as seconds,
     * converts them to milliseconds, and gives Utils.get a fallback of 30 for each.
     */
    private Integer timeProgress;
    private Integer maxDuration;

    public AudioFile getAudioFile() {
        return audioFile;
    }

    public Integer getMaxDuration() {
        return maxDuration;
    }

    public Source getSource() {
        return source;
    }

    public Integer getTimeProgress() {
        return timeProgress;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Private, so the builder is the only way to create a state.
     */
    private AlertSoundState(Builder builder) {
        audioFile = Builder.peekAudioFile(builder);
        enabled = Builder.peekEnabled(builder);
        source = Builder.peekSource(builder);
        timeProgress = Builder.peekTimeProgress(builder);
        maxDuration = Builder.peekMaxDuration(builder);
    }

    public static AlertSoundState.Builder newBuilder() {
        return new AlertSoundState.Builder();
    }
    /**
     * Starts a builder preloaded with every field of the given state; a null argument fails inside
     * the copy constructor.
     */
    public static AlertSoundState.Builder toBuilder(AlertSoundState alertSoundState) {
        return new AlertSoundState.Builder(alertSoundState);
    }

    /**
     * A builder that is built without setting anything gives enabled false and null for all other
     * fields.
     */
    public static final class Builder {

        private AudioFile audioFile;
        private boolean enabled;
        private Source source;
        private Integer timeProgress;
        private Integer maxDuration;

        public Builder() {
        }

        /**
         * Package-level static accessors that let the outer constructor read the builder's private
         * fields.
         */
        static AudioFile peekAudioFile(Builder builder) {
            return builder.audioFile;
        }

        static boolean peekEnabled(Builder builder) {
            return builder.enabled;
        }

        static Integer peekMaxDuration(Builder builder) {
            return builder.maxDuration;
        }

        static Source peekSource(Builder builder) {
            return builder.source;
        }

        static Integer peekTimeProgress(Builder builder) {
            return builder.timeProgress;
        }

        public AlertSoundState build() {
            return new AlertSoundState(this);
        }

        public AlertSoundState.Builder setAudioFile(AudioFile audioFile) {
            this.audioFile = audioFile;
            return this;
        }

        public AlertSoundState.Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public AlertSoundState.Builder setMaxDuration(Integer maxDuration) {
            this.maxDuration = maxDuration;
            return this;
        }

        public AlertSoundState.Builder setSource(Source source) {
            this.source = source;
            return this;
        }

        public AlertSoundState.Builder setTimeProgress(Integer timeProgress) {
            this.timeProgress = timeProgress;
            return this;
        }

        /**
         * Copy constructor used by toBuilder; it copies the audio file reference, not a clone of
         * the file.
         */
        public Builder(AlertSoundState alertSoundState) {
            audioFile = alertSoundState.getAudioFile();
            enabled = alertSoundState.isEnabled();
            source = alertSoundState.getSource();
            timeProgress = alertSoundState.getTimeProgress();
            maxDuration = alertSoundState.getMaxDuration();
        }
    }
}
