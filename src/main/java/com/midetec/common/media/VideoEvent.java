/*
 * VideoEvent is a plain data holder for one event on a video: identifiers, a timestamp, a type, a
 * classification, a list of integer positions and an Image snapshot. It has no logic of its own.
 * Instances are assembled through VideoEventBuilder, reached either from VideoEvent.builder or
 * VideoEventBuilder.aVideoEvent, each of which returns a fresh builder.
 */
package com.midetec.common.media;

import java.util.List;

public class VideoEvent {

    private String objectId;

    /**
     * The list reference given to the setter or builder is stored as is, so later changes to that
     * list show through this event.
     */
    private List<Integer> position;

    private String id;

    private Long timestamp;

    private String type;

    private String classification;

    /**
     * An embedded Image rather than an identifier; it is stored without cloning, so it stays
     * shared with whoever supplied it.
     */
    private Image snapshot;


    public static VideoEventBuilder builder(){
        return new VideoEventBuilder();
    }

    public String getClassification() {
        return classification;
    }

    public String getId() {
        return id;
    }

    public String getObjectId() {
        return objectId;
    }

    public List<Integer> getPosition() {
        return position;
    }

    public Image getSnapshot() {
        return snapshot;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public String getType() {
        return type;
    }



    public void setClassification(String classification) {
        this.classification = classification;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setPosition(List<Integer> position) {
        this.position = position;
    }

    public void setSnapshot(Image snapshot) {
        this.snapshot = snapshot;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
    public void setType(String type) {
        this.type = type;
    }


    /**
     * Collects values in its own fields and copies all seven onto a new VideoEvent only when build
     * runs, so one builder can produce several events, and those events share the same position
     * list and snapshot objects.
     */
    public static final class VideoEventBuilder {
        private String classification;
        private String id;
        private String objectId;
        private List<Integer> position;
        private Image snapshot;
        private Long timestamp;
        private String type;

        private VideoEventBuilder() {
        }
        /**
         * Equivalent to VideoEvent.builder; both construct a new builder with every field null.
         */
        public static VideoEventBuilder aVideoEvent() {
            return new VideoEventBuilder();
        }

        public VideoEvent build() {
            VideoEvent videoEvent = new VideoEvent();
            videoEvent.setId(id);
            videoEvent.setTimestamp(timestamp);
            videoEvent.setType(type);
            videoEvent.setObjectId(objectId);
            videoEvent.setPosition(position);
            videoEvent.setSnapshot(snapshot);
            videoEvent.setClassification(classification);
            return videoEvent;
        }

        public VideoEventBuilder classification(String classification) {
            this.classification = classification;
            return this;
        }

        public VideoEventBuilder id(String id) {
            this.id = id;
            return this;
        }

        public VideoEventBuilder objectId(String objectId) {
            this.objectId = objectId;
            return this;
        }

        public VideoEventBuilder position(List<Integer> position) {
            this.position = position;
            return this;
        }

        public VideoEventBuilder snapshot(Image snapshot) {
            this.snapshot = snapshot;
            return this;
        }

        public VideoEventBuilder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public VideoEventBuilder type(String type) {
            this.type = type;
            return this;
        }



    }
}
