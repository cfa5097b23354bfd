/*
 * Turns an activity-center Activity that carries camera event data into a CameraMediaData for the
 * player screen, and answers two checks on such activities. buildMediaData and
 * isCloudVideoUnavailable both first call isCameraEvent, then read the same cloud-storage flag
 * from the CameraEventData, where a missing flag counts as false. buildMediaData also passes the
 * video, stream and snapshot URLs through ActivityEventHelper.appendToken with the caller's access
 * token.
 */
package com.jaltatia.hellotp.features.device.camera.mediaplayer;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.midetec.common.media.Image;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.common.utils.Utils;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.data.CameraEventData;

public class CameraMediaFactory {

    /**
     * True only when the activity has an event, a device, and event data that is a
     * CameraEventData; callers rely on this before casting the data.
     */
    public static boolean isCameraEvent(Activity activity) {
        if (activity.getEvent() == null) {
            return false;
        }

        if (activity.getDevice() == null) {
            return false;
        }

        if (!(activity.getEvent().getData() instanceof CameraEventData)) {
            return false;
        }

        if (activity.getDevice() == null) {
            return false;
        }

        return true;
    }

    /**
     * Returns null for non-camera activities; otherwise it expects the event data to carry both a
     * video and a snapshot.
     */
    public static CameraMediaData buildMediaData(Activity activity, String accessToken) {
        if (!isCameraEvent(activity)) {
            return null;
        }

        CameraEventData data = (CameraEventData) activity.getEvent().getData();
        final boolean isCloudStorageEnabled = Utils.get(data.getCloudStorageEnabled(), false);

        Video video = data.getVideo();
        final String streamUrl = ActivityEventHelper.appendToken(video.getStreamUrl(), accessToken);
        final String url = ActivityEventHelper.appendToken(video.getUrl(), accessToken);
        // The tokened URLs are set back onto the Video and Image objects taken from the event
        // data, and those same objects go into the result.
        video.setStreamUrl(streamUrl);
        video.setUrl(url);

        Image snapshot = data.getSnapshot();
        final String snapshotUrl = ActivityEventHelper.appendToken(snapshot.getUrl(),
                                                                   accessToken);
        snapshot.setUrl(snapshotUrl);

        return CameraMediaData
                .builder()
                .deviceId(activity.getDevice().getDeviceId())
                .deviceAlias(activity.getDevice().getDeviceAlias())
                .eventId(activity.getEvent().getId())
                .timestamp(activity.getEvent().getTimestamp())
                .video(video)
                .snapshot(snapshot)
                .activityId(activity.getId())
                .mediaType(isCloudStorageEnabled ? CameraMediaData.MediaType.VIDEO : CameraMediaData.MediaType.SNAP_SHOT)
                .build();
    }

    /**
     * False for any non-camera activity; true only when cloud storage is on and the video's status
     * is not_available.
     */
    public static boolean isCloudVideoUnavailable(Activity activity){
        if (!isCameraEvent(activity)) {
            return false;
        }

        CameraEventData data = (CameraEventData) activity.getEvent().getData();
        final boolean isCloudStorageEnabled = Utils.get(data.getCloudStorageEnabled(), false);
        Media video = data.getVideo();

        return isCloudStorageEnabled && video.getStatus() == Media.Status.not_available;
    }
}
