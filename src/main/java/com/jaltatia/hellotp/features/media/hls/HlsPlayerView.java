/*
 * A ConstraintLayout that plays one media URI through the shared PlayerManager in its child
 * TPPlayerView and keeps its overlay controls in step with the player. onFinishInflate binds the
 * child views, and on the first pre-draw it sizes the player to 16:9. startPlayer2 then prepares
 * the player and registers playerListener. Those callbacks, with controllerVisibilityListener,
 * drive the loading indicator, the overlay controls and the error dialog. Scrubbing and
 * accessibility scroll actions both queue a delayed SeekRunnable in pendingSeek, paced by a token
 * bucket. The fullscreen button requests an orientation from the host Activity, and SavedState
 * carries portraitContentHeight and autoRotatePending across recreation.
 */
package com.jaltatia.hellotp.features.media.hls;

import app.media.PlayerManager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import app.notify.TokenBucket;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.Timeline;
import app.time.TimeFormatterKt;
import com.jaltatia.hellotp.features.media.hls.internal.TPPlayerControlView;
import com.jaltatia.hellotp.features.media.hls.internal.TPPlayerView;
import com.jaltatia.hellotp.ui.ZoomableTextureView;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.StyleableRes;
import app.resources4.ViewIds;

import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import kotlin.Unit;

public class HlsPlayerView extends ConstraintLayout {
    private static final String TAG = HlsPlayerView.class.getSimpleName();

    /**
     * Fragment tag passed to showSafely when the error dialog is shown.
     */
    private static final String ERROR_DIALOG_TAG = HlsPlayerView.class.getSimpleName() + "_TAG_ERROR_DIALOG";

    private View controlsRoot;
    private ImageView closeButton;
    private View progressIndicator;
    private View progressBarContainer;
    private TimeBar progressBar;
    private View playPauseContainer;
    private View prevButton;
    private View nextButton;
    private TextView timestampView;
    private View fullscreenToggle;
    private TPPlayerView playerView;
    /**
     * Built on the first error and reused afterwards, so its message and button handler come from
     * that first call.
     */
    private AlertStyleDialogFragment errorDialog;

    private TokenBucket seekThrottle;
    /**
     * The most recent seek posted to run 100 ms later. Each new scrub move or accessibility seek
     * cancels it and replaces it.
     */
    private SeekRunnable pendingSeek;

    /**
     * -1 means no portrait height has been measured yet. The first portrait pre-draw stores its
     * computed height here, and later portrait passes reuse it. It survives recreation through
     * SavedState.
     */
    private int portraitContentHeight = -1;
    /**
     * Set by the fullscreen button. When the view is next attached, it triggers checkAutoRotation,
     * which clears it about three seconds later.
     */
    private boolean autoRotatePending = false;

    /**
     * Taken from PlayerManager.getInstance() in initView. It stays null in edit mode.
     */
    private PlayerManager player;
    /**
     * Created on the constructing thread. It is handed to preparePlayer and also runs the delayed
     * auto-rotation check.
     */
    private Handler handler;
    /**
     * Reset to false by each successful startPlayer2 and set to true by onPlayerError.
     * onPositionDiscontinuity reads it.
     */
    private boolean playbackError;
    /**
     * Kept with startPositionMs so that a behind-live-window error can prepare the same source
     * again at the same start position.
     */
    private Uri mediaUri;
    private Long startPositionMs;

    /**
     * Extra space in pixels below the video for the time bar in portrait. It defaults to 4dp when
     * the attribute is absent.
     */
    private int timeBarOffset;
    private boolean alwaysShowTimeBar = false;
    private boolean alwaysHidePrevNext = false;
    private boolean keepOnlyOneMediaSrc = false;
    /**
     * Seek step in seconds for accessibility scroll actions. It starts at 5, and the custom
     * actions switch it between 1, 5 and 10.
     */
    private int stepSizeSeconds = 5;

