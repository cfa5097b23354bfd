/*
 * Binds one clip model into a row of the video summary list. bind chooses between an empty
 * placeholder and the clip layout by whether the model has an activity. For clip rows it fills the
 * time, duration, snapshot, event type and view-clip action, in that order. Only the selected row
 * shows the view-clip text and the highlighted background, and only a selected clip whose video is
 * ready gets a click action, which passes the activity to the listener set through
 * setClickListener. Rows are recycled, so each step sets visibility and background for both
 * outcomes.
 */
package com.jaltatia.hellotp.features.device.detail.camera.videosummary.cliplist;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.midetec.common.media.Media;
import com.midetec.common.media.VideoClassification;
import com.midetec.common.utils.Utils;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.SimpleEvent;
import com.midetec.iot.events.data.CameraEventData;
import com.midetec.notifications.model.VideoAnalyticsClassification;

import resources.ColorRes;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;

import java.util.Date;
import java.util.List;

public class VideoSummaryClipViewHolder extends RecyclerView.ViewHolder {

    private View emptyView;
    private View clipView;
    private TextView durationView;
    private TextView timeStampView;
    private TextView viewClipView;
    private TextView eventTypeView;
    private ImageView snapshotView;
    /**
     * Read when the click happens, so a listener set after binding still takes effect.
     */
    private OnClipClickListener clickListener;

    public VideoSummaryClipViewHolder(View itemView) {
        super(itemView);

        // Only one of emptyView and clipView is visible at a time; bind switches between them.
        emptyView = itemView.findViewById(ViewIds.view_empty_clip);

        clipView = itemView.findViewById(ViewIds.view_clip);
        durationView = (TextView) itemView.findViewById(ViewIds.tv_clip_duration);
        timeStampView = (TextView) itemView.findViewById(ViewIds.tv_time_stamp);
        viewClipView = (TextView) itemView.findViewById(ViewIds.tv_view_clip);
        eventTypeView = (TextView) itemView.findViewById(ViewIds.tv_event_type);
        snapshotView = (ImageView) itemView.findViewById(ViewIds.iv_snapshot);
    }

    private String formatDuration(Long duration) {
        // A missing duration counts as zero, giving "0:00"; otherwise the value is split into
        // minutes and zero-padded seconds, so 125 becomes "2:05" and 3725 becomes "62:05", with no
        // hour part.
        duration = Utils.get(duration, 0L);
        return String.format("%d:%02d", (int) (duration / 60), (int) (duration % 60));
    }

    private String getEventDescription(VideoSummaryClipModel clipModel) {

        // Event Description : If Person detected then it will be Person Detected, motion detected or Sound Detected
        List<VideoClassification> videoClassifications = clipModel.getVideoClassification();

        // A person classification in any entry wins over the event name, and the first match
        // returns at once.
        if (videoClassifications != null && !videoClassifications.isEmpty()) {
            for (VideoClassification classificationItem : videoClassifications) {
                if (!TextUtils.isEmpty(classificationItem.getClassification())) {
                    if (classificationItem.getClassification().equals(VideoAnalyticsClassification.person.toString())) {
                        return itemView.getResources().getString(StringIds.summary_person_detected_text);
                    }
                }
            }
        }


        // If Person detection is not there check for the Event Name. It will be Motion detected or Sound Detected
        String eventName = clipModel.getEventName();
        // Only these two event names have text; any other name leaves the label empty.
        switch (eventName) {
            case "MOTION_TRIGGERED":
                return itemView.getResources().getString(StringIds.summary_motion_detected_text);
            case "SOUND_TRIGGERED":
                return itemView.getResources().getString(StringIds.summary_sound_detected_text);
            default:
                return "";
        }
    }

    private String formatTime(Long timestamp) {
        Date theTime = new Date(timestamp);
        // Follows the device's 12-hour or 24-hour setting for the clock format.
        return DateFormat.getTimeFormat(itemView.getContext()).format(theTime);
    }

    private void bindDuration(final VideoSummaryClipModel clipModel) {
        if (durationView != null) {

            String durationString = formatDuration(clipModel.getDuration());

            durationView.setText(durationString);
        }
    }

    private void bindEventType(final VideoSummaryClipModel clipModel) {
        if (eventTypeView != null) {
            String eventDescription = getEventDescription(clipModel);
            eventTypeView.setText(eventDescription);
        }
    }

