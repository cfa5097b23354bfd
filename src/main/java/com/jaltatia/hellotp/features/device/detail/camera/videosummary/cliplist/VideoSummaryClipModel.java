package com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.midetec.common.media.Video;
import com.midetec.common.media.VideoClassification;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.iot.events.data.EventData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Row model for one clip. A clip with no activity is drawn as an empty placeholder.
 */
public class VideoSummaryClipModel implements Serializable {

    private boolean selected;
    @Nullable
    private Activity activityEvent;
    private String eventId;

    /**
     * Five placeholder rows with no activity and no event id, so isViewModelListInEmptyState
     * reports true for them.
     */
    public static List<VideoSummaryClipModel> createViewModelsForEmptyView() {
        List<VideoSummaryClipModel> displayedClips = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            // first one starts off selected
            displayedClips.add(i == 0 ? Builder.create().setSelected(true).build() : Builder.create().build());
        }
        return displayedClips;
    }

    /**
     * Factory method to create a list of view models displayed in the video summary clip list.
     *
     * @param eventIds List of event ids, one view model per id
     * @param activityEvents List of events for which the clips will be accessed
     * @return List of view models
     */
    @Nullable
    public static List<VideoSummaryClipModel> createViewModelsWithData(List<String> eventIds,
            List<Activity> activityEvents) {

        // Returns null instead of a list when there are no events, even if ids are present, so
        // callers must handle null.
        if (activityEvents == null || activityEvents.isEmpty()) {
            return null;
        }

        List<VideoSummaryClipModel> displayedClips = new ArrayList<>();
        // One model per event id, paired by index. Ids beyond the end of activityEvents get a null
        // activity and show as placeholders, and extra activities are dropped.
        for (int i = 0; i < eventIds.size(); i++) {
            VideoSummaryClipModel clip;
            if (i < activityEvents.size()) {
                Activity activityEvent = activityEvents.get(i);
                clip = VideoSummaryClipModel.Builder.create().setActivity(activityEvent)
                        .setEventId(eventIds.get(i)).build();
            } else {
                clip = VideoSummaryClipModel.Builder.create().setActivity(null).setEventId(eventIds.get(i)).build();
            }
            displayedClips.add(clip);
        }

        return displayedClips;
    }

    @Nullable
    private Video getVideo() {
        // This assumes a non-null activity. On a placeholder it throws, so callers check
        // getActivityEvent first.
        EventData eventData = activityEvent.getEvent().getData();
        if (eventData instanceof CameraEventData) {
            return ((CameraEventData) eventData).getVideo();
        }
        return null;
    }

    /**
     * A list is empty only if no clip has either an activity or a non-empty event id. An empty
     * list also counts as empty.
     */
    public static boolean isViewModelListInEmptyState(@NonNull List<VideoSummaryClipModel> clipModels) {
        if (clipModels.isEmpty()) {
            return true;
        }
        for (VideoSummaryClipModel clipModel : clipModels) {
            if (clipModel.getActivityEvent() != null || !TextUtils.isEmpty(clipModel.getEventId())) {
                return false;
            }
        }
        return true;
    }

    public Activity getActivityEvent() {
        return activityEvent;
    }

    public String getClipImageBaseUrl() {
        // Like getVideo, this needs a non-null activity. It returns null for non-camera event
        // data.
        EventData eventData = activityEvent.getEvent().getData();
        if (eventData instanceof CameraEventData) {
            return ((CameraEventData) eventData).getSnapshot().getUrl();
        }
        return null;
    }

    /**
     * Gets the duration of the video clip in seconds.
     *
     * @return Long value of the duration of the clip or null if there is no clip
     */
    public Long getDuration() {
        // Null means there is no camera video, so the view shows 0:00 for it.
        Video video = getVideo();
        if (video != null) {
            return video.getDuration();
        }
        return null;
    }


    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return ActivityEventHelper.getEventName(activityEvent);
    }

    /**
     * Gets the timestamp of the event in milliseconds.
     *
     * @return Timestamp of the event.
     */
    public long getTimestamp() {
        // This needs an activity to be present. The view holder only calls it for clips that have
        // one.
        return ActivityEventHelper.getEventTimestamp(activityEvent);
    }


    public List<VideoClassification> getVideoClassification() {
        Video video = getVideo();
        if (video != null) {
            return video.getClassifications();
        }
        return null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setActivityEvent(@Nullable Activity activityEvent) {
        this.activityEvent = activityEvent;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @SuppressWarnings("WeakerAccess")
    private VideoSummaryClipModel(Builder builder) {
        setActivityEvent(builder.activity);
        eventId = builder.eventId;
        setSelected(builder.selected);
    }


    /**
     * {@code VideoSummaryClipModel} builder static inner class.
     */
    public static final class Builder {
        private Activity activity;
        private boolean selected;
        private String eventId;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Sets the {@code activity} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param val the {@code activity} to set
         * @return a reference to this Builder
         */
        public Builder setActivity(Activity val) {
            activity = val;
            return this;
        }

        /**
         * Sets the {@code selected} and returns a reference to this Builder so that the methods can be chained
         * together.
         *
         * @param val the {@code selected} to set
         * @return a reference to this Builder
         */
        public Builder setSelected(boolean val) {
            selected = val;
            return this;
        }

        /**
         * Returns a {@code VideoSummaryClipModel} built from the parameters previously set.
         *
         * @return a {@code VideoSummaryClipModel} built with parameters of this {@code VideoSummaryClipModel.Builder}
         */
        public VideoSummaryClipModel build() {
            return new VideoSummaryClipModel(this);
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
            return this;
        }
    }
}
