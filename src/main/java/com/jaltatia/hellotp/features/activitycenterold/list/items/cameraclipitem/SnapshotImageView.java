/*
 * Shows a camera clip's snapshot with a loading indicator and a status badge, loading the image
 * through Glide with a cross-fade and handling the result as a Glide RequestListener. bind cancels
 * any pending retry, then either blanks everything for an expired clip or loads the view model's
 * video URL with a platform token appended. The first load failure schedules one retry after 5
 * seconds and keeps the progress indicator showing; a second failure shows the failed state. On
 * either outcome the optional outer listener is told first and the matching click listener is
 * installed.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.items.cameraclipitem;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.midetec.common.media.Media;

import app.config.AppConfig;
import resources.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import app.util6.CameraActivityHelper;

public class SnapshotImageView extends RelativeLayout implements RequestListener {
    private ImageView snapshotView;
    private View progressIndicator;
    private ImageView loadSucceedView;
    private String imageUrl;
    /**
     * Optional listener that receives every Glide result before this view handles it.
     */
    private RequestListener requestListener;
    private RoundedCornersTransformation roundedTransformation;
    private CameraClipItemViewModel model;
    private Handler handler;
    private View.OnClickListener succeedClickListener;
    private View.OnClickListener failedClickListener;
    /**
     * Stays true once a retry has been scheduled, even after it runs; only bind clears it, so each
     * bind allows exactly one retry.
     */
    private boolean retryScheduled = false;

    public SnapshotImageView(Context context) {
        super(context);
    }

    public SnapshotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapshotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            loadImage();
        }
    };

    /**
     * Loads are skipped unless the context is an Activity that is neither finishing nor destroyed,
     * so a view with any other context never loads.
     */
    private boolean isActivityAlive() {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();

            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        if (requestListener != null) {
            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
        if (succeedClickListener != null) {
            setOnClickListener(succeedClickListener);
        }
        showReadyState();
        // Returning false lets Glide still place the image into the target.
        return false;
    }

    private int getUploadStatusResId(CameraClipItemViewModel vm) {
        // Media still preparing or uploading more than 5 minutes (300000 ms) after the event shows
        // the failed badge. Example: a clip 6 minutes old gives 360000 ms and the failed badge,
        // and one 2 minutes old shows the ready badge.
        if (System.currentTimeMillis() - vm.getTimestamp() > 5 * 60 * 1000) {
            return DrawableIds.camera_activity_upload_failed;
        } else {
            return DrawableIds.camera_activity_clip_ready;
        }
    }

    private void loadImage() {
        // With no URL, as after binding an expired clip, or with a dead Activity, no request is
        // made.
        if (TextUtils.isEmpty(imageUrl) || !isActivityAlive()) {
            return;
        }
        Glide.with(getContext())
                .load(imageUrl)
                .transition(DrawableTransitionOptions.withCrossFade())
                .o0(roundedTransformation)
                .c0(DrawableIds.notification_iamgeview_background)
                .G0(this)
                .into(snapshotView);
    }

    private int getStatusResId(CameraClipItemViewModel vm) {
        Media.Status status = vm.getMediaStatus();
        // A missing status is treated as ready.
        if(status == null){
            return DrawableIds.camera_activity_clip_ready;
        }

        switch (status) {
            case ready:
                return DrawableIds.camera_activity_clip_ready;
            case deleted:
            case expired:
                return DrawableIds.camera_activity_clip_expired;
            case preparing:
            case uploading:
                return getUploadStatusResId(vm);
            case failed:
                return DrawableIds.camera_activity_upload_failed;
            default:
                return DrawableIds.camera_activity_clip_ready;
        }
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (requestListener != null) {
            requestListener.onLoadFailed(e, model, target, isFirstResource);
        }
        if (failedClickListener != null) {
            setOnClickListener(failedClickListener);
        }
        //retry load snapshot in 5 seconds;
        if (!retryScheduled) {
            // The first failure returns here with the progress indicator still visible, so loading
            // shows until the retry finishes.
            handler.postDelayed(retryRunnable, 5000);
            retryScheduled = true;
            return false;
        }
        showFailedState();
        return false;
    }

    private void showFailedState() {
        progressIndicator.setVisibility(GONE);
        setBackgroundResource(DrawableIds.notification_iamgeview_background);
        updateLoadedView();
    }

    private void showReadyState() {
        progressIndicator.setVisibility(GONE);
        setBackgroundColor(getResources().getColor(ColorIds.transparent));
        updateLoadedView();
    }

    private void updateLoadedView() {
        // Favorite clips never show the status badge.
        if (!model.isFavorite()) {
            loadSucceedView.setVisibility(VISIBLE);
            loadSucceedView.setImageResource(getStatusResId(model));
        } else {
            loadSucceedView.setVisibility(GONE);
        }
    }

    public void bind(CameraClipItemViewModel vm) {
        // Cancels a retry left from the previous binding, so this binding starts with its own
        // single retry available.
        if (retryScheduled) {
            handler.removeCallbacks(retryRunnable);
            retryScheduled = false;
        }
        // Expired clips get no image request; the URL is cleared so a later retry does nothing,
        // and the indicator, badge and image are blanked.
        if (CameraActivityHelper.isClipExpired(vm)) {
            model = vm;
            imageUrl = null;
            progressIndicator.setVisibility(GONE);
            loadSucceedView.setVisibility(GONE);
            snapshotView.setImageDrawable(null);
            return;
        }
        progressIndicator.setVisibility(VISIBLE);
        loadSucceedView.setVisibility(GONE);
        setBackgroundResource(DrawableIds.notification_iamgeview_background);
        model = vm;
        AppConfig session = AppConfig.getOrCreateInstance(getContext());
        // The snapshot is requested from the view model's video URL with a platform token
        // appended.
        imageUrl = ActivityEventHelper.appendToken(vm.getVideoUrl(), session.getAppPlatform());
        loadImage();
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor, super.onFinishInflate is skipped and the child views,
        // transformation and handler stay null.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        snapshotView = (ImageView) findViewById(ViewIds.snapshot_image_view);
        progressIndicator = findViewById(ViewIds.progress_indicator);
        loadSucceedView = (ImageView) findViewById(ViewIds.load_succeed_view);
        // Rounds only the top-right corner with a 30-pixel radius and no margin.
        roundedTransformation = new RoundedCornersTransformation(30, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        // The handler is tied to the looper of the thread that inflates the view, and the retry
        // runs there.
        handler = new Handler();
    }

    public void setRequestListener(RequestListener listener) {
        requestListener = listener;
    }

    public void setOnFailedClickListener(OnClickListener failedClickListener) {
        this.failedClickListener = failedClickListener;
    }

    public void setOnSucceedClickListener(OnClickListener succeedClickListener) {
        this.succeedClickListener = succeedClickListener;
    }
}
