/*
 * Layout that loads a camera clip's snapshot through Glide into a child image view and overlays a
 * status icon picked from the bound view model. bind resets the view to its loading state, cancels
 * any pending retry, appends the account token to the snapshot URL and starts the load. Glide then
 * calls back onResourceReady or onLoadFailed on this same object. A first failure schedules one
 * reload 5 seconds later, and a failure after that shows the failed state. onFinishInflate must
 * run before bind, because it looks up the child views and creates the handler the other methods
 * use.
 */
package com.jaltatia.hellotp.features.activitycenter.list.items.cameraclipitem;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import com.midetec.common.media.Media;

/**
 * Shows the snapshot of a camera clip and retries the load once if it fails.
 */
public class SnapshotImageView extends RelativeLayout implements RequestListener {

    private ImageView snapshotImageView;

    /**
     * Optional outside listener that receives each Glide callback before this view reacts to it.
     */
    private RequestListener requestListener;

    private View progressIndicator;

    private RoundedCornersTransformation cornersTransformation;

    /**
     * Snapshot URL with the account token appended; when it is empty or null, no load is started.
     */
    private String imageUrl;

    /**
     * Overlay that shows the status icon once a load settles, whether it succeeded or failed.
     */
    private ImageView loadSucceedView;

    private View.OnClickListener succeedClickListener;

    private View.OnClickListener failedClickListener;

    //if failed, load again after 5s
    private Handler handler;
    /**
     * Set when a retry is scheduled; only bind clears it, so each bind allows at most one
     * automatic retry.
     */
    private boolean retryPending  = false;
    private CameraClipItemViewModel viewModel;

    /**
     * Reloads the same imageUrl on the handler's thread.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            loadSnapshot();
        }
    };


    public SnapshotImageView(Context context) {
        super(context);
    }

    public SnapshotImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SnapshotImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SnapshotImageView(Context context, AttributeSet attrs, int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Success state: spinner hidden, status icon shown over the loaded image, background made
     * transparent.
     */
    private void showLoadSucceeded() {
        progressIndicator.setVisibility(View.GONE);
        loadSucceedView.setVisibility(View.VISIBLE);
        setBackgroundColor(getResources().getColor(R.color.transparent));
        loadSucceedView.setImageResource(placeholderResource(viewModel));
    }

    /**
     * Maps the video status to an icon; the ready icon is the default, also for a null status or
     * any status not listed, and expired and deleted share one icon.
     */
    private int placeholderResource(CameraClipItemViewModel viewModel) {
        int drawableResId = R.drawable.camera_activity_clip_ready;
        Media.Status state = viewModel.getVideoStatus();
        if (state != null) {
            switch (state) {
                case expired:
                case deleted:
                    drawableResId = R.drawable.camera_activity_clip_expired;
                    break;
                case failed:
                    drawableResId = R.drawable.camera_activity_upload_failed;
                    break;
                case preparing:
                case uploading:
                    drawableResId = uploadStateResource(viewModel);
                    break;
            }
        }
        return drawableResId;
    }

    /**
     * Failed state: like the success state but keeps the framed background, since no image was
     * loaded.
     */
    private void showLoadFailed() {
        progressIndicator.setVisibility(View.GONE);
        loadSucceedView.setVisibility(View.VISIBLE);
        setBackgroundResource(R.drawable.notification_iamgeview_background);
        loadSucceedView.setImageResource(placeholderResource(viewModel));
    }

    /**
     * Decides whether a clip still marked preparing or uploading looks stuck. The timestamp is
     * compared with System.currentTimeMillis, so it must be in milliseconds; an event 301000 ms
     * old exceeds 300000 ms and gets the upload-failed icon, while one 60000 ms old keeps the
     * ready icon.
     */
    private int uploadStateResource(CameraClipItemViewModel viewModel) {
        int drawableResId = R.drawable.camera_activity_clip_ready;
        long nowTime = System.currentTimeMillis();
        long eventTime = viewModel.getTimestamp();

        //if generated in 5 mins, treat as status uploading, otherwise treat as failed
        if (nowTime - eventTime > 5 * 60 * 1000) {
            drawableResId = R.drawable.camera_activity_upload_failed;
        }
        return drawableResId;
    }

