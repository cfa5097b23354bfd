/*
 * Turns a camera activity into a selectable clip list item. isValidActivity extends the base check
 * by requiring a device, CameraEventData, a snapshot and a video. buildClipItem reruns that check
 * and returns null on failure. Otherwise it copies ids, timestamp, media fields, trigger type,
 * deleted type and child thumbnails onto the model, then applies the base intelligence filter.
 */
package activity.event;

import com.jaltatia.hellotp.features.activityevent.helper.parsers.CameraClipParser;
import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.common.utils.Utils;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.VideoSummaryEventData;

import app.dormenex.ui.SelectableClipItemViewModel;
import app.event2.ActivityEventItem;

public class CameraClipActivityParser extends CameraClipParser {

    /**
     * Because validity is checked first, the device, the CameraEventData cast, the snapshot and
     * the video used below are all present.
     */
    private SelectableClipItemViewModel buildClipItem(Activity activity) {
        if (!isValidActivity(activity)) {
            return null;
        }
        SimpleEvent event = activity.getEvent();
        SelectableClipItemViewModel model = new SelectableClipItemViewModel(activity.getId(), event.getId(), event.getTimestamp());
        model.setFileName(activity.getDevice().getDeviceId());
        model.setDownloadUrl(activity.getDevice().getDeviceAlias());
        Media media = extractSnapshot(event.getData());
        Video video = extractVideo(event.getData());
        CameraEventData data = (CameraEventData) event.getData();
        model.setUploadStatus(media.getStatus());
        model.setRecordStatus(video.getStatus());
        model.setPreviewUrl(video.getUrl());
        model.setAnchorTime(video.getDuration());
        model.setImageUrl(video.getStreamUrl());
        model.setVideoUrl(media.getUrl());
        // A clip starts selected only when cloud storage is not enabled for the event; false is
        // the default passed for the flag.
        boolean cloudStorageEnabled = Utils.get(data.getCloudStorageEnabled(), false);
        model.setSelected(!cloudStorageEnabled);
        CameraClipItemViewModel.TriggerType type = CameraClipItemViewModel.triggerTypeFromName(activity.getEvent().getName());
        // Event names that map to no trigger type fall back to MOTION.
        if (type == null) {
            type = CameraClipItemViewModel.TriggerType.MOTION;
        }
        model.setTriggerType(type);
        // The deleted type is set only when the video carries a status code; otherwise the model
        // keeps its default.
        if (video.getStatusCode() != null) {
            model.setDeletedType(CameraClipItemViewModel.deletedTypeFromCode(video.getStatusCode()));
        }
        model.setThumbnails(toClipItems(activity.getChildActivities()));
        applyIntelligenceFilter(model);
        return model;
    }

    /**
     * Returns null for any data type other than camera or video summary data, and isValidActivity
     * uses that null to reject the activity.
     */
    private Video extractVideo(EventData data) {
        if (data instanceof CameraEventData) {
            return ((CameraEventData) data).getVideo();
        }
        if (data instanceof VideoSummaryEventData) {
            return ((VideoSummaryEventData) data).getVideo();
        }
        return null;
    }

    @Override
    public ActivityEventItem createViewModel(Activity item) {
        return buildClipItem(item);
    }

    @Override
    public boolean isValidActivity(Activity item) {
        if (!super.isValidActivity(item)) {
            return false;
        }
        if (item.getDevice() == null) {
            return false;
        }
        // This check runs before the extract calls, so VideoSummaryEventData, which extractVideo
        // accepts, still fails validation here.
        if (!(item.getEvent().getData() instanceof CameraEventData)) {
            return false;
        }
        if (extractSnapshot(item.getEvent().getData()) == null) {
            return false;
        }
        return extractVideo(item.getEvent().getData()) != null;
    }
}
