/*
 * Keeps one process-wide ExoPlayer that plays a growing playlist of HLS URIs and moves its output
 * between player views. preparePlayer is the main entry point. A URI not yet in the playlist
 * becomes a media source; it is appended, or put at the front when its start position is earlier
 * than the first item's. A known URI just seeks to its item. The playlist, mediaUris and
 * mediaStartPositions stay index-aligned, and saveResumePosition records where to come back to.
 * release drops the player and the playlist, and the next preparePlayer builds them again.
 */
package app.media;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.SeekParameters;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Clock;
import com.google.android.exoplayer2.util.EventLogger;
import com.jaltatia.hellotp.features.media.hls.internal.HlsLoadControl;
import com.jaltatia.hellotp.features.media.hls.internal.TPPlayerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;


public class PlayerManager {

    private static final String TAG = PlayerManager.class.getSimpleName();

    private static volatile PlayerManager instance;
    private static final Object lock = new Object();

    /**
     * Weak, so a view the app has let go of can be collected. It is the view the output is
     * switched away from on the next prepare.
     */
    private WeakReference playerViewRef;

    /**
     * Built once and kept across release. The player builder uses it, and each MediaSourceFactory
     * gets it cast to TransferListener.
     */
    private BandwidthMeter downloadCache;
    private Uri currentUri;
    /**
     * Item index and position written by saveResumePosition; -1 and the unset time mean nothing is
     * saved.
     */
    private int resumeWindowIndex;
    private long resumePosition;

    /**
     * Index i of mediaUris and of mediaStartPositions describes item i of the playlist, and every
     * insert or clear changes all three together.
     */
    private List mediaUris = new ArrayList<>();
    private List mediaStartPositions = new ArrayList<>();
    private EventLogger trackSelectionHelper;
    private SimpleExoPlayer player = null;
    private ConcatenatingMediaSource playlist;

    private boolean playbackEnabled = true;

    /**
     * Whether playback was running when the view last let go of the player; the next prepare
     * resumes from it. Starts true, so a first prepare plays on its own.
     */
    private boolean wasPlaying = true;

    private PlayerManager(){
    }

    /**
     * Caching is off and the extension is null, so the type is inferred from the URI alone. A null
     * or non-HLS URI gives null.
     */
    private MediaSource createMediaSource(Uri uri, MediaSourceFactory sourceFactory, Handler handler) {
        if (uri == null) {
            return null;
        }

        Uri[] uris = new Uri[] {uri};
        String[] extensions = new String[] {null};
        MediaSource[] mediaSources = new MediaSource[uris.length];

        for (int i = 0; i < uris.length; i++) {
            mediaSources[i] = sourceFactory.createMediaSource(uris[i], extensions[i], false);
        }

        return mediaSources[0];
    }

