/*
 * Holds whether video analytics is enabled and which classification strings apply. The builder can
 * collect classifications one at a time, skipping nulls and repeats, or take a whole list at once.
 * build hands that list to the new setting without copying it.
 */
package com.midetec.notifications.model;

import com.midetec.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoAnalyticsSetting {

    public static Builder builder() {
        return new Builder();
    }

    private List<String> classifications;

    private Boolean enabled;

    public List<String> getClassifications() {
        return classifications;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setClassifications(List<String> classifications) {
        this.classifications = classifications;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public static final class Builder {
        private List<String> classifications;
        private Boolean enabled;

        private Builder() {
        }

        public VideoAnalyticsSetting build() {
            VideoAnalyticsSetting videoAnalyticsSetting = new VideoAnalyticsSetting();
            videoAnalyticsSetting.setEnabled(enabled);
            videoAnalyticsSetting.setClassifications(classifications);
            return videoAnalyticsSetting;
        }

        /**
         * Creates the list on first use, and after classifications(list) it adds into the caller's
         * list; calling it twice with "pet" stores "pet" once, and values are not checked against
         * VideoAnalyticsClassification.
         */
        public Builder classification(String classification) {
            if (Utils.isNull(classification))
                return this;
            if (Utils.isNull(classifications))
                classifications = new ArrayList<>();
            if (classifications.contains(classification))
                return this;
            classifications.add(classification);
            return this;
        }

        /**
         * A null list is ignored, so it cannot clear classifications already added, while a
         * non-null list replaces them.
         */
        public Builder classifications(List<String> classifications) {
            if (Utils.isNull(classifications))
                return this;

            this.classifications = classifications;
            return this;
        }

        public Builder enabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }
}
