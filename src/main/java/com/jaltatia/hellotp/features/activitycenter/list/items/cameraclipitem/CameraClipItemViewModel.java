/*
 * Holds the display data for one camera clip in the activity list. Only the clip id, event id and
 * timestamp are fixed at construction; every other field is set later through setters and stays
 * null until then. The item view reads these values to choose its layout, dialogs and URLs, and
 * changes the statuses and deleted type itself when a clip is removed.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem;

import com.midetec.common.media.Media;

public class CameraClipItemViewModel implements com.jaltatia.hellotp.features.activitycenter.list.items.base.EventNotificationViewModel {

    /**
     * Chooses between the sound and motion message in the item view; any value other than SOUND,
     * including null, gets the motion text.
     */
    public enum TriggerType {
        SOUND,
        MOTION
    }

    /**
     * Reason a clip is gone; only USER_TRIGGERED together with a deleted video status switches the
     * item to its deleted layout.
     */
    public enum DeletedType {
        USER_TRIGGERED,
        EXPIRED,
        OUT_OF_STORAGE
    }

    private String clipId;

    private String eventId;

    private String deviceAlias;

    private String streamUrl;

    private String downloadUrl;

    private String snapshotUrl;

    /**
     * Event time in milliseconds since the epoch, compared with the current time for the
     * processing timeout and formatted into download file names.
     */
    private long timeStamp;

    private TriggerType triggerType;

    /**
     * The item view treats a null status as ready.
     */
    private Media.Status videoStatus;

    private Media.Status imageStatus;

    private String deviceId;

    private DeletedType deletedType;

    public CameraClipItemViewModel(String id, String eventId, long timestampMillis){
        this.timeStamp = timestampMillis;
        this.clipId = id;
        this.eventId = eventId;
    }

    /**
     * Timestamp from the constructor; no setter exists, so it never changes.
     */
    @Override
    public long getTimestamp() {
        return timeStamp;
    }

    public void setDeletedType(DeletedType videoDeletedType) {
        this.deletedType = videoDeletedType;
    }

    /**
     * Maps a numeric code to a deleted type: 1 to USER_TRIGGERED, 2 to EXPIRED, 3 to
     * OUT_OF_STORAGE. Any other code, such as 0, returns null, which the item view treats as
     * having no deletion label to set.
     */
    public static DeletedType fromStatusCode(int statusCode) {
        switch (statusCode) {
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

    public void setTriggerType(TriggerType triggerType) {
        this.triggerType = triggerType;
    }

    public void setVideoStatus(Media.Status videoStatus) {
        this.videoStatus = videoStatus;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getId() {
        return clipId;
    }

    public void setImageStatus(Media.Status imageStatus) {
        this.imageStatus = imageStatus;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setDeviceAlias(String deviceAlias) {
        this.deviceAlias = deviceAlias;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public TriggerType getTriggerType() {
        return triggerType;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public Media.Status getVideoStatus() {
        return videoStatus;
    }

    public DeletedType getDeletedType() {
        return deletedType;
    }
}
