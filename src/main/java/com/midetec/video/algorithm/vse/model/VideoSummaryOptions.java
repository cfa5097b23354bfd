/*
 * Holds the tuning options for a video summary run as nullable boxed values, so an unset option
 * stays null rather than reading as zero. Settings such as timestamp overlay, scaling and
 * background learning are Integers, not booleans, and no setter here checks the range of any
 * value.
 */
package com.midetec.video.algorithm.vse.model;

import java.util.Map;

public class VideoSummaryOptions {
    /**
     * Boxed Integer: null means no value was given, and unboxing it into int would throw
     * NullPointerException.
     */
    private Integer compression;
    private Integer playbackSpeed;
    /**
     * This and objMinHeight are set independently; nothing requires both to be present or
     * positive.
     */
    private Integer objMinWidth;
    private Integer objMinHeight;
    /**
     * Integer flag rather than boolean, so values other than 0 and 1 are stored as well; the class
     * gives none of them a meaning.
     */
    private Integer enableTimestampOverlay;
    private Integer timestampPosition;
    /**
     * Free-form string; no pattern is validated when it is set.
     */
    private String timestampFormat;
    /**
     * The map passed to setFilelist is stored by reference and returned as is, so later changes by
     * whoever holds it show through here.
     */
    private Map<String, String> filelist;
    private Integer minimumDuration;
    /**
     * Integer flag like enableTimestampOverlay; null means the caller supplied nothing.
     */
    private Integer doScaling;
    private Integer continuousBGLearning;
    /**
     * Stored without a range check; any integer, including negative, is accepted.
     */
    private Integer debugLevel;

    public Integer getCompression() {
        return compression;
    }

    public void setCompression(Integer compression) {
        this.compression = compression;
    }

    public Integer getPlaybackSpeed() {
        return playbackSpeed;
    }

    public void setPlaybackSpeed(Integer playbackSpeed) {
        this.playbackSpeed = playbackSpeed;
    }

    public Integer getObjMinWidth() {
        return objMinWidth;
    }

    public void setObjMinWidth(Integer objMinWidth) {
        this.objMinWidth = objMinWidth;
    }

    public Integer getObjMinHeight() {
        return objMinHeight;
    }

    public void setObjMinHeight(Integer objMinHeight) {
        this.objMinHeight = objMinHeight;
    }

    public Integer getEnableTimestampOverlay() {
        return enableTimestampOverlay;
    }

    public void setEnableTimestampOverlay(Integer enableTimestampOverlay) {
        this.enableTimestampOverlay = enableTimestampOverlay;
    }

    public Integer getTimestampPosition() {
        return timestampPosition;
    }

    public void setTimestampPosition(Integer timestampPosition) {
        this.timestampPosition = timestampPosition;
    }

    public String getTimestampFormat() {
        return timestampFormat;
    }

    public void setTimestampFormat(String timestampFormat) {
        this.timestampFormat = timestampFormat;
    }

    public Map<String, String> getFilelist() {
        return filelist;
    }

    public void setFilelist(Map<String, String> filelist) {
        this.filelist = filelist;
    }

    public Integer getMinimumDuration() {
        return minimumDuration;
    }

    public void setMinimumDuration(Integer minimumDuration) {
        this.minimumDuration = minimumDuration;
    }

    public Integer getDoScaling() {
        return doScaling;
    }

    public void setDoScaling(Integer doScaling) {
        this.doScaling = doScaling;
    }

    public Integer getContinuousBGLearning() {
        return continuousBGLearning;
    }

    public void setContinuousBGLearning(Integer continuousBGLearning) {
        this.continuousBGLearning = continuousBGLearning;
    }

    public Integer getDebugLevel() {
        return debugLevel;
    }

    public void setDebugLevel(Integer debugLevel) {
        this.debugLevel = debugLevel;
    }

    public static final class VideoSummaryOptionsBuilder {
        private VideoSummaryOptionsBuilder() {
        }

    }
}
