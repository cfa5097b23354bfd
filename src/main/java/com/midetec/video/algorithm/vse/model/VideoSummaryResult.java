/*
 * Carries the outcome of a video summary job: status, a numeric code and message, URLs of the
 * produced video and image, a summary text, and three Long times. Every field is a nullable
 * wrapper with a plain getter and setter, so values never set read back as null.
 */
package com.midetec.video.algorithm.vse.model;

public class VideoSummaryResult {
    private String status;
    /**
     * Integer here, while TplinkVideoAnalyticsResult keeps its code as a String, so code handling
     * cannot be shared directly between the two.
     */
    private Integer code;
    private String message;
    private String videoURL;
    private String imageURL;
    private String summary;
    /**
     * Long wrappers with no unit fixed in this class; unboxing a null one into long throws
     * NullPointerException.
     */
    private Long expiresAt;
    private Long startedAt;
    private Long finishedAt;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Long getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(Long expiresAt) {
        this.expiresAt = expiresAt;
    }

    public Long getStartedAt() {
        return startedAt;
    }

    public void setStartedAt(Long startedAt) {
        this.startedAt = startedAt;
    }

    public Long getFinishedAt() {
        return finishedAt;
    }

    public void setFinishedAt(Long finishedAt) {
        this.finishedAt = finishedAt;
    }
}
