/*
 * Carries the data for an "updateActivity" call as a mutable Request subclass: device and account
 * identity, event links, motion and label data, snapshot and video locations and sizes, and an
 * optional snapshot byte stream. Callers fill it either through plain setters or through the
 * with-methods, which call the matching setter and return the same instance so values can be
 * chained in one expression. No field is validated or defaulted, so every boxed field stays null
 * until set, and a consumer must treat null as "not supplied".
 */
package com.midetec.camera.impl;

import com.midetec.camera.model.ImageLabel;
import com.midetec.camera.model.MotionRegion;
import com.midetec.iot.common.Request;

import java.io.InputStream;

/**
 * Unlike some sibling requests, this class has no builder, so a new instance starts with every
 * field null and is changed in place.
 */
public class UpdateActivityRequest extends Request {
    private Long accountId;
    private String deviceId;
    private Long duration;
    private String eventId;
    private ImageLabel feedbackLabel;
    private MotionRegion motionRegion;
    private String parentEventId;
    private Long snapshotSize;
    /**
     * Only the stream reference is stored; nothing here opens, reads or closes it, so the caller
     * keeps ownership of its lifetime.
     */
    private InputStream snapshotStream;
    private String snapshotUrl;
    private Long streamSize;
    private String streamStatus;
    private String videoUrl;

    public Long getAccountId() {
        return accountId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getDuration() {
        return duration;
    }

    public String getEventId() {
        return eventId;
    }

    public ImageLabel getFeedbackLabel() {
        return feedbackLabel;
    }

    /**
     * Returns the same fixed operation name for every instance, whatever the field values are.
     */
    @Override
    public String getMethod() {
        return "updateActivity";
    }

    public MotionRegion getMotionRegion() {
        return motionRegion;
    }

    public String getParentEventId() {
        return parentEventId;
    }

    public Long getSnapshotSize() {
        return snapshotSize;
    }

    public InputStream getSnapshotStream() {
        return snapshotStream;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public Long getStreamSize() {
        return streamSize;
    }

    public String getStreamStatus() {
        return streamStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setAccountId(Long l) {
        this.accountId = l;
    }

    public void setDeviceId(String str) {
        this.deviceId = str;
    }

    public void setDuration(Long l) {
        this.duration = l;
    }

    public void setEventId(String str) {
        this.eventId = str;
    }

    public void setFeedbackLabel(ImageLabel imageLabel) {
        this.feedbackLabel = imageLabel;
    }

    public void setMotionRegion(MotionRegion motionRegion) {
        this.motionRegion = motionRegion;
    }

    public void setParentEventId(String str) {
        this.parentEventId = str;
    }

    public void setSnapshotSize(Long l) {
        this.snapshotSize = l;
    }

    public void setSnapshotStream(InputStream inputStream) {
        this.snapshotStream = inputStream;
    }

    public void setSnapshotUrl(String str) {
        this.snapshotUrl = str;
    }

    public void setStreamSize(Long l) {
        this.streamSize = l;
    }

    public void setStreamStatus(String str) {
        this.streamStatus = str;
    }

    public void setVideoUrl(String str) {
        this.videoUrl = str;
    }

    /**
     * Each with-method mutates this object and returns it rather than a copy, so in
     * req.withDeviceId("a").withDuration(5L), both values end up on req.
     */
    public UpdateActivityRequest withAccountId(Long l) {
        setAccountId(l);
        return this;
    }

    public UpdateActivityRequest withDeviceId(String str) {
        setDeviceId(str);
        return this;
    }

    public UpdateActivityRequest withDuration(Long l) {
        setDuration(l);
        return this;
    }

    public UpdateActivityRequest withEventId(String str) {
        setEventId(str);
        return this;
    }

    public UpdateActivityRequest withFeedbackLabel(ImageLabel imageLabel) {
        setFeedbackLabel(imageLabel);
        return this;
    }

    public UpdateActivityRequest withMotionRegion(MotionRegion region) {
        setMotionRegion(region);
        return this;
    }

    public UpdateActivityRequest withParentEventId(String str) {
        setParentEventId(str);
        return this;
    }

    public UpdateActivityRequest withSnapshotSize(Long l) {
        setSnapshotSize(l);
        return this;
    }

    /**
     * Chaining this only passes the stream reference along; nothing reads the stream, and nothing
     * checks it against the snapshot size.
     */
    public UpdateActivityRequest withSnapshotStream(InputStream inputStream) {
        setSnapshotStream(inputStream);
        return this;
    }

    public UpdateActivityRequest withSnapshotUrl(String str) {
        setSnapshotUrl(str);
        return this;
    }

    public UpdateActivityRequest withStreamSize(Long l) {
        setStreamSize(l);
        return this;
    }

    public UpdateActivityRequest withStreamStatus(String str) {
        setStreamStatus(str);
        return this;
    }

    public UpdateActivityRequest withVideoUrl(String str) {
        setVideoUrl(str);
        return this;
    }
}
