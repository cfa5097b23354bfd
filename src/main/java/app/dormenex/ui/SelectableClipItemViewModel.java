package app.dormenex.ui;

import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;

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
}