    public HlsPlayerView(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public HlsPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public HlsPlayerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * Reads the XML attributes for this view. If reading fails, the error is logged and the field
     * defaults stay. The typed array is recycled in every case.
     */
    private void readStyledAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.HlsPlayerView, defStyle, 0);
        try {
            timeBarOffset = typedArray.getDimensionPixelSize(StyleableRes.HlsPlayerView_hlsp_timebar_offset, (int) ScreenUtils.dpToPx(4, context));
            alwaysShowTimeBar = typedArray.getBoolean(StyleableRes.HlsPlayerView_hlsp_is_always_show_timebar, false);
            alwaysHidePrevNext = typedArray.getBoolean(StyleableRes.HlsPlayerView_hlsp_is_always_hide_pre_next, false);
            keepOnlyOneMediaSrc = typedArray.getBoolean(StyleableRes.HlsPlayerView_hlsp_keep_only_one_media_src, false);
        } catch (Exception e) {
            AppLog.error(TAG, AppLog.getStackTraceString(e));
        } finally {
            typedArray.recycle();
        }
    }

    /**
     * In the layout editor this returns before anything is set up, leaving player and handler
     * null. onAttachedToWindow and onFinishInflate also return early there. Attributes are read
     * only when XML supplied some; otherwise the field defaults apply.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        if (isInEditMode()) {
            return;
        }

        if (attrs != null) {
            readStyledAttributes(context, attrs, defStyle);
        }
        player = PlayerManager.getInstance();
        handler = new Handler();

        // Limits how often a pending seek is run right away
        seekThrottle = new TokenBucket(1.0, 500.0);
    }

    /**
     * A fullscreen tap sets autoRotatePending before the host is recreated in its new orientation.
     * Reattaching then schedules the check that hands rotation back to the sensor.
     */
    @Override
    protected void onAttachedToWindow() {
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();

        if (autoRotatePending) {
            checkAutoRotation();
        }
    }

    /**
     * Binds every child view that the other methods use. playerView must be bound before
     * startPlayer2, because it is passed into preparePlayer.
     */
    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();

        progressBarContainer = findViewById(ViewIds.progress_bar_container_view);
        playerView = findViewById(ViewIds.player_view);
        // The listener removes itself first, so the sizing below runs on a single pre-draw.
        playerView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                playerView.getViewTreeObserver().removeOnPreDrawListener(this);
                View videoSurfaceView = playerView.getVideoSurfaceView();
                // Measures the video surface, or this view when there is no surface, and fits a
                // 16:9 height into it. For example, width 1080 gives 1080*9/16 = 607 after integer
                // division, and the result is capped by the available height.
                int surfaceHeight = (videoSurfaceView != null) ? videoSurfaceView.getHeight() : HlsPlayerView.this.getHeight();
                int surfaceWidth = (videoSurfaceView != null ? videoSurfaceView : HlsPlayerView.this).getWidth();
                int height16by9 = (surfaceWidth * 9 / 16);
                int orientation = getResources().getConfiguration().orientation;
                int updatedHeight = Math.min(height16by9, surfaceHeight);
                // In portrait the time bar container plus timeBarOffset is added below the video.
                // With a 48 px container and a 12 px offset, 607 becomes 667. Landscape adds
                // nothing.
                int timeBarHeight = progressBarContainer.getHeight() + timeBarOffset;

                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    timeBarHeight = 0;
                }
                updatedHeight += timeBarHeight;
                // Only the first portrait pass stores the height. Later portrait passes use the
                // stored value instead of measuring again.
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    if (portraitContentHeight == -1) {
                        setPortraitContentHeight(updatedHeight);
                    } else {
                        updatedHeight = portraitContentHeight;
                    }
                }

                ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();
                layoutParams.width = surfaceWidth;
                layoutParams.height = updatedHeight;
                playerView.setLayoutParams(layoutParams);
                // Returning true lets this frame draw. The new layout params take effect on the
                // following layout pass.
                return true;
            }
        });

        playerView.setControllerVisibilityListener(controllerVisibilityListener);
        // Keeps the last frame when the player is reset, and shows the controller automatically.
        playerView.setKeepContentOnPlayerReset(true);
        playerView.setControllerAutoShow(true);
        playerView.requestFocus();

        // Hides ExoPlayer's shutter overlay, if the layout has one, so it does not cover the video
        // surface.
        View shutter = findViewById(com.google.android.exoplayer2.ui.R.id.exo_shutter);
        if (shutter != null) {
            shutter.setVisibility(INVISIBLE);
        }

        controlsRoot = findViewById(ViewIds.controls_root);
        progressIndicator = findViewById(ViewIds.progress_indicator);
        playPauseContainer = findViewById(ViewIds.play_pause_container_view);
        prevButton = findViewById(ViewIds.button_prev);
        nextButton = findViewById(ViewIds.button_next);
        timestampView = findViewById(ViewIds.text_timestamp);
        fullscreenToggle = findViewById(ViewIds.image_fullscreen_toggle);
        fullscreenToggle.setOnClickListener(fullscreenClickListener);
        updateFullscreenState();
        closeButton = findViewById(ViewIds.close_button);
        closeButton.setOnClickListener(closeClickListener);

        // Passes playerView to a zoomable surface through setChildTouchListener.
        if (playerView.getVideoSurfaceView() instanceof ZoomableTextureView) {
            ((ZoomableTextureView) playerView.getVideoSurfaceView()).setChildTouchListener(playerView);
        }

        // The time bar is optional. Without it, neither the internal scrub listener nor
        // addScrubListener attaches anything.
        progressBar = findViewById(com.google.android.exoplayer2.ui.R.id.exo_progress);
        if (progressBar != null) {
            progressBar.addListener(scrubListener);
        }

        setupAccessibility();
    }

    /**
     * Adds an extra scrub listener to the time bar. It does nothing if inflation found no time
     * bar.
     */
    public void addScrubListener(TimeBar.OnScrubListener listener) {
        if (progressBar != null) {
            progressBar.addListener(listener);
        }
    }

    /**
     * Starts playback from the default position. The success flag from startPlayer2 is discarded.
     */
    public void playMedia(String mediaUriStr) {
        startPlayer2(mediaUriStr, null);
    }

    /**
     * Clears mediaUri first, so a failed start never leaves the previous URI in place for error
     * recovery. An empty string, or one that does not produce a Uri, hides the indicator and
     * returns false. Otherwise the shared player is prepared, auto-play is applied, playerListener
     * is registered and true is returned.
     */
    public boolean startPlayer2(String mediaUriStr, Long startPositionMs) {
        this.mediaUri = null;
        this.startPositionMs = startPositionMs;

        if (TextUtils.isEmpty(mediaUriStr)) {
            Log.e(TAG, "startPlayer() - empty media uri");
            updateProgressIndicator(false);
            return false;
        }

        try {
            mediaUri = Uri.parse(mediaUriStr);
        } catch (Exception e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }

        if (mediaUri == null) {
            Log.e(TAG, "Could not resolve mediaUri : " + mediaUriStr);
            updateProgressIndicator(false);
            return false;
        }

        player.preparePlayer(getContext(), mediaUri, playerView, startPositionMs, handler, keepOnlyOneMediaSrc);
        player.setPlayWhenReady(player.isAutoPlay());
        player.addListener(playerListener);

        // Cleared on each successful start, so an error from an earlier session no longer stops
        // the player.
        playbackError = false;

        // No ready event is awaited here, so the loading indicator is hidden right away.
        if (player.isPlaying() || player.isEnded()) {
            updateProgressIndicator(false);
        }

        // An already-ended player is rewound and played from the start, with play/pause shown.
        if (player.isEnded()) {
            player.seekToStart();
            player.setPlayWhenReady(true);
            setPlayPauseVisible(true);
        }

        return true;
    }

    /**
     * Records whether playback was requested and releases the shared player.
     */
    public void releasePlayback() {
        // Stores the current play flag in the shared player before releasing it.
        player.setWasPlaying(player.getPlayWhenReady());
        player.release();
    }

    /**
     * Clears both the recorded playing flag and the play flag.
     */
    public void pausePlayback() {
        player.setWasPlaying(false);
        player.setPlayWhenReady(false);
    }

    public long getCurrentPositionOnTimeline() {
        return player.getCurrentPosition();
    }

    /**
     * Seeks straight away, without going through pendingSeek or the throttle, and then plays.
     */
    public void seekAndPlay(Long timeMs) {
        player.seekTo(timeMs);
        player.setPlayWhenReady(true);
    }

    /**
     * Restores the measured portrait height and the pending auto-rotation flag saved in
     * onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Parcelable savedState) {
        SavedState ss = (SavedState) savedState;
        super.onRestoreInstanceState(ss.getSuperState());
        setPortraitContentHeight(ss.portraitContentHeight);
        autoRotatePending = ss.autoRotatePending;
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.portraitContentHeight = portraitContentHeight;
        ss.autoRotatePending = autoRotatePending;
        // Saving state also records the current play flag in the shared player, as releasePlayback
        // does.
        player.setWasPlaying(player.getPlayWhenReady());
        return ss;
    }

    private void setPortraitContentHeight(int portraitHeight) {
        this.portraitContentHeight = portraitHeight;
    }

    private Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onTimelineChanged(Timeline timeline, int reason) {
            Log.d(TAG, "onTimelineChanged()");
        }

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.d(TAG, "onTracksChanged()");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.d(TAG, "onLoadingChanged() isLoading = " + isLoading);
        }

        @Override
        public void onIsLoadingChanged(boolean isLoading) {
        }

        // The ready state hides the indicator and shows play/pause only if the controls are
        // visible. Buffering shows the indicator and hides play/pause. Other states leave both as
        // they are.
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Log.d(TAG, "onPlayerStateChanged() playWhenReady = " + playWhenReady + " playbackState = " + playbackState);
            // 3 = ready, 2 = buffering, 4 = ended
            if (playbackState == 3) {
                updateProgressIndicator(false);
                setPlayPauseVisible(isControlsRootVisible());
            } else if (playbackState == 2) {
                Log.d(TAG, "BUFFERING");
                updateProgressIndicator(true);
                setPlayPauseVisible(false);
            }

            // Reaching the end while playing clears both play flags and brings the controls back,
            // so playback does not resume by itself.
            if (playWhenReady && playbackState == 4) {
                if (isAtEnd()) {
                    player.setWasPlaying(false);
                    player.setPlayWhenReady(false);
                    setControlsRootVisible(true);
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
            // Only after a playback error does this stop the player. It stays false from each
            // start until onPlayerError reports an error.
            if (playbackError) {
                player.stop();
            }
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            Log.d(TAG, "onRepeatModeChanged() repeatMode = " + repeatMode);
        }

        @Override
        public void onSeekProcessed() {
        }

        // A behind-live-window error resets the player and prepares the same URI and start
        // position again. Any other error stops the player and shows the controls with play/pause.
        // Either way a dialog appears: decoder failures get their own message, and an empty
        // message makes showErrorDialog fall back to the default text.
        @Override
        public void onPlayerError(ExoPlaybackException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            // Set before recovery so that onPositionDiscontinuity stops the player if a further callback arrives after
            // an error.
            playbackError = true;
            updateProgressIndicator(false);
            if (isBehindLiveWindowErrorCode(e)) {
                player.reset();
                player.preparePlayer(getContext(), mediaUri, playerView, startPositionMs, handler, keepOnlyOneMediaSrc);
            } else {
                player.stop();
                setControlsRootVisible(true);
                setPlayPauseVisible(true);
            }

            boolean isDecoderError = isDecoderError(e);
            if (isDecoderError) {
                showErrorDialog(getResources().getString(StringIds.decoding_failed_message));
            } else {
                showErrorDialog("");
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        private boolean isAtEnd() {
            return player.isEnded();
        }
    };

    /**
     * Copies the controller's visibility onto the overlay. The controls root is set first, because
     * play/pause and the timestamp read its visibility back, and under TalkBack that reads as
     * visible. The time bar follows the controller unless alwaysShowTimeBar is set. Prev/next
     * follow it unless alwaysHidePrevNext is set.
     */
    private TPPlayerControlView.VisibilityListener controllerVisibilityListener = new TPPlayerControlView.VisibilityListener() {
        @Override
        public void onVisibilityChange(int visibility) {
            Log.d(TAG, "onVisibilityChange() visibility = " + visibility);

            if (visibility == View.VISIBLE) {
                setControlsRootVisible(true);
            } else {
                setControlsRootVisible(false);
            }

            setPlayPauseVisible((player.isPlaying() || player.isPaused()) && isControlsRootVisible());
            updateTimestampVisibility(isControlsRootVisible());
            boolean isPlayControlVisible = isPlayControlVisible(visibility);
            setProgressBarVisible(isPlayControlVisible);
            setPrevNextVisible(isPrevNextAllowed(visibility));
        }
    };

    private TimeBar.OnScrubListener scrubListener = new TimeBar.OnScrubListener() {
        @Override
        public void onScrubStart(TimeBar seekbar, long position) {
            Log.v(TAG, "onScrubStart - position = " + position);
        }

        // Cancels the queued seek. If the bucket allows it, that superseded seek runs at once, so
        // a long drag still seeks from time to time. A new seek is then queued 100 ms ahead, so
        // the final position lands 100 ms after the last move. Start and stop only log.
        @Override
        public void onScrubMove(TimeBar seekbar, long position) {
            Log.v(TAG, "onScrubMove - position = " + position);

            if (pendingSeek != null) {
                removeCallbacks(pendingSeek);
                if (!seekThrottle.isThrottled()) {
                    pendingSeek.run();
                }
            }
            pendingSeek = new SeekRunnable(position);
            postDelayed(pendingSeek, 100);
        }

        @Override
        public void onScrubStop(TimeBar seekbar, long position, boolean isCanceled) {
            Log.v(TAG, "onScrubStop - position = " + position);
        }

    };

    /**
     * Holds one target position in milliseconds. Running it seeks there and re-applies the current
     * play flag, so playback stays playing or paused as it was.
     */
    private class SeekRunnable implements Runnable {
        long position;

        SeekRunnable(long position) {
            this.position = position;
        }

        @Override
        public void run() {
            Log.d(TAG, "seekTo position = " + position);
            player.seekTo(position);
            player.setPlayWhenReady(player.getPlayWhenReady());
        }
    }

    /**
     * Returns true when the cause is a DecoderInitializationException or its text contains the
     * decoder-init phrase. An error with no cause returns false.
     */
    private boolean isDecoderError(ExoPlaybackException e) {
        Throwable cause = e.getCause();
        if (cause == null) {
            return false;
        }
        if (cause instanceof MediaCodecRenderer.DecoderInitializationException || cause.toString().contains("Decoder init failed")) {
            return true;
        }

        return false;
    }

    /**
     * Returns false for a null exception and for any error type other than a source error.
     */
    private static boolean isBehindLiveWindowErrorCode(ExoPlaybackException e) {
        if (e == null || e.type != ExoPlaybackException.TYPE_SOURCE) {
            return false;
        }

        // The player of this build reports a behind-live-window error as a source error with that cause.
        return e.getSourceException() instanceof BehindLiveWindowException;
    }

    /**
     * Taps only toggle the controller when TalkBack is enabled. Otherwise this listener does
     * nothing.
     */
    private void onPlayerTapped(View v) {
        if (playerView == null || getContext() == null) {
            return;
        }
        if (AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            playerView.toggleController();
        }
    }

    /**
     * The descriptions are passed as method references, so each one is computed when it is queried
     * and reflects the current state. The player's click-action label is computed once, here.
     * Custom action ids 1, 2 and 3 set steps of 1, 5 and 10 seconds. With TalkBack on, the
     * controls are shown from the start.
     */
    private void setupAccessibility() {
        if (closeButton != null) {
            AccessibilityUtilsKt.defaultDelegate(closeButton)
                    .description(this::getCloseLabel);
        }

        if (playerView != null) {
            AccessibilityUtilsKt.defaultDelegate(playerView)
                    .description(this::getPlayerLabel)
                    .withClickActionLabel(getPlayerControllerLabel());
            playerView.setOnClickListener(this::onPlayerTapped);
        }

        if (prevButton != null) {
            AccessibilityUtilsKt.defaultDelegate(prevButton)
                    .description(this::getPreviousLabel);
        }

        if (nextButton != null) {
            AccessibilityUtilsKt.defaultDelegate(nextButton)
                    .description(this::getNextLabel);
        }

        if (playPauseContainer != null) {
            AccessibilityUtilsKt.defaultDelegate(playPauseContainer)
                    .description(this::getPlayLabel);
        }

        if (fullscreenToggle != null) {
            AccessibilityUtilsKt.defaultDelegate(fullscreenToggle)
                    .description(this::getFullscreenLabel);
        }

        if (progressBarContainer != null) {
            AccessibilityUtilsKt.defaultDelegate(progressBarContainer)
                    .description(this::getProgressBarLabel)
                    .withScrollForwardAction(this::seekForward)
                    .withScrollBackwardAction(this::seekBackward)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), getStepSizeLabel(1), this::setStepSizeOneSecond)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2), getStepSizeLabel(5), this::setStepSizeFiveSeconds)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(3), getStepSizeLabel(10), this::setStepSizeTenSeconds)
                    .asSeekBar();
        }

        if (timestampView != null && playerView != null) {
            timestampView.setAccessibilityTraversalBefore(playerView.getId());
        }

        if (getContext() != null && AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            setControlsRootVisible(true);
        }
    }

    /**
     * content description
     */
    private String getLocalizedString(int stringId) {
        Context context = getContext();
        if (context != null) {
            return context.getString(stringId);
        } else {
            return "";
        }
    }

    private String getCloseLabel() {
        return getLocalizedString(StringIds.close);
    }

    /**
     * A visible loading indicator takes precedence and adds the loading phrase. Otherwise the
     * label adds playing or paused, depending on playerView.
     */
    private String getPlayerLabel() {
        String label = getLocalizedString(StringIds.talkback_label_video_player);
        boolean isLoading = progressIndicator != null && progressIndicator.getVisibility() == View.VISIBLE;
        boolean isVideoPlaying = playerView != null && playerView.isPlaying();
        if (isLoading) {
            label = AccessibilityUtilsKt.joinStrings(label, getLocalizedString(StringIds.talkback_value_loading_video));
        } else {
            if (isVideoPlaying) {
                label = AccessibilityUtilsKt.joinStrings(label, getLocalizedString(StringIds.talkback_value_playing));
            } else {
                label = AccessibilityUtilsKt.joinStrings(label, getLocalizedString(StringIds.trv_paused));
            }
        }
        return label;
    }

    /**
     * Chooses between the hide and show wording from the controller's current visibility. It
     * returns an empty string without playerView.
     */
    private String getPlayerControllerLabel() {
        if (playerView != null) {
            if (playerView.isControllerVisible()) {
                return ResourceUtils.getString(StringIds.talkback_hide_player_controller);
            } else {
                return ResourceUtils.getString(StringIds.talkback_show_player_controller);
            }
        } else {
            return "";
        }
    }

    private String getPreviousLabel() {
        return getLocalizedString(StringIds.talkback_label_previous_clip);
    }

    private String getNextLabel() {
        return getLocalizedString(StringIds.talkback_label_next_clip);
    }

    private String getPlayLabel() {
        String label = "";
        boolean isVideoPlaying = playerView != null && playerView.isPlaying();
        if (isVideoPlaying) {
            label = getLocalizedString(StringIds.talkback_label_play);
        } else {
            label = getLocalizedString(StringIds.trv_paused);
        }

        return label;
    }

    private String getFullscreenLabel() {
        String label = "";
        boolean isFullscreen = fullscreenToggle != null && fullscreenToggle.isActivated();
        if (isFullscreen) {
            label = getLocalizedString(StringIds.talkback_label_exit_full_screen);
        } else {
            label = getLocalizedString(StringIds.talkback_label_fullscreen);
        }
        return label;
    }

    /**
     * Position and duration are truncated to whole seconds before formatting. For example, 95,800
     * ms becomes 95 seconds.
     */
    private String getProgressBarLabel() {
        String label = getLocalizedString(StringIds.talkback_label_progress_bar);
        if (getContext() != null && playerView != null) {
            label = AccessibilityUtilsKt.joinStrings(
                    label,
                    ResourceUtils.getFormattedString(
                            StringIds.talkback_value_progress,
                            TimeFormatterKt.formatMinutesSeconds(getContext(), (int) (playerView.getTimeBarPositionMs() / 1000)),
                            TimeFormatterKt.formatMinutesSeconds(getContext(), (int) (playerView.getTimeBarDurationMs() / 1000))));
        }
        return label;
    }

    /**
     * Uses the singular string for exactly one second and the plural string for any other count.
     */
    private String getSecondsLabel(int seconds) {
        if (getContext() == null) {
            return "";
        }

        return (seconds == 1)
                ? getContext().getString(StringIds.time_second, 1)
                : getContext().getString(StringIds.time_seconds, seconds);
    }

    private String getStepSizeLabel(int stepSize) {
        if (getContext() == null) {
            return "";
        }
        return getContext().getString(StringIds.talkback_action_adjust_step_size, getSecondsLabel(stepSize));
    }

    /**
     * Stores the new step and announces it when the container and context exist.
     */
    private void setA11yStepSize(int seconds) {
        stepSizeSeconds = seconds;
        if (progressBarContainer != null && getContext() != null) {
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(
                    progressIndicator,
                    getContext().getString(StringIds.talkback_announce_current_step_size, getSecondsLabel(seconds)));
        }
    }

    /**
     * Like the other action handlers here, it returns null where Unit is expected.
     */
    private Unit setStepSizeOneSecond() {
        // 1 sec
        setA11yStepSize(1);
        return null;
    }

    private Unit setStepSizeFiveSeconds() {
        // 5 sec
        setA11yStepSize(5);
        return null;
    }

    private Unit setStepSizeTenSeconds() {
        // 10 sec
        setA11yStepSize(10);
        return null;
    }

    /**
     * Clamps to the duration. For example, position 58,000 ms with a 5-second step and a 60,000 ms
     * duration gives min(63,000, 60,000) = 60,000. The seek goes through the same queued,
     * throttled path as scrubbing.
     */
    private Unit seekForward() {
        if (playerView != null) {
            long position = playerView.getTimeBarPositionMs();
            long duration = playerView.getTimeBarDurationMs();
            seekToPosition(Math.min(position + stepSizeSeconds * 1000L, duration));
        }
        return null;
    }

    /**
     * Clamps at zero. For example, 3,000 ms minus a 5-second step gives max(-2,000, 0) = 0.
     */
    private Unit seekBackward() {
        if (playerView != null) {
            seekToPosition(Math.max(playerView.getTimeBarPositionMs() - stepSizeSeconds * 1000L, 0));
        }
        return null;
    }

    private OnClickListener closeClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            goBack(v.getContext());
        }
    };

    /**
     * Finds the Activity directly or through one ContextWrapper layer and sends it a back press.
     * Any other context does nothing.
     */
    private void goBack(Context context) {
        try {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            } else if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    ((Activity) baseContext).onBackPressed();
                }
            }
        } catch (ClassCastException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * In landscape it requests portrait and deactivates the toggle. In portrait it requests
     * landscape and activates it. The request is skipped when that orientation is already
     * requested. autoRotatePending is set in every case.
     */
    private OnClickListener fullscreenClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    applyOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    fullscreenToggle.setActivated(false);
                }
            } else {
                if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    applyOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    fullscreenToggle.setActivated(true);
                }
            }
            autoRotatePending = true;
        }
    };

    /**
     * Unwraps the context the same way goBack does. Without an Activity, nothing is requested.
     */
    private void applyOrientation(int orientation) {
        Context context = getContext();
        try {
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(orientation);
            } else if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    ((Activity) baseContext).setRequestedOrientation(orientation);
                }
            }
        } catch (ClassCastException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Casts directly. A context that is not an Activity is only logged.
     */
    private void finishActivity(Context context) {
        try {
            Activity activity = (Activity) context;
            activity.finish();
        } catch (ClassCastException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Three seconds later, if the system auto-rotate setting is on (1), the orientation goes back
     * to unspecified so the sensor decides. The pending flag is cleared whether or not the setting
     * could be read.
     */
    private void checkAutoRotation() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    if (Settings.System.getInt(getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1) {
                        applyOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    }
                } catch (Settings.SettingNotFoundException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
                autoRotatePending = false;
            }
        }, 3000);
    }

    /**
     * Returns unspecified when no Activity can be found.
     */
    private int getRequestedOrientation() {
        Context context = getContext();
        try {
            if (context instanceof Activity) {
                return ((Activity) context).getRequestedOrientation();
            } else if (context instanceof ContextWrapper) {
                Context baseContext = ((ContextWrapper) context).getBaseContext();
                if (baseContext instanceof Activity) {
                    return ((Activity) baseContext).getRequestedOrientation();
                }
            }
        } catch (ClassCastException e) {
            Log.e(TAG, Log.getStackTraceString(e));
        }
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * The toggle's activated state follows the current orientation. getFullscreenLabel reads it.
     */
    private void updateFullscreenState() {
        boolean isLandscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        fullscreenToggle.setActivated(isLandscape);
    }

    /**
     * Uses INVISIBLE rather than GONE, so the layout keeps its space. Under TalkBack the controls
     * are always shown.
     */
    private void setControlsRootVisible(boolean visible) {
        if (controlsRoot == null) {
            return;
        }
        if (getContext() != null && AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            visible = true;
        }
        controlsRoot.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private boolean isControlsRootVisible() {
        return controlsRoot.getVisibility() == VISIBLE;
    }

    /**
     * Under TalkBack, play/pause is always shown.
     */
    private void setPlayPauseVisible(boolean visible) {
        if (playPauseContainer == null) {
            return;
        }
        if (getContext() != null && AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            visible = true;
        }
        playPauseContainer.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Under TalkBack the timestamp is always shown. In landscape it is always hidden. Otherwise it
     * follows the argument.
     */
    private void updateTimestampVisibility(boolean visible) {
        if (timestampView == null) {
            return;
        }
        if (getContext() != null && AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            timestampView.setVisibility(VISIBLE);
            return;
        }

        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            timestampView.setVisibility(INVISIBLE);
            return;
        }
        timestampView.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    private boolean isPlayControlVisible(int controllerVisibility) {
        if (alwaysShowTimeBar) {
            return true;
        }
        return (controllerVisibility == TPPlayerControlView.VISIBLE);
    }

    private boolean isPrevNextAllowed(int controllerVisibility) {
        if (alwaysHidePrevNext) {
            return false;
        }
        return (controllerVisibility == TPPlayerControlView.VISIBLE);
    }

    private void setPrevNextVisible(boolean visible) {
        if (prevButton == null || nextButton == null) {
            return;
        }
        if (getContext() != null && AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            prevButton.setVisibility(VISIBLE);
            nextButton.setVisibility(VISIBLE);
            return;
        }

        prevButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        nextButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Unlike the control setters, this has no TalkBack override.
     */
    private void updateProgressIndicator(boolean visible) {
        if (progressIndicator == null) {
            return;
        }
        progressIndicator.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * TimeBar is an interface, so visibility is only changed when the time bar is also a View.
     */
    private void setProgressBarVisible(boolean visible) {
        if (progressBar == null || !(progressBar instanceof View)) {
            return;
        }
        ((View) progressBar).setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Tapping OK releases playback and finishes the host Activity. The dialog is shown only when
     * it is not already visible. A host that is not a FragmentActivity is logged and gets no
     * dialog.
     */
    private void showErrorDialog(String msg) {
        if (errorDialog == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext());
            builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    HlsPlayerView.this.releasePlayback();
                    finishActivity(getContext());
                }
            });

            String title = getResources().getString(StringIds.alert_something_wrong_error_title);
            String message = TextUtils.isEmpty(msg) ? getResources().getString(StringIds.alert_something_wrong_error_message) : msg;
            errorDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        }

        if (!errorDialog.isVisible()) {
            try {
                errorDialog.showSafely((FragmentActivity) getContext(), ERROR_DIALOG_TAG);
            } catch (ClassCastException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Uses the same cancel, throttle and 100 ms queue as onScrubMove.
     */
    private void seekToPosition(long position) {
        Log.v(TAG, "seekToPosition" + position);
        if (pendingSeek != null) {
            removeCallbacks(pendingSeek);
            if (!seekThrottle.isThrottled()) {
                pendingSeek.run();
            }
        }
        pendingSeek = new SeekRunnable(position);
        postDelayed(pendingSeek, 100);
    }

    /**
     * Fields are written as the height followed by the flag as 0 or 1. The Parcel constructor must
     * read them back in that same order.
     */
    public static class SavedState extends View.BaseSavedState {
        int portraitContentHeight;
        boolean autoRotatePending;

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(portraitContentHeight);
            dest.writeInt(autoRotatePending ? 1 : 0);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            portraitContentHeight = in.readInt();
            autoRotatePending = in.readInt() > 0;
        }

        public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
