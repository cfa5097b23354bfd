/*
 * VideoClassification wraps a single classification string and defines equality and hashing on it,
 * which is what lets Video.Builder detect duplicate classifications. Instances come from the
 * static builder, since the Builder constructor is private.
 */
package com.midetec.common.media;

import com.midetec.common.utils.Utils;

import java.util.Objects;

public class VideoClassification {

    private String classification;

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public boolean equals(Object o) {
        // Requiring the exact same runtime class means a subclass instance never equals a
        // VideoClassification, even when the text matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (this == o) {
            return true;
        }
        VideoClassification that = (VideoClassification) o;
        return Utils.equals(this.classification, that.getClassification());
    }

    public String getClassification() {
        return classification;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares.
        return Objects.hash(classification);
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }


    public static final class Builder {

        private String classification;

        private Builder() {
        }

        public VideoClassification build() {
            VideoClassification videoClassification = new VideoClassification();
            videoClassification.setClassification(this.classification);

            return videoClassification;
        }

        public Builder classification(String classification) {
            this.classification = classification;
            return this;
        }

    }
}
