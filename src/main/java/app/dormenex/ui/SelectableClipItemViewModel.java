package app.dormenex.ui;

import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import com.midetec.common.media.Media;

public class SelectableClipItemViewModel extends CameraClipItemViewModel {

    /**
     * New items start selected; callers must clear this explicitly to exclude one.
     */
    private boolean selected = true;
    /**
     * Null means no anchor has been set; boxed so absence stays distinct from zero.
     */
    private Long anchorTime;

    public SelectableClipItemViewModel(String eventId, String clipId, long timestamp) {
        super(eventId, clipId, timestamp);
    }

    public Long getAnchorTime() {
        return anchorTime;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setAnchorTime(Long anchorTime) {
        this.anchorTime = anchorTime;
    }

    /**
     * The ids and media fields below read where CameraClipActivityParser stores them: the
     * activity id as the first constructor argument, the device id as the file name, the snapshot
     * under the video URL and upload status, the video under the record status, stream (image)
     * URL and anchor time, and snapshot-only (no cloud storage) as the selected flag.
     */
    public String getActivityId() {
        return getSystemInfoId();
    }

    public String getClipId() {
        return getEventId();
    }

    public String getDeviceId() {
        return getFileName();
    }

    public String getSnapshotUrl() {
        return getVideoUrl();
    }

    public Media.Status getSnapshotStatus() {
        return getUploadStatus();
    }

    public String getStreamUrl() {
        return getImageUrl();
    }

    public Media.Status getVideoStatus() {
        return getRecordStatus();
    }

    public Long getDuration() {
        return anchorTime;
    }

    public boolean isSnapshot() {
        return selected;
    }
}
