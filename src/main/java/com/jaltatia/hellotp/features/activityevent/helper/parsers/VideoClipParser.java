/*
 * Turns camera clip and video summary events into CameraClipItemViewModel items. isValidActivity
 * accepts only CameraEventData or VideoSummaryEventData payloads that yield both a snapshot and a
 * video. createCameraClipItem then copies media status and URLs, the trigger type, the deletion
 * type, classifications, the favourite flag, the device context and child-activity thumbnails, and
 * finally runs applyIntelligenceFilter.
 */
package com.jaltatia.hellotp.features.activityevent.helper.parsers;

import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.VideoSummaryEventData;

import app.event2.ActivityEventItem;

public class VideoClipParser extends CameraClipParser {

    private CameraClipItemViewModel createCameraClipItem(final com.midetec.iot.activities.Activity activity) {
        // An invalid activity yields null, which createViewModel returns as it is.
        if (!isValidActivity(activity)) return null;

        final SimpleEvent simpleEvent = activity.getEvent();
        final CameraClipItemViewModel clipActivityItem = new CameraClipItemViewModel(activity.getId(), simpleEvent.getId(), simpleEvent.getTimestamp());

        clipActivityItem.setFileName(activity.getDevice().getDeviceId());
        clipActivityItem.setDownloadUrl(activity.getDevice().getDeviceAlias());

        // Both values are non-null here because isValidActivity rejected any activity where either
        // extraction failed, so the getters below need no null checks.
        final Media snapShot = extractSnapshot(simpleEvent.getData());
        final Video video = extractVideo(simpleEvent.getData());
        // Summary events pass validation with VideoSummaryEventData, so this is null for them.
        final CameraEventData cameraEventData = simpleEvent.getData() instanceof CameraEventData
                ? (CameraEventData) simpleEvent.getData() : null;
        clipActivityItem.setUploadStatus(snapShot.getStatus());
        clipActivityItem.setRecordStatus(video.getStatus());
        clipActivityItem.setPreviewUrl(video.getUrl());
        clipActivityItem.setImageUrl(video.getStreamUrl());
        clipActivityItem.setVideoUrl(snapShot.getUrl());

        // An event name that triggerTypeFromName cannot map falls back to MOTION, so every item
        // has a trigger type.
        final CameraClipItemViewModel.TriggerType triggerType = CameraClipItemViewModel.triggerTypeFromName(activity.getEvent().getName());
        clipActivityItem.setTriggerType(triggerType == null ? CameraClipItemViewModel.TriggerType.MOTION : triggerType);

        // The deleted type stays unset when the video has no status code.
        if (video.getStatusCode() != null) {
            clipActivityItem.setDeletedType(CameraClipItemViewModel.deletedTypeFromCode(video.getStatusCode()));
        }

        clipActivityItem.setRelatedClips(video.getClassifications());
        // True only for CameraEventData whose cloud-storage flag is explicitly false. A null flag
        // or summary data gives false.
        clipActivityItem.setFavorite(cameraEventData != null
                && cameraEventData.getCloudStorageEnabled() != null
                && !cameraEventData.getCloudStorageEnabled());

        clipActivityItem.setDeviceContext(activity.getDevice());

        clipActivityItem.setThumbnails(toClipItems(activity.getChildActivities()));

        // Runs last, after every field above has been filled in.
        applyIntelligenceFilter(clipActivityItem);
        return clipActivityItem;
    }

    /**
     * Returns null for any other payload type, including null data, because instanceof is false
     * for null.
     */
    private Video extractVideo(final EventData eventData) {
        if (eventData instanceof CameraEventData) {
            return ((CameraEventData)eventData).getVideo();
        } else if (eventData instanceof VideoSummaryEventData) {
            return ((VideoSummaryEventData)eventData).getVideo();
        }
        return null;
    }

    @Override
    public ActivityEventItem createViewModel(final Activity activity) {
        return createCameraClipItem(activity);
    }

    @Override
    public boolean isValidActivity(final com.midetec.iot.activities.Activity activity) {
        if (!super.isValidActivity(activity)) return false;
        if (activity.getDevice() == null) return false;
        // The type check comes before the extractions, so only the two supported payload types
        // reach them.
        if (!(activity.getEvent().getData() instanceof CameraEventData)
                && !(activity.getEvent().getData() instanceof VideoSummaryEventData))
            return false;
        if (extractSnapshot(activity.getEvent().getData()) == null) return false;
        if (extractVideo(activity.getEvent().getData()) == null) return false;

        return true;
    }

}
