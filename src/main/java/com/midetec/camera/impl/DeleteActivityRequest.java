/*
 * Names which activity of a device and account to remove: a list of event ids or everything, and
 * whether snapshots and video go with it. It is filled through plain setters or through with*
 * methods that call those setters and return this same instance for chaining. The two content
 * flags read as true unless they were set to false.
 */
package com.midetec.camera.impl;

import com.midetec.iot.common.Request;

import java.util.List;

import org.apache.commons.lang.BooleanUtils;

/**
 * Request to delete camera activity
 */
public class DeleteActivityRequest extends Request {

    private Long accountId;

    private Boolean deleteAll;

    private Boolean deleteSnapshot;

    private Boolean deleteVideo;

    private String deviceId;

    private List<String> events;
    public Long getAccountId() {
        return this.accountId;
    }

    /**
     * Returned as stored, so it may be null when never set, unlike the two flags below.
     */
    public Boolean getDeleteAll() {
        return this.deleteAll;
    }

    /**
     * BooleanUtils.isNotFalse turns null and TRUE into true and only FALSE into false: a request
     * that never set deleteSnapshot reports true. The same rule applies to getDeleteVideo.
     */
    public Boolean getDeleteSnapshot() {
        return BooleanUtils.isNotFalse(this.deleteSnapshot);
    }

    public Boolean getDeleteVideo() {
        return BooleanUtils.isNotFalse(this.deleteVideo);
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Returns the stored list itself; it is null until set.
     */
    public List<String> getEvents() {
        return this.events;
    }

    @Override
    public String getMethod() {
        return "deleteActivity";
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setDeleteAll(Boolean deleteAll) {
        this.deleteAll = deleteAll;
    }

    public void setDeleteSnapshot(Boolean deleteSnapshot) {
        this.deleteSnapshot = deleteSnapshot;
    }

    public void setDeleteVideo(Boolean deleteVideo) {
        this.deleteVideo = deleteVideo;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setEvents(List<String> events) {
        this.events = events;
    }

    /**
     * Each with* method changes this object instead of creating a copy, so chained calls all act
     * on the one request.
     */
    public DeleteActivityRequest withAccountId(Long accountId) {
        this.setAccountId(accountId);
        return this;
    }

    public DeleteActivityRequest withDeleteAll(Boolean deleteAll) {
        this.setDeleteAll(deleteAll);
        return this;
    }

    public DeleteActivityRequest withDeleteSnapshot(Boolean deleteSnapshot) {
        this.setDeleteSnapshot(deleteSnapshot);
        return this;
    }

    public DeleteActivityRequest withDeleteVideo(Boolean deleteVideo) {
        this.setDeleteVideo(deleteVideo);
        return this;
    }

    public DeleteActivityRequest withDeviceId(String deviceId) {
        this.setDeviceId(deviceId);
        return this;
    }

    public DeleteActivityRequest withEvents(List<String> events) {
        this.setEvents(events);
        return this;
    }
}
