/*
 * Holds one camera clip as an activity list item. The constructor fixes the media id, camera id
 * and timestamp, and all other data is filled in afterwards through plain setters. The two static
 * helpers turn a raw integer code or trigger name into the enums, returning null for anything they
 * do not match, so callers must allow a null trigger or deleted type. The ActivityEventItem
 * methods are answered from the clip's own fields rather than from separate event state.
 */
package com.jaltatia.hellotp.features.activityevent.list.items;

import com.midetec.common.media.Media;
import com.midetec.iot.context.DeviceContextImpl;

import java.util.List;

import app.event2.ActivityEventItem;

public class CameraClipItemViewModel implements ActivityEventItem {
    /**
     * Each constant is produced only by triggerTypeFromName, except when set directly through
     * setTriggerType.
     */
    public enum TriggerType {
        SOUND, MOTION, MANUAL_RECORDING, VIDEO_SUMMERY, PERSON, BABY_CRY, RING
    }

    /**
     * Produced from integer codes 1 to 3 by deletedTypeFromCode.
     */
    public enum DeletedType {
        USER_TRIGGERED, EXPIRED, OUT_OF_STORAGE
    }

    private String mediaIdHolder;
    private String cameraIdHolder;

    private long timestamp;
    private String fileName;

    private boolean selected;
    private boolean favorite;
    private boolean editMode;

    private List thumbnails;

    private String videoUrl;
    private String imageUrl;

    private String previewUrl;
    private String downloadUrl;

    private TriggerType triggerType;
    private DeletedType deletedType;

    private Media.Status recordStatus;
    private Media.Status uploadStatus;

    private DeviceContextImpl deviceContext;

    private List relatedClips;

    /**
     * Only these three values are set at construction; every other field stays null, false or
     * unset until its setter is called.
     */
    public CameraClipItemViewModel(String mediaId, String cameraId, long timestamp) {
        this.timestamp = timestamp;
        this.mediaIdHolder = mediaId;
        this.cameraIdHolder = cameraId;
    }

    /**
     * Maps codes 1, 2 and 3 in that order, for example 2 gives EXPIRED; zero, negative or any
     * other code returns null rather than throwing.
     */
    public static DeletedType deletedTypeFromCode(int reason) {
        switch (reason) {
            case 1:
                return DeletedType.USER_TRIGGERED;
            case 2:
                return DeletedType.EXPIRED;
            case 3:
                return DeletedType.OUT_OF_STORAGE;
            default:
                return null;
        }
    }

    /**
     * Compares ignoring case, so "motion_triggered" also gives MOTION; the name VIDEO_SUMMARY maps
     * to the constant VIDEO_SUMMERY. A null or unmatched name fails every equalsIgnoreCase check
     * and returns null.
     */
    public static TriggerType triggerTypeFromName(String triggerName) {
        if ("MOTION_TRIGGERED".equalsIgnoreCase(triggerName)) {
            return TriggerType.MOTION;
        } else if ("SOUND_TRIGGERED".equalsIgnoreCase(triggerName)) {
            return TriggerType.SOUND;
        } else if ("MANUAL_RECORDING".equalsIgnoreCase(triggerName)) {
            return TriggerType.MANUAL_RECORDING;
        } else if ("VIDEO_SUMMARY".equalsIgnoreCase(triggerName)) {
            return TriggerType.VIDEO_SUMMERY;
        } else if ("PERSON_DETECTED".equalsIgnoreCase(triggerName)) {
            return TriggerType.PERSON;
        } else if ("BABY_CRY_DETECTED".equalsIgnoreCase(triggerName)) {
            return TriggerType.BABY_CRY;
        } else if ("RING".equalsIgnoreCase(triggerName)) {
            return TriggerType.RING;
        }
        return null;
    }

    public List getThumbnails() {
        return thumbnails;
    }

    /**
     * The handled state is stored in the selected field, so isHandled reads back exactly the last
     * value passed here.
     */
    @Override
    public void setHandled(boolean selected) {
        this.selected = selected;
    }

    @Override
    public boolean isHandled() {
        return this.selected;
    }

    /**
     * Backed by the editMode field, which setDismissed writes.
     */
    @Override
    public boolean isDismissed() {
        return this.editMode;
    }

    @Override
    public void setDismissed(boolean isDismissed) {
        this.editMode = isDismissed;
    }

    /**
     * Returns the camera id given to the constructor, while getSystemInfoId returns the media id.
     */
    @Override
    public String getEventId() {
        return this.cameraIdHolder;
    }

    @Override
    public String getSystemInfoId() {
        return this.mediaIdHolder;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public DeviceContextImpl getDeviceContext() {
        return deviceContext;
    }

    public String getFileName() {
        return fileName;
    }

    public Media.Status getUploadStatus() {
        return uploadStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    public DeletedType getDeletedType() {
        return deletedType;
    }

    public Media.Status getRecordStatus() {
        return recordStatus;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setThumbnails(List thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public void setDeletedType(DeletedType deletedType) {
        this.deletedType = deletedType;
    }

    public void setDeviceContext(DeviceContextImpl deviceContext) {
        this.deviceContext = deviceContext;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setUploadStatus(Media.Status status) {
        this.uploadStatus = status;
    }

    public void setRecordStatus(Media.Status status) {
        this.recordStatus = status;
    }

    public void setRelatedClips(List relatedClips) {
        this.relatedClips = relatedClips;
    }
}