    public static PlayerManager getInstance() {
        // The check is repeated inside the lock, so only one thread creates the instance.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PlayerManager();
                }
            }
        }
        return instance;
    }

    /**
     * Example: with start positions [5000, 9000], 3000 gives true and 7000 gives false. A null or
     * empty list, or a null on either side, gives false.
     */
    private boolean isPositionBeforeFirst(Long newPosition) {
        if (mediaStartPositions == null)
            return false;
        if (mediaStartPositions.isEmpty())
            return false;
        if (newPosition == null)
            return false;

        Long first = (Long) mediaStartPositions.get(0);
        if (first == null)
            return false;

        return (newPosition < first);
    }

    /**
     * Listeners passed in before the first preparePlayer builds the player are not kept.
     */
    public void addListener(Player.EventListener l) {

        if (player == null)
            return;

        player.addListener(l);
    }

    public void resetResumePosition() {
        // Unset window index and unset time.
        resumeWindowIndex = -1;
        resumePosition = -9223372036854775807L;
    }

    /**
     * Forgets the resume point and plays on the next prepare, as for a fresh start.
     */
    public void reset() {
        wasPlaying = true;
        resetResumePosition();
    }

    /**
     * Example: with a 60000 ms duration and playback at the end, this seeks to 59800 and saves
     * that as the resume point. At any other position nothing happens.
     */
    public void seekNearEnd() {

        if (player == null)
            return;

        if (isAtEnd()) {
            long pos = player.getDuration() - 200;
            player.seekTo(pos);
            saveResumePosition();
        }
    }

    public long getCurrentPosition() {

        if (player == null)
            return 0;

        return player.getCurrentPosition();
    }

    public boolean isPlaying() {

        return (player != null && player.isPlaying());
    }

    public boolean isEnded() {

        // Playback state 4: ended.
        return (player != null && player.getPlaybackState() == 4);
    }

    public boolean isReady() {

        // Playback state 3: ready.
        return (player != null && player.getPlaybackState() == 3);
    }

    /**
     * A positive duration is required, so an unknown duration, which ExoPlayer reports as a
     * negative value, never counts as the end.
     */
    public boolean isAtEnd() {

        return (player != null
            && player.getDuration() > 0
            && player.getCurrentPosition() >= player.getDuration());
    }

    public boolean isPaused() {

        // Ready, with playback not requested.
        return (player != null && player.getPlaybackState() == 3 && !player.getPlayWhenReady());
    }

    /**
     * Read back by isAutoPlay; reset sets it to true again.
     */
    public void setWasPlaying(boolean wasPlaying) {
        this.wasPlaying = wasPlaying;
    }

    public boolean isAutoPlay() {
        return wasPlaying;
    }

    /**
     * Stops playback but, unlike release, keeps the player, the playlist and both lists.
     */
    public void stop() {

        if (player == null)
            return;

        player.stop();
    }

    public boolean isPlaybackEnabled() {

        return playbackEnabled;
    }

    /**
     * Does nothing when context, URI or view is null. Only a changed URI, or a missing player,
     * touches the playlist; repeating the same URI just applies seek parameters and moves the
     * output to the new view. With reset set, a URI not yet listed replaces the whole playlist.
     */
    public void preparePlayer(Context context, Uri uri, TPPlayerView playerView, Long startPos, Handler cacheHandler, boolean reset) {
        if (context == null || uri == null || playerView == null)
            return;

        if (playlist == null) {
            playlist = new ConcatenatingMediaSource();
        }

        if (!uri.equals(currentUri) || player == null) {
            Log.d(TAG, "preparePlayerForUri() - new media");

            currentUri = uri;
            int startIndex = 0;

            //
            // Find position where this item is in the list.
            //
            int position = mediaUris.indexOf(uri);

            //
            // Whether a resume position has been saved or not.
            //
            boolean resumed = (resumeWindowIndex != -1);
            boolean insertAt = false;

            if (position == -1) {
                insertAt = isPositionBeforeFirst(startPos);
                // Example: with two items listed, a URI placed at the end gets startIndex 2, and
                // one placed at the front gets 0.
                startIndex = (insertAt ? 0 : mediaUris.size());

                //
                // This URI is not "known", and may need a new player.
                //
                if (downloadCache == null) {
                    downloadCache = new DefaultBandwidthMeter.Builder(context).build();
                }

                // The player and its track selector are built once and reused for every later URI
                // until release.
                if (player == null) {
                    //
                    // Adaptive track selection.
                    //
                    AdaptiveTrackSelection.Factory compositeFactory = new AdaptiveTrackSelection.Factory();
                    DefaultTrackSelector trackSelector = new DefaultTrackSelector(context, compositeFactory);
                    trackSelectionHelper = new EventLogger(trackSelector);

                    DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(context, 0);

                    DefaultMediaSourceFactory httpDataSourceFactory = new DefaultMediaSourceFactory(context);
                    HlsLoadControl loadControl = new HlsLoadControl();

                    player = new SimpleExoPlayer.Builder(context, renderersFactory, trackSelector, httpDataSourceFactory, loadControl, downloadCache, new AnalyticsCollector(Clock.DEFAULT))
                        .build();
                }

                //
                // Create a new media source for this URI.
                //
                MediaSourceFactory mediaSourceFactory = new MediaSourceFactory(context, (TransferListener) downloadCache);
                MediaSource newMediaSource = createMediaSource(currentUri, mediaSourceFactory, cacheHandler);

                // A non-HLS URI gives no source, so the playlist stays as it was and no seek
                // happens, though currentUri has already changed.
                if (newMediaSource != null) {
                    //
                    // Save position in playlist so we can seek to the correct one.
                    //
                    if (reset) {
                        // All three lists are cleared together so they stay index-aligned; the new
                        // item then becomes item 0.
                        playlist.clear();
                        mediaUris.clear();
                        mediaStartPositions.clear();
                    }

                    if (insertAt) {
                        playlist.addMediaSource(startIndex, newMediaSource);
                        mediaUris.add(startIndex, uri);
                        mediaStartPositions.add(startIndex, startPos);
                    } else {
                        playlist.addMediaSource(newMediaSource);
                        mediaUris.add(uri);
                        mediaStartPositions.add(startPos);
                    }

                    player.setMediaSource(playlist);
                    player.prepare();
                    // Recomputed from the playlist because reset may have cleared it. An append to
                    // two items gives index 2, while after a reset the lone item is index 0.
                    startIndex = insertAt ? 0 : playlist.getSize() - 1;

                    //
                    // Move to the inserted playlist item, not necessarily the front.
                    //
                    player.seekTo(startIndex, 0);
                }
            } else {
                //
                // Media source already exists in playlist and we are currently playing from a new uri.
                // Move to correct playlist item
                //
                startIndex = position;

                // Keeps the position when a resume point was saved for this item, otherwise starts
                // from the beginning.
                boolean resetPosition = !resumed || resumeWindowIndex != position;

                if (playlist.getMediaSource(startIndex) != null) {
                    // Example: with resumeWindowIndex 1 and position 1, resetPosition is false, so
                    // playback seeks to resumePosition. Position 2 gives true and the unset time,
                    // which is the item's default start.
                    player.prepare(playlist, resetPosition, false);
                    player.seekTo(position, resetPosition ? -9223372036854775807L : resumePosition);
                }
            }

            setPlaybackEnabled(true);
        }

        // Applied on every call, so seeks on this player land on the next sync frame.
        player.setSeekParameters(SeekParameters.NEXT_SYNC);
        player.addAnalyticsListener(trackSelectionHelper);

        // The previous view is null on the first call or once it has been collected;
        // switchTargetView moves the player's output from it to the new view.
        TPPlayerView pv = playerViewRef != null ? (TPPlayerView) playerViewRef.get() : null;
        TPPlayerView.switchTargetView(player, pv, playerView);

        playerViewRef = new WeakReference(playerView);
    }

    /**
     * Clears the resume point and drops the player, the playlist and both lists. downloadCache,
     * wasPlaying and the view reference stay, and the next prepare builds a new player.
     */
    public void release() {

        if (player != null) {
            resetResumePosition();

            player.release();
            player = null;
            trackSelectionHelper = null;
        }

        playlist = null;
        mediaUris.clear();
        mediaStartPositions.clear();
    }

    public void seekTo(long positionMs) {

        if (player == null)
            return;

        player.seekTo(positionMs);
    }

    public void setPlayWhenReady(boolean playWhenReady) {

        if (player == null)
            return;

        player.setPlayWhenReady(playWhenReady);
    }

    public boolean getPlayWhenReady() {

        return (player != null && player.getPlayWhenReady());
    }

    public void seekToStart() {

        seekTo(0);
    }

    public void setPlaybackEnabled(boolean enabled) {
        playbackEnabled = enabled;
    }

    /**
     * Needs a built player, because it reads the player without a check. The position is clamped
     * to at least 0 when the item is seekable and left unset otherwise.
     */
    public void saveResumePosition() {

        resumeWindowIndex = player.getCurrentWindowIndex();
        resumePosition = -9223372036854775807L;
        if (player.isCurrentWindowSeekable()) {
            resumePosition = Math.max(0, player.getCurrentPosition());
        }
    }
}
