/*
 * Holds a detection list with its snapshot flag, plus an enabled flag, a count and a timestamp,
 * all set once through a constructor.
 */
package model;

import com.jaltatia.libtapocameranetwork.model.DetectionList;

import java.util.ArrayList;
import java.util.List;

public class DetectionState {
    private DetectionList detections;
    private boolean enabled;
    private int count;
    private long timestamp;

    /**
     * Defaults to an empty list with the snapshot flag false, while count and timestamp stay 0.
     */
    public DetectionState() {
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

    /**
     * snapshotEnabled becomes the Boolean inside DetectionList and is separate from enabled; the
     * caller's list is passed on as given.
     */
    public DetectionState(List detectionList, boolean snapshotEnabled, boolean enabled, int count, long timestamp) {
        this.detections = new DetectionList(Boolean.valueOf(snapshotEnabled), detectionList);
        this.enabled = enabled;
        this.count = count;
        this.timestamp = timestamp;
    }
}
