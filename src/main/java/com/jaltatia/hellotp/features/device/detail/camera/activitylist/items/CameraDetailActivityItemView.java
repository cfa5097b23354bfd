/*
 * Renders one camera clip row in an activity list and opens the media player when the row is
 * tapped. The list hands it a navigator through setItemViewDelegate and a
 * SelectableClipItemViewModel through bind. bindClipItem stores the model and refreshes the
 * thumbnail, the time of day, the duration label and the detection indicator. The click handler
 * reads that stored model and the navigator, so both must be set before the first tap. Every image
 * and clip URL gets a platform token from AppConfig appended, and onFinishInflate looks up
 * AppConfig along with the child views.
 */
package com.jaltatia.hellotp.features.device.detail.camera.activitylist.items;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestListener;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.CameraMediaData;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.MediaPlayerActivity;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.midetec.common.listing.StringFilter;
import com.midetec.common.media.Image;
import com.midetec.common.media.Media;
import com.midetec.common.media.Video;
import com.midetec.common.utils.Utils;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;

import java.util.Date;

import com.bumptech.glide.request.target.Target;

import app.dormenex.ui.ClipItemView;
import app.dormenex.ui.ClipNavigator;
import app.dormenex.ui.SelectableClipItemViewModel;
import app.event2.ActivityEventItem;
import app.config.AppConfig;
import com.jaltatia.libtapocameranetwork.util.DensityUtils;

public class CameraDetailActivityItemView extends ConstraintLayout implements ClipItemView {

    /**
     * Last bound model, which stays null until bind runs; the click handler, getClipData and
     * getDeviceFilter read it without a null check.
     */
    private SelectableClipItemViewModel clipItem;

    private ImageView snapshotView;
    private TextView timestampView;
    private View intelligenceIndicator;
    private TextView durationView;

    private ClipNavigator navigator;
    /**
     * Rounds the thumbnail corners by 2 dp converted to pixels, with a zero margin; it is built
     * once in onFinishInflate and reused for every load.
     */
    private RoundedCornersTransformation transformation;

    private AppConfig appConfig;

