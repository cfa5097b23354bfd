/*
 * Subclass of ExoPlayer's PlayerControlView that adds nothing. Each constructor passes its
 * arguments straight to the matching super constructor, so the view can be inflated from layouts
 * with or without attributes.
 */
package com.jaltatia.hellotp.features.media.hls.internal;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ui.PlayerControlView;

/** The app's player controls: ExoPlayer's PlayerControlView under the name the player screens use. */
public class TPPlayerControlView extends PlayerControlView {

    public TPPlayerControlView(Context context) {
        super(context);
    }

    public TPPlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The extra attribute set goes to the super constructor unchanged.
     */
    public TPPlayerControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr, playbackAttrs);
    }
}
