/*
 * Hosts a camera live stream in a FrameLayout-based MVP view: it looks up a TextureView, a
 * progress indicator and an optional control overlay, then resizes the TextureView to 16:9 once
 * before the first draw. startLiveStream passes the device and the TextureView to the presenter.
 * The presenter then reports back through the view-contract callbacks, and each callback is
 * forwarded to whichever listener was set, or dropped if that listener is null. The stream type
 * defaults to MIXED and can be overridden from the XML layout. Child views and the presenter exist
 * only after onFinishInflate, so calls that reach the presenter must come after inflation.
 */
package com.jaltatia.hellotp.features.device.camera.livestream.base;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import app.camera.stream.AudioSink;
import app.camera.stream.PlaybackEventListener;
import app.camera.stream.PlayerListener;

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.MediaData;
import com.midetec.iot.devices.camera.impl.StreamType;

import app.resources4.StyleableRes;
import app.resources4.ViewIds;

import app.camera.stream2.StreamPresenterContract;
import app.camera.stream2.StreamViewContract;

/**
 * Base class for handling the live stream view.
 */
public abstract class AbstractStreamComponentView<V extends StreamViewContract, P extends StreamPresenterContract> extends AbstractMvpFrameLayout<V, P>
        implements StreamViewContract, ViewTreeObserver.OnPreDrawListener {

    private static final String TAG = LiveStreamComponentView.class.getSimpleName();

    protected TextureView liveView;

    protected View progressIndicator;

    protected View actionControlLayout;

    /**
     * Created in onFinishInflate and bound to the looper of the inflating thread.
     */
    protected Handler uiHandler;

    protected AudioSink audioConsumeListener;

    protected PlayerListener mediaRendererListener;

    protected PlaybackEventListener videoRecordListener;

    protected OnLoadingStatusChangedListener loadingStatusListener;

    /**
     * Starts as MIXED and is replaced only by a recognised lsv_stream_mode value from the layout.
     */
    protected StreamType streamType;

    public AbstractStreamComponentView(Context context) {
        super(context);
        initAttributes(context, null, 0);
    }

    public AbstractStreamComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public AbstractStreamComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // The default is set before parsing, so a missing or rejected attribute leaves MIXED in
        // place.
        streamType = StreamType.MIXED;
        if (attrs != null) {
            parseAttributes(context, attrs, defStyleAttr);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onFinishInflate() {
        // The layout editor skips all setup, so the child views, the handler and the presenter
        // stay null there.
        if (isInEditMode()) {
            return;
        }

        super.onFinishInflate();
        // The listener removes itself in onPreDraw, so the 16:9 sizing runs on the first pre-draw
        // only.
        getViewTreeObserver().addOnPreDrawListener(this);
        liveView = (TextureView) findViewById(ViewIds.live_view);
        progressIndicator = findViewById(ViewIds.progress_indicator);
        actionControlLayout = findViewById(ViewIds.camera_action_control_layout_vertical);
        uiHandler = new Handler();
        // Unchecked cast: createPresenter's result must be of the subclass's presenter type P.
        setPresenter((P) createPresenter());
    }

    public void startPreview() {
        getPresenter().stopPlayback();
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed first so that changing the layout params below does not trigger
        // this sizing again on the next pass.
        getViewTreeObserver().removeOnPreDrawListener(this);
        int width = getWidth();
        int height = getHeight();

        // keep the texture at a 16:9 ratio
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait always fits the full width, for example 1080 wide gives 1080*9/16 = 607
            // high after integer division.
            height = width * 9 / 16;
        } else {
            float ratio = height / (float) width;
            // If the area is taller than 16:9, the height is cut to fit the width, for example
            // 1920x1200 (ratio 0.625) becomes 1920x1080; otherwise the width is cut to fit the
            // height, for example 2400x1080 (ratio 0.45) becomes 1920x1080.
            if (ratio > 9 / 16f) {
                height = width * 9 / 16;
            } else {
                width = height * 16 / 9;
            }
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) liveView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.CENTER;
        liveView.setLayoutParams(layoutParams);

        // The control overlay is optional; when present it gets the same size as the video so its
        // controls line up with the picture.
        if (actionControlLayout != null) {
            ViewGroup.LayoutParams params = actionControlLayout.getLayoutParams();
            params.width = width;
            params.height = height;
            actionControlLayout.setLayoutParams(params);
        }

        // Returning true lets the current frame draw; the new params take effect on the next
        // layout.
        return true;
    }

    public Bitmap getCurrentBitmap() {
        // Returns null while the stream surface is hidden, for example after hideLiveView.
        if (liveView != null && liveView.getVisibility() == View.VISIBLE) {
            return liveView.getBitmap();
        }

        return null;
    }

    public Rect getTextureViewPosition() {
        // An empty Rect comes back when liveView is absent, such as before inflation.
        Rect rect = new Rect();

        if (liveView != null) {
            int[] locations = new int[2];
            // Coordinates are absolute screen positions, so the rect can be compared with other
            // on-screen rects regardless of parent offsets.
            liveView.getLocationOnScreen(locations);

            rect.left = locations[0];
            rect.right = rect.left + liveView.getWidth();

            rect.top = locations[1];
            rect.bottom = rect.top + liveView.getHeight();
        }

        return rect;
    }

    public boolean isLoading() {
        return progressIndicator != null && (progressIndicator.getVisibility() == VISIBLE);
    }

    public void setAudioConsumeListener(AudioSink audioConsumeListener) {
        this.audioConsumeListener = audioConsumeListener;
    }

    public void setMediaRendererListener(PlayerListener mediaRendererListener) {
        this.mediaRendererListener = mediaRendererListener;
    }

    public void setVideoRecordListener(PlaybackEventListener videoRecordListener) {
        this.videoRecordListener = videoRecordListener;
    }

    public void setOnLoadingStatusChangedListener(OnLoadingStatusChangedListener loadingStatusListener) {
        this.loadingStatusListener = loadingStatusListener;
    }

    /**
     * hands the device and the stream surface to the presenter
     */
    public void startLiveStream(DeviceContext deviceContext) {
        getPresenter().recreateView(deviceContext, liveView);
    }

    public void stopStream() {
        if(getPresenter() != null){
            getPresenter().muteAudio();
        }
    }

    /**
     * hide live view and release it from the presenter
     */
    public void hideLiveView() {
        // Hides the surface before releasing it, so getCurrentBitmap returns null from this point
        // on.
        if (getPresenter() != null) {
            liveView.setVisibility(View.INVISIBLE);
            getPresenter().releaseView(liveView);
        }
    }

    public boolean isStreaming() {
        return getPresenter().isSnapshotSupported();
    }

    public boolean isPaused() {
        return getPresenter().isRecording();
    }

    @Override
    public void onStreamError(final MediaStreamResponse response) {
        if (mediaRendererListener != null) {
            mediaRendererListener.onStreamInfo(response);
        }
    }

    @Override
    public void onStreamResponse(MediaStreamResponse response) {
        if (mediaRendererListener != null) {
            mediaRendererListener.onStreamResponse(response);
        }
    }

    @Override
    public void onMediaPacket(byte[] data, long timestamp) {
        if (audioConsumeListener != null) {
            audioConsumeListener.onFrame(data, timestamp);
        }
    }

    @Override
    public void onMediaDataReady(MediaData mediaData) {
        if (mediaRendererListener != null) {
            mediaRendererListener.onMediaData(mediaData, true);
        }
    }

    @Override
    public void onSnapshotSaved(Uri uri, String errorMessage) {
        if (videoRecordListener != null) {
            videoRecordListener.onUrlReady(uri, errorMessage);
        }
    }

    @Override
    public void onPlaybackTime(long timeInMillis) {
        if (videoRecordListener != null) {
            videoRecordListener.onProgress(timeInMillis);
        }
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (progressIndicator != null) {
            // A state counts as loading only when the indicator is VISIBLE; GONE and INVISIBLE
            // both count as not loading.
            boolean wasLoading = progressIndicator.getVisibility() == VISIBLE;
            progressIndicator.setVisibility(isLoading ? VISIBLE : GONE);

            // The listener is told only about real transitions, so calling setLoading(true) twice
            // reports a single change.
            if (loadingStatusListener != null && wasLoading != isLoading) {
                loadingStatusListener.onLoadingChanged(isLoading);
            }
        }
    }

    @Override
    public void onRecordingSaved(int errorCode, Uri recordingFile, String errorMessage) {
        if (videoRecordListener != null) {
            videoRecordListener.onStatusChanged(errorCode, recordingFile, errorMessage);
        }
    }

    protected void parseAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Runs inside the constructor, before any subclass field initializers, so overrides must
        // not depend on subclass fields.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.LiveStreamView, defStyleAttr, 0);
        try {
            String mode = typedArray.getString(StyleableRes.LiveStreamView_lsv_stream_mode);
            if (!TextUtils.isEmpty(mode)) {
                // An unknown mode string makes fromValue return null here, and the code then falls
                // back to MIXED rather than keeping null.
                streamType = StreamType.fromValue(mode);
                if (streamType == null) {
                    streamType = StreamType.MIXED;
                }
            }
        } catch (Exception ex) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex));
        } finally {
            // Recycled in finally so the TypedArray is returned on both the success and the
            // exception path.
            typedArray.recycle();
        }
    }

    public interface OnLoadingStatusChangedListener {
        void onLoadingChanged(boolean isLoading);
    }


}
