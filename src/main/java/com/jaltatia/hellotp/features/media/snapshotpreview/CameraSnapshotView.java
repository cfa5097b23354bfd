/*
 * Shows a camera snapshot preview in a frame. It uses one of three images: a cached snapshot, a
 * fresh download of a default URL, or a placeholder. The child views are looked up once in
 * onFinishInflate, and most methods check them for null first. updateSnapshot is the entry point:
 * it reads the shared snapshot cache, picks showSnapshot, loadSnapshot or resetSnapshot, and then
 * sets the full-screen close icon. The progress indicator's visibility is the loading state, which
 * isLoading reads and the optional listener hears about.
 */
package com.jaltatia.hellotp.features.media.snapshotpreview;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.features.device.camera.livestream.base.AbstractStreamComponentView;
import com.jaltatia.hellotp.ui.blur.CameraSnapshotBlurImageView;

import java.util.concurrent.TimeUnit;

import app.core.AppController;

import app.resources4.ViewIds;

import camera.snapshot.CachedSnapshot;

public class CameraSnapshotView extends FrameLayout {

    private CameraSnapshotBlurImageView blurImageView;
    private CircularProgressView progressView;
    private ImageView fullScreenCloseView;
    /**
     * Told true when a download starts and false when an image is shown; through setLoadingVisible
     * it hears only actual visibility flips.
     */
    private AbstractStreamComponentView.OnLoadingStatusChangedListener loadingStatusListener;

    public CameraSnapshotView(Context context) {
        super(context);
    }

    public CameraSnapshotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraSnapshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts a download of the URL into the blur view and marks loading by showing the progress
     * view and telling the listener true. A null or empty URL, or a blur view not yet found, falls
     * back to the placeholder.
     */
    private void loadSnapshot(@Nullable String snapshotUrl) {
        if (!TextUtils.isEmpty(snapshotUrl) && blurImageView != null) {
            blurImageView.loadCachedSnapshot(snapshotUrl);
            progressView.setVisibility(VISIBLE);
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingChanged(true);
            }
            // Asks for a new layout pass after the image source changes.
            requestLayout ();
        } else {
            resetSnapshot();
        }
    }

    /**
     * Leaves the progress view visible, so isLoading stays true while the placeholder is shown;
     * the listener hears only if the indicator was hidden before.
     */
    private void resetSnapshot() {
        setLoadingVisible(true);
        if (blurImageView != null) {
            blurImageView.showPlaceholder();
        }
    }

    /**
     * Shows a snapshot whose URL is already known, with its timestamp, and ends loading. Unlike
     * loadSnapshot, only null falls back here; an empty string is still passed on.
     */
    public void showSnapshot(@Nullable String snapshotUrl, long timestamp) {
        if (snapshotUrl != null && blurImageView != null) {
            blurImageView.loadUrl(snapshotUrl, timestamp);
            progressView.setVisibility(GONE);
            if (loadingStatusListener != null) {
                loadingStatusListener.onLoadingChanged(false);
            }
            requestLayout ();
        } else {
            resetSnapshot();
        }
    }

    public void setSnapshot(@Nullable String defaultSnapshot, boolean isStreamActive) {
        updateSnapshot(defaultSnapshot, isStreamActive, false);
    }

    /**
     * Update snapshot - downloading new one if needed
     *
     * @param defaultSnapshot default snapshot to load if there is no cached snapshot
     * @param isStreamActive  whether camera stream is active
     * @param fullScreenMode  should full screen close icon be shown
     */
    public void updateSnapshot(@Nullable String defaultSnapshot, boolean isStreamActive, boolean fullScreenMode) {

        Context context = getContext();
        // Acts only when the view's context is an Activity; otherwise nothing changes, not even
        // the close icon.
        if (context instanceof Activity) {
            // The cache is keyed by the default snapshot URL, which may be null.
            CachedSnapshot cachedSnapshot = AppController.getInstance().getFeatureRegistry().getCache()
                    .getCachedSnapshot(defaultSnapshot);
            if (isStreamActive) {
                // download only snapshot with a small time distance from the consumer request
                if (cachedSnapshot != null
                        && cachedSnapshot.getTimestamp() > 0
                        && cachedSnapshot.getUrl() != null
                        && ((System.currentTimeMillis() - cachedSnapshot.getTimestamp()) / DateUtils.SECOND_IN_MILLIS
                        <= TimeUnit.SECONDS.toSeconds(10))) {
                    // Reached only for a cached entry at most 10 whole seconds old. The age in
                    // milliseconds is divided by 1000 with integer division, so 10,900 ms counts
                    // as 10 and passes while 11,000 ms fails. TimeUnit.SECONDS.toSeconds(10) is
                    // simply 10.
                    showSnapshot(cachedSnapshot.getUrl(), cachedSnapshot.getTimestamp());
                } else {
                    // A missing, stale or zero-timestamp entry downloads the default URL instead.
                    loadSnapshot(defaultSnapshot);
                }
            } else {
                // With no active stream, a cached URL is shown whatever its age; without one, only
                // the placeholder appears and nothing is downloaded.
                if (cachedSnapshot != null && cachedSnapshot.getUrl() != null) {
                    showSnapshot(cachedSnapshot.getUrl(), cachedSnapshot.getTimestamp());
                } else {
                    resetSnapshot();
                }
            }
            setFullScreenCloseVisible(fullScreenMode);
        }
    }

    /**
     * Check if snapshot is currently being loaded
     *
     * @return true if loading, false otherwise
     */
    public boolean isLoading() {
        // Returns false before inflation, because the progress view is still null.
        return progressView != null && progressView.getVisibility() == VISIBLE;
    }

    /**
     * Show or hide full screen close icon
     *
     * @param fullScreenCloseVisible true to set View visible, false otherwise
     */
    public void setFullScreenCloseVisible(boolean fullScreenCloseVisible) {
        // Changes the icon only in landscape; in portrait it keeps whatever visibility it already
        // had.
        if (fullScreenCloseView != null
                && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            fullScreenCloseView.setVisibility(fullScreenCloseVisible ? VISIBLE : GONE);
        }
    }

    /**
     * Set if loading progress bar is  visible
     *
     * @param visible true if should be visible, false otherwise
     */
    public void setLoadingVisible(boolean visible) {
        if (progressView != null) {
            // Notifies only on a change: calling true while the indicator is already visible stays
            // silent.
            boolean shouldNotifyListener = false;
            if (loadingStatusListener != null) {
                boolean wasVisible = progressView.getVisibility() == VISIBLE;
                shouldNotifyListener = wasVisible != visible;
            }
            progressView.setVisibility(visible ? VISIBLE : GONE);
            if (shouldNotifyListener) {
                loadingStatusListener.onLoadingChanged(visible);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor preview nothing else runs.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        // In edit mode the children are never looked up, so the fields stay null and the null
        // checks elsewhere skip them.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        // Each id must exist in the inflated layout; a missing child leaves its field null.
        blurImageView = findViewById(ViewIds.blur_overlay_view);
        progressView = findViewById(ViewIds.progress_indicator);
        fullScreenCloseView = findViewById(ViewIds.iv_close_full_screen);
    }

    /**
     * Set a listener to handle snapshot loading status changes
     *
     * @param loadingStatusListener listener to be notified about load status change
     */
    public void setOnLoadingStatusChangedListener(
            AbstractStreamComponentView.OnLoadingStatusChangedListener loadingStatusListener) {
        this.loadingStatusListener = loadingStatusListener;
    }
}