    @Override
    protected void onFinishInflate() {
        // In the layout editor the method returns before looking up the children or AppConfig, so
        // all of those fields stay null in the preview.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();

        appConfig = AppConfig.getOrCreateInstance(getContext());

        snapshotView = (ImageView) findViewById(ViewIds.snapshot_view);
        timestampView = (TextView) findViewById(ViewIds.timestamp_text_view);
        transformation = new RoundedCornersTransformation(ScreenUtils.dpIntToPxSystem(2),
                0);

        durationView = (TextView) findViewById(ViewIds.clip_duration_view);
        intelligenceIndicator = findViewById(ViewIds.view_intelligent_detection_indicator);

        // The listener is set once per inflated view, not once per bind, so a recycled row always
        // acts on whichever model was bound most recently.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                final Context context = getContext();
                if (context == null) {
                    return;
                }

                // The intent carries the media data and the device filter, both built from the
                // currently bound clipItem at the moment of the tap.
                Intent intent = MediaPlayerActivity.createIntentWithFilter(context,
                        getClipData(),
                        getDeviceFilter());

                // setItemViewDelegate must have been called before a tap, because navigator is
                // used here without a null check.
                navigator.startActivity(intent);
            }

        });

    }

    public CameraDetailActivityItemView(@NonNull Context context) {
        super(context);
    }

    public CameraDetailActivityItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraDetailActivityItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setItemViewDelegate(ClipNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void bind(ActivityEventItem item) {
        // The cast means only SelectableClipItemViewModel items can be bound here; any other
        // ActivityEventItem throws ClassCastException.
        bindClipItem((SelectableClipItemViewModel) item);
    }

    public void bindClipItem(SelectableClipItemViewModel clipItem) {
        this.clipItem = clipItem;
        setupSnapshot(clipItem);
        setupTimestamp(clipItem);
        setupClipDurationView(clipItem);
        setupIntelligenceDetectionView(clipItem);
    }

    public SelectableClipItemViewModel getViewModel() {
        return clipItem;
    }

    private void setupSnapshot(SelectableClipItemViewModel clipItem) {
        if (getContext() == null) {
            return;
        }

        // Clears the failure background that glideListener may have set on an earlier load in this
        // recycled view.
        snapshotView.setBackgroundColor(getResources().getColor(ColorRes2.transparent));

        // The thumbnail source is the model's getVideoUrl value, with the platform token appended
        // exactly as getClipData does.
        String imageUrl = ActivityEventHelper.appendToken(clipItem.getVideoUrl(), appConfig.getAppPlatform());

        // Requests a 96 dp square, for example 288 px at a density of 3.0, then center-crops
        // before rounding the corners. Loading with the application context means the request is
        // not tied to this view's activity lifecycle.
        int sizePx = DensityUtils.dpToPx(96.0F, getContext());
        ((RequestBuilder) ((RequestBuilder) Glide.with(getContext().getApplicationContext())
                .load(imageUrl)
                .override(sizePx, sizePx))
                .transform(new CenterCrop(), transformation))
                .listener(glideListener)
                .into(snapshotView);
    }

    private void setupTimestamp(SelectableClipItemViewModel clipItem) {
        if (getContext() == null) {
            return;
        }

        // The timestamp is read as epoch milliseconds, and only the time of day is shown, in the
        // 12- or 24-hour form the device setting selects.
        Date date = new Date(clipItem.getTimestamp());
        String timeInString = DateFormat.getTimeFormat(getContext()).format(date);
        timestampView.setText(timeInString);
    }

    private void setupIntelligenceDetectionView(SelectableClipItemViewModel clipItem) {
        // Other trigger types hide the indicator, so a recycled row does not keep the last
        // person, baby cry or ring clip it showed.
        if (clipItem.getTriggerType() == CameraClipItemViewModel.TriggerType.PERSON) {
            intelligenceIndicator.setBackgroundColor(
                    getResources().getColor(ColorRes2.person_detection_clip_indicator_color));
            intelligenceIndicator.setVisibility(View.VISIBLE);
        } else if (clipItem.getTriggerType() == CameraClipItemViewModel.TriggerType.BABY_CRY) {
            intelligenceIndicator
                    .setBackgroundColor(
                            getResources().getColor(ColorRes2.baby_cry_detection_clip_indicator_color));
            intelligenceIndicator.setVisibility(View.VISIBLE);
        } else if (clipItem.getTriggerType() == CameraClipItemViewModel.TriggerType.RING) {
            intelligenceIndicator
                    .setBackgroundColor(
                            getResources().getColor(ColorRes2.ring_detection_clip_indicator_color));
            intelligenceIndicator.setVisibility(View.VISIBLE);
        } else {
            intelligenceIndicator.setVisibility(View.GONE);
        }
    }

    private void setupClipDurationView(SelectableClipItemViewModel clipItem) {

        if (getContext() == null) {
            return;
        }

        // The duration is shown only for clips whose record status is ready; otherwise the label
        // is hidden so a recycled row does not keep a stale duration.
        if (clipItem.getRecordStatus() == Media.Status.ready) {
            long clipTimeSecond = Utils.get(clipItem.getAnchorTime(), 0L);
            // Splits the seconds into minutes and two-digit seconds. For example, 125 gives 2:05
            // and 3605 gives 60:05, because minutes are never folded into hours.
            String clipDuration = String.format("%d:%02d", (int) (clipTimeSecond / 60), (int) (clipTimeSecond % 60));
            durationView.setText(clipDuration);
            durationView.setVisibility(View.VISIBLE);
        } else {
            durationView.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the bound model's URLs, upload and record statuses and ids into the CameraMediaData
     * the player intent carries. Each URL gets the same platform token as the thumbnail.
     */
    private CameraMediaData getClipData() {
        final String snapshotUrl = ActivityEventHelper.appendToken(clipItem.getVideoUrl(), appConfig.getAppPlatform());
        final String streamUrl = ActivityEventHelper.appendToken(clipItem.getImageUrl(), appConfig.getAppPlatform());
        final String videoUrl = ActivityEventHelper.appendToken(clipItem.getPreviewUrl(), appConfig.getAppPlatform());

        Image snapshot = Image.builder()
                .url(snapshotUrl)
                .status(clipItem.getUploadStatus())
                .build();

        Video video = Video.builder()
                .url(videoUrl)
                .streamUrl(streamUrl)
                .status(clipItem.getRecordStatus())
                .build();

        // Selected rows open the player in snapshot mode; all others open as video.
        CameraMediaData.MediaType type = clipItem.isSelected() ? CameraMediaData.MediaType.SNAP_SHOT : CameraMediaData.MediaType.VIDEO;

        return CameraMediaData.builder()
                .deviceAlias(clipItem.getDownloadUrl())
                .deviceId(clipItem.getFileName())
                .eventId(clipItem.getEventId())
                .video(video)
                .snapshot(snapshot)
                .timestamp(clipItem.getTimestamp())
                .activityId(clipItem.getSystemInfoId())
                .mediaType(type)
                .build();
    }

    /**
     * Matches the key device.deviceId against the model's getFileName value, the same value
     * getClipData passes as deviceId.
     */
    private StringFilter getDeviceFilter() {
        final StringFilter filter = new StringFilter();
        filter.setKey("device.deviceId");
        filter.setEq(clipItem.getFileName());
        return filter;
    }

    /**
     * Both callbacks return false, so Glide still runs its own handling. On failure the row only
     * swaps in a failure background, and on success nothing extra happens.
     */
    private RequestListener glideListener = new RequestListener() {

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
            snapshotView.setBackgroundResource(
                    DrawableIds.background_camera_detail_activity_load_image_failed);
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource
                dataSource, boolean isFirstResource) {
            return false;
        }
    };
}
