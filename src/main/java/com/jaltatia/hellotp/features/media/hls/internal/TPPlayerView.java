/*
 * Adds null-safe queries on the attached player and a controller toggle to ExoPlayer's PlayerView;
 * with no player set, each query returns false or 0 instead of failing.
 */
package com.jaltatia.hellotp.features.media.hls.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

/** ExoPlayer's PlayerView with the playback queries and controller toggle the HLS player uses. */
public class TPPlayerView extends PlayerView {

    public TPPlayerView(Context context) {
        super(context);
    }

    public TPPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isPlaying() {
        Player player = getPlayer();
        return player != null && player.isPlaying();
    }

    public void toggleController() {
        if (isControllerVisible()) {
            hideController();
        } else {
            showController();
        }
    }

    /**
     * Position in the current item, in milliseconds, as the player reports it.
     */
    public long getTimeBarPositionMs() {
        Player player = getPlayer();
        return player != null ? player.getCurrentPosition() : 0;
    }

    public long getTimeBarDurationMs() {
        Player player = getPlayer();
        // ExoPlayer reports C.TIME_UNSET while the duration is not known, for example before the
        // media is prepared. That sentinel becomes 0, so callers never see a negative duration.
        if (player == null || player.getDuration() == C.TIME_UNSET) {
            return 0;
        }
        return player.getDuration();
    }
}