    private void loadSnapshot() {
        // Skips the load without a URL or when the host Activity is finishing or destroyed, since
        // Glide.with refuses a destroyed Activity; this view is the listener, so results arrive in
        // onResourceReady or onLoadFailed.
        if (!TextUtils.isEmpty(imageUrl) && isHostActivityAlive()) {
            Glide.with(getContext())
                .load(imageUrl)
                .centerCrop()
                .transform(cornersTransformation)
                .listener(this)
                .into(snapshotImageView);
        }
    }

    /**
     * isDestroyed exists only from API 17, so older devices rely on isFinishing alone; a context
     * that is not an Activity counts as not alive, so such views never load.
     */
    private boolean isHostActivityAlive() {
        if (getContext() instanceof Activity) {
            Activity hostActivity = (Activity) getContext();
            return !((Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && hostActivity.isDestroyed())
                    || hostActivity.isFinishing());
        }
        return false;
    }

    /**
     * Cancelling a pending retry first keeps a delayed reload from the previous binding from
     * firing after the new model and URL are set.
     */
    public void bind(CameraClipItemViewModel viewModel) {
        progressIndicator.setVisibility(View.VISIBLE);
        loadSucceedView.setVisibility(View.GONE);
        setBackgroundResource(R.drawable.notification_iamgeview_background);
        if(retryPending){
            handler.removeCallbacks(retryRunnable);
            retryPending = false;
        }
        this.viewModel = viewModel;
        // The account token is appended to the snapshot URL, as the presenter does for video URLs.
        imageUrl = ActivityEventHelper.appendToken(viewModel.getSnapshotUrl(),
                AppConfig.getOrCreateInstance(getContext()).getAccountToken());
        loadSnapshot();
    }

    /**
     * Forwards to the outside listener and switches the click action to the failure one. It then
     * either schedules the single retry or, once that retry is used, shows the failed state;
     * returning false lets Glide go on handling the target itself.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        if (requestListener != null) {
            requestListener.onLoadFailed(e, model, target, isFirstResource);
        }
        if(failedClickListener != null){
            setOnClickListener(failedClickListener);
        }
        if (!retryPending) {
            handler.postDelayed(retryRunnable, 5000);
            retryPending = true;
        } else {
            showLoadFailed();
        }
        return false;
    }

    /**
     * Any success, first try or retry, shows the success state; returning false leaves setting the
     * image to Glide.
     */
    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {
        if (requestListener != null) {
            requestListener.onResourceReady(resource, model, target, dataSource, isFirstResource);
        }
        if(succeedClickListener != null){
            setOnClickListener(succeedClickListener);
        }
        showLoadSucceeded();
        return false;
    }

    /**
     * In the layout editor nothing is looked up and no handler is created, so these fields stay
     * null there.
     */
    @Override
    protected void onFinishInflate() {
        if (!isInEditMode()) {
            super.onFinishInflate();
            snapshotImageView = (ImageView) findViewById(R.id.snapshot_image_view);
            progressIndicator = findViewById(R.id.progress_indicator);
            loadSucceedView = (ImageView) findViewById(R.id.load_succeed_view);
            // Top-right corner bounded : Set the radius of rounded corner and corner type
            cornersTransformation = new RoundedCornersTransformation(30, 0,
                    RoundedCornersTransformation.CornerType.TOP_RIGHT);
            // Handler bound to the looper of the thread that inflated the view, which is where
            // retries run.
            handler = new Handler();
        }
    }

    /**
     * Click listeners are only applied when a load result arrives, so setting one after bind takes
     * effect on the next result.
     */
    public void setOnFailedClickListener(View.OnClickListener onFailedClickListener) {
        this.failedClickListener = onFailedClickListener;
    }

    public void setOnSucceedClickListener(View.OnClickListener onSucceedClickListener) {
        this.succeedClickListener = onSucceedClickListener;
    }

    public void setRequestListener(RequestListener requestListener) {
        this.requestListener = requestListener;
    }
}