    private void bindSnapshot(final VideoSummaryClipModel clipModel) {
        if (snapshotView != null) {
            Activity activityEvent = clipModel.getActivityEvent();

            // The activity is non-null here because bind calls this only for models that have one.
            SimpleEvent simpleEvent = activityEvent.getEvent();
            if (simpleEvent.getData() instanceof CameraEventData) {
                CameraEventData eventData = (CameraEventData) simpleEvent.getData();
                Media video = eventData.getVideo();
                if (video != null && Media.Status.ready == video.getStatus()) {

                    String snapshotImageUrl = clipModel.getClipImageBaseUrl();
                    Context c = itemView.getContext();
                    if (!TextUtils.isEmpty(snapshotImageUrl) && c != null) {
                        // The tokenized URL and the transformation are prepared, but no image is loaded here
                        ActivityEventHelper.appendToken(snapshotImageUrl,
                                AppConfig.getOrCreateInstance(c).getAppPlatform());

                        new RoundedCornersTransformation(ScreenUtils.dpIntToPxSystem(2), 0);
                    }

                } else if (video != null && Media.Status.deleted == video.getStatus()) {
                    // Deleted clips show the empty-clip placeholder image; any other status leaves
                    // the image as it was.
                    snapshotView.setImageDrawable(
                            itemView.getResources().getDrawable(DrawableIds.ic_video_summary_empty_clip_placeholder));
                }
            }

        }
    }

    private void bindTimestamp(VideoSummaryClipModel clipModel) {
        if (timeStampView != null) {
            String timestamp = formatTime(clipModel.getTimestamp());
            timeStampView.setText(timestamp);
        }
    }

    private void bindViewClip(final VideoSummaryClipModel clipModel) {
        if (viewClipView != null) {
            if (clipModel.isSelected()) {
                Resources res = viewClipView.getResources();
                itemView.setBackgroundColor(res
                        .getColor(ColorRes.video_summary_clip_selected_background));
                viewClipView.setVisibility(View.VISIBLE);
                // Clears any action left over from this view's earlier row before the video status
                // decides whether to add one.
                viewClipView.setOnClickListener(null);

                SimpleEvent simpleEvent = clipModel.getActivityEvent().getEvent();
                if (simpleEvent.getData() instanceof CameraEventData) {
                    CameraEventData eventData = (CameraEventData) simpleEvent.getData();
                    Media video = eventData.getVideo();
                    // Only ready clips get a click action. A deleted clip removes it. Any other
                    // status keeps the text from the view's earlier use, with no click action.
                    if (video != null && Media.Status.ready == video.getStatus()) {

                        viewClipView.setText(StringIds.summary_view_clip_text);
                        viewClipView.setTextColor(res
                                .getColor(ColorRes.video_summary_clip_view_clip));

                        viewClipView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (clickListener != null) {
                                    // Passes the activity the model holds at the time of the
                                    // click.
                                    clickListener.onViewClip(clipModel.getActivityEvent());
                                }
                            }
                        });


                    } else if (video != null && Media.Status.deleted == video.getStatus()) {
                        viewClipView.setText(StringIds.summary_removed_text);
                        viewClipView.setTextColor(res
                                .getColor(ColorRes.video_summary_clip_deleted));

                        viewClipView.setOnClickListener(null);
                    }
                }

            } else {

                // INVISIBLE keeps the label's space, so the row keeps the same size whether it is
                // selected or not.
                viewClipView.setVisibility(View.INVISIBLE);
                itemView.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    public void bind(final VideoSummaryClipModel clipModel) {

        Activity activityEvent = clipModel.getActivityEvent();
        // Models without an activity, such as the placeholders from createViewModelsForEmptyView,
        // get the empty layout, and the selected one gets its own highlight colour.
        if (activityEvent == null) {

            emptyView.setVisibility(View.VISIBLE);
            clipView.setVisibility(View.GONE);

            Resources res = itemView.getResources();
            itemView.setBackgroundColor(clipModel.isSelected()
                    ? res.getColor(ColorRes.video_summary_empty_clip_selected_background)
                    : Color.TRANSPARENT);

        } else {
            emptyView.setVisibility(View.GONE);
            clipView.setVisibility(View.VISIBLE);

            // Each helper checks its own view for null, so a layout without one of these widgets
            // just skips that part.
            bindTimestamp(clipModel);
            bindDuration(clipModel);
            bindSnapshot(clipModel);
            bindEventType(clipModel);
            bindViewClip(clipModel);
        }
    }

    public void setClickListener(OnClipClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnClipClickListener {
        /**
         * Receives the activity of the selected clip when the view-clip label of a ready video is
         * tapped.
         */
        void onViewClip(Activity activityForDate);
    }

}
