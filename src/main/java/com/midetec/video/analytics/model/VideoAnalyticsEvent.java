/*
 * A mutable record of one video analytics event. It holds identifiers, a type and classification,
 * a position list, a source, a video time, and an image key, URL and size. It is created through
 * setters or through the nested builder, whose build() copies each builder field into a new event.
 * Because the fields are protected, subclasses and classes in this package can read them directly,
 * bypassing the getters.
 */
package com.midetec.video.analytics.model;

import java.util.List;

public class VideoAnalyticsEvent {
    /**
     * A value for the source field. Nothing in this class assigns it automatically; it applies
     * only when a caller passes it to setSource or source().
     */
    public static final String SOURCE_INTELLIVISION = "intellivision";
    protected String classification;
    protected String eventId;
    protected String eventType;
    protected String id;
    protected String imageKey;
    /**
     * A boxed Long that stays null when no size was given. The builder fills it from snapshotSize.
     */
    protected Long imageSize;
    /**
     * The builder fills this from snapshotUrl, not from a method named imageUrl.
     */
    protected String imageUrl;
    protected String objectId;
    /**
     * Stores the caller's list reference, so the event and the caller share one list.
     */
    protected List<Integer> position;
    protected String source;
    /**
     * A boxed Long, so only whole units are held, and null when never set.
     */
    protected Long videoTime;

    /**
     * Returns a new builder each call, the same as
     * VideoAnalyticsEventBuilder.aVideoAnalyticsEvent().
     */
    public static VideoAnalyticsEventBuilder builder() {
        return new VideoAnalyticsEventBuilder();
    }

    public String getClassification() {
        return classification;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventType() {
        return eventType;
    }

    public String getId() {
        return id;
    }

    public String getImageKey() {
        return imageKey;
    }

    public Long getImageSize() {
        return imageSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getObjectId() {
        return objectId;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public String getSource() {
        return source;
    }

    public Long getVideoTime() {
        return videoTime;
    }

    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageKey(String imageKey) {
        this.imageKey = imageKey;
    }

    public void setImageSize(Long imageSize) {
        this.imageSize = imageSize;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setVideoTime(Long videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * A fluent builder in which each method stores one value and returns the builder. The builder
     * names two values differently from the event. For example,
     * builder().snapshotUrl("u").snapshotSize(10L).build() yields an event whose imageUrl is "u"
     * and imageSize is 10.
     */
    public static final class VideoAnalyticsEventBuilder
    {
        protected String classification;
        protected String eventId;
        protected String eventType;
        protected String id;
        protected String imageKey;
        protected String objectId;
        protected List<Integer> position;
        /**
         * The only way to set imageSize through the builder, since the builder has no imageSize
         * method. build() copies it into imageSize.
         */
        protected Long snapshotSize;
        /**
         * Copied into imageUrl by build(); the builder has no imageUrl method.
         */
        protected String snapshotUrl;
        protected String source;
        protected Long videoTime;

        /**
         * Private, so instances come only from builder() or aVideoAnalyticsEvent().
         */
        private VideoAnalyticsEventBuilder() {
        }

        public static VideoAnalyticsEventBuilder aVideoAnalyticsEvent() {
            return new VideoAnalyticsEventBuilder();
        }

        /**
         * Creates a new event per call without checking that any field is set. The position list
         * is passed by reference, so events built from one builder share it.
         */
        public VideoAnalyticsEvent build() {
            VideoAnalyticsEvent videoAnalyticsEvent = new VideoAnalyticsEvent();
            videoAnalyticsEvent.setEventId(eventId);
            videoAnalyticsEvent.setSource(source);
            videoAnalyticsEvent.setImageKey(imageKey);
            videoAnalyticsEvent.setId(id);
            videoAnalyticsEvent.setVideoTime(videoTime);
            videoAnalyticsEvent.setEventType(eventType);
            videoAnalyticsEvent.setClassification(classification);
            videoAnalyticsEvent.setObjectId(objectId);
            videoAnalyticsEvent.setPosition(position);
            videoAnalyticsEvent.setImageSize(snapshotSize);
            videoAnalyticsEvent.setImageUrl(snapshotUrl);
            return videoAnalyticsEvent;
        }

        public VideoAnalyticsEventBuilder classification(String classification) {
            this.classification = classification;
            return this;
        }

        public VideoAnalyticsEventBuilder eventId(String eventId) {
            this.eventId = eventId;
            return this;
        }

        public VideoAnalyticsEventBuilder eventType(String eventType) {
            this.eventType = eventType;
            return this;
        }

        public VideoAnalyticsEventBuilder id(String id) {
            this.id = id;
            return this;
        }

        public VideoAnalyticsEventBuilder imageKey(String imageKey) {
            this.imageKey = imageKey;
            return this;
        }

        public VideoAnalyticsEventBuilder objectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public VideoAnalyticsEventBuilder position(List<Integer> position) {
            this.position = position;
            return this;
        }

        public VideoAnalyticsEventBuilder snapshotSize(Long snapshotSize) {
            this.snapshotSize = snapshotSize;
            return this;
        }

        public VideoAnalyticsEventBuilder snapshotUrl(String snapshotUrl) {
            this.snapshotUrl = snapshotUrl;
            return this;
        }

        public VideoAnalyticsEventBuilder source(String source) {
            this.source = source;
            return this;
        }

        public VideoAnalyticsEventBuilder videoTime(Long videoTime) {
            this.videoTime = videoTime;
            return this;
        }
    }
}
