/*
 * Analytics settings for a job, nested in VAEJobRequest and holding a ClassificationOptions block.
 * Each setting is a nullable field with a plain getter and setter, with no defaults and no
 * validation, so a setting left unset stays null. The boxed Integer fields are null rather than
 * zero when unset, so unboxing one without a check throws NullPointerException.
 */
package com.midetec.video.algorithm.vae.model;

public class VideoAnalyticsOptions {

    /**
     * Kept as a String, so its format is whatever producer and consumer agree on; nothing here
     * parses it.
     */
    private String startTimestamp;
    private String processMode;
    /**
     * singleEvent through drawBboxes are typed as String, so the values they accept are neither
     * constrained nor checked by this class.
     */
    private String singleEvent;
    private String extendedOutput;
    private String showObjects;
    /**
     * noMotionDuration and healthCheckInterval are Integers with no unit stated here.
     */
    private Integer noMotionDuration;
    private String compression;
    private String eventImages;
    private String cropEventImages;
    private String drawBboxes;
    private String sceneType;
    private String cameraView;
    /**
     * The four size limits are separate Integers; nothing here checks that a minimum is not larger
     * than its maximum.
     */
    private Integer minWidth;
    private Integer minHeight;
    private Integer maxWidth;
    private Integer maxHeight;
    private Integer sensitivity;
    private String fgMode;
    /**
     * Held by reference: getClassification returns the same object that was set.
     */
    private ClassificationOptions classification;
    /**
     * The accessors are named getLeftremoved and setLeftremoved, so the JavaBeans property name is
     * leftremoved while the field is leftRemoved. Mapping by accessors and mapping by fields
     * therefore yield different keys.
     */
    private String leftRemoved;
    private Integer healthCheckInterval;

    private String useStreamTime;
    private Integer debugLevel;

    /**
     * Separate from VAEJobRequest's own streamUrl; the two are set and read independently.
     */
    private String streamUrl;

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getProcessMode() {
        return processMode;
    }

    public void setProcessMode(String processMode) {
        this.processMode = processMode;
    }

    public String getSingleEvent() {
        return singleEvent;
    }

    public void setSingleEvent(String singleEvent) {
        this.singleEvent = singleEvent;
    }

    public String getExtendedOutput() {
        return extendedOutput;
    }

    public void setExtendedOutput(String extendedOutput) {
        this.extendedOutput = extendedOutput;
    }

    public String getShowObjects() {
        return showObjects;
    }

    public void setShowObjects(String showObjects) {
        this.showObjects = showObjects;
    }

    public Integer getNoMotionDuration() {
        return noMotionDuration;
    }

    public void setNoMotionDuration(Integer noMotionDuration) {
        this.noMotionDuration = noMotionDuration;
    }

    public String getCompression() {
        return compression;
    }

    public void setCompression(String compression) {
        this.compression = compression;
    }

    public String getEventImages() {
        return eventImages;
    }

    public void setEventImages(String eventImages) {
        this.eventImages = eventImages;
    }

    public String getCropEventImages() {
        return cropEventImages;
    }

    public void setCropEventImages(String cropEventImages) {
        this.cropEventImages = cropEventImages;
    }

    public String getDrawBboxes() {
        return drawBboxes;
    }

    public void setDrawBboxes(String drawBboxes) {
        this.drawBboxes = drawBboxes;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public String getCameraView() {
        return cameraView;
    }

    public void setCameraView(String cameraView) {
        this.cameraView = cameraView;
    }

    public Integer getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(Integer minWidth) {
        this.minWidth = minWidth;
    }

    public Integer getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(Integer minHeight) {
        this.minHeight = minHeight;
    }

    public Integer getMaxWidth() {
        return maxWidth;
    }

    public void setMaxWidth(Integer maxWidth) {
        this.maxWidth = maxWidth;
    }

    public Integer getMaxHeight() {
        return maxHeight;
    }

    public void setMaxHeight(Integer maxHeight) {
        this.maxHeight = maxHeight;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(Integer sensitivity) {
        this.sensitivity = sensitivity;
    }

    public String getFgMode() {
        return fgMode;
    }

    public void setFgMode(String fgMode) {
        this.fgMode = fgMode;
    }

    public ClassificationOptions getClassification() {
        return classification;
    }

    public void setClassification(ClassificationOptions classification) {
        this.classification = classification;
    }

    public String getLeftremoved() {
        return leftRemoved;
    }

    public void setLeftremoved(String leftRemoved) {
        this.leftRemoved = leftRemoved;
    }

    public Integer getHealthCheckInterval() {
        return healthCheckInterval;
    }

    public void setHealthCheckInterval(Integer healthCheckInterval) {
        this.healthCheckInterval = healthCheckInterval;
    }

    public String getUseStreamTime() {
        return useStreamTime;
    }

    public void setUseStreamTime(String useStreamTime) {
        this.useStreamTime = useStreamTime;
    }

    public Integer getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(Integer debugLevel) {
        this.debugLevel = debugLevel;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public static final class VideoAnalyticsOptionsBuilder {
        private VideoAnalyticsOptionsBuilder() {
        }
    }
}
