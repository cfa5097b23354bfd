package model;

import com.jaltatia.libtapocameranetwork.model.DetectionList;

import java.util.ArrayList;
import java.util.List;

/**
 * Detection list plus an enabled flag, count and timestamp.
 */
public class DetectionState {
    private DetectionList detections;
    private boolean enabled;
    private int count;
    private long timestamp;

    public DetectionState() {
        // The default holds an empty detection list marked FALSE.
        this.detections = new DetectionList(Boolean.FALSE, new ArrayList());
        this.enabled = false;
    }

    public DetectionList getDetections() {
        return this.detections;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public DetectionState(List list, boolean z, boolean z2, int i, long j) {
        // z goes into the DetectionList, while z2 sets this object's enabled flag.
        this.detections = new DetectionList(Boolean.valueOf(z), list);
        this.enabled = z2;
        this.count = i;
        this.timestamp = j;
    }
}
