/*
 * Notification contract for motion and sound activity. When the message extractor reports that a
 * snapshot will be included, it switches to the "ActivitySnapshot" category and attaches the
 * event's snapshot image.
 */
package com.midetec.activitycenter.notifications;

import com.midetec.common.media.Image;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.EventData;
import com.midetec.iot.events.data.VideoSummaryEventData;

import java.util.ArrayList;
import java.util.List;

public class MotionSoundNotificationContract extends DefaultActivityNotificationContract {

    /**
     * Falls back to the inherited category whenever no snapshot is expected.
     */
    @Override
    public String getCategory() {
        boolean willContainSnapshot = message.extractor().willContainSnapshot();
        if (!willContainSnapshot){
            return super.getCategory();
        }
        return "ActivitySnapshot";
    }


    /**
     * Returns null rather than an empty list when no snapshot is expected, or when the event, its
     * data or the snapshot is missing. Only CameraEventData and VideoSummaryEventData are checked
     * for a snapshot. The list holds a single clone of the snapshot.
     */
    @Override
    public List<Image> getImages() {
        List<Image> images = null;
        boolean willContainSnapshot = message.extractor().willContainSnapshot();
        if (willContainSnapshot){
            SimpleEvent event = activity.getEvent();
            if (event != null) {
                EventData data = event.getData();
                if (data != null) {
                    Image snapshot = null;
                    if (data instanceof CameraEventData) {
                        snapshot = ((CameraEventData) data).getSnapshot();
                    } else if (data instanceof VideoSummaryEventData) {
                        snapshot = ((VideoSummaryEventData) data).getSnapshot();
                    }
                    if (snapshot != null) {
                        images = new ArrayList<>();
                        images.add(snapshot.clone());
                    }
                }
            }
        }
        return images;
    }
}
