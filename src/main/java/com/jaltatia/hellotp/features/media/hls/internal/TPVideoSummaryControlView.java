/*
 * Replaces the parent control view's show and hide behaviour with a private flag. Showing or
 * hiding sets every leaf view in the hierarchy to VISIBLE or GONE, while the containers keep their
 * own visibility. show and hide notify the visibility listener and manage the parent's hide and
 * progress callbacks. updateViewsVisibility swaps the play and pause buttons only while the
 * summary is shown and attached.
 */
package com.jaltatia.hellotp.features.media.hls.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TPVideoSummaryControlView extends TPPlayerControlView {

    /**
     * This flag is the only source of isShowing, and it starts false, so the first show always
     * takes its full path.
     */
    private boolean summaryShown = false;

    public TPVideoSummaryControlView(Context context) {
        super(context);
    }

    public TPVideoSummaryControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TPVideoSummaryControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TPVideoSummaryControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet attrs1) {
        super(context, attrs, defStyleAttr, attrs1);
    }

    /**
     * Walks breadth-first from rootView and returns only non-ViewGroup views; each ViewGroup is
     * expanded into its children but never returned, and a non-ViewGroup root comes back alone.
     */
    private List collectLeafViews(View rootView) {
        ArrayList leafViews = new ArrayList();
        ArrayList pendingViews = new ArrayList();
        pendingViews.add(rootView);

        while(!pendingViews.isEmpty()) {
            View pendingView = (View)pendingViews.remove(0);
            int i;
            if (!(pendingView instanceof ViewGroup)) {
                leafViews.add(pendingView);
            } else {
                ViewGroup parentView = (ViewGroup)pendingView;
                int pendingChildCount = parentView.getChildCount();

                for(i = 0; i < pendingChildCount; ++i) {
                    pendingViews.add(parentView.getChildAt(i));
                }
            }
        }

        return leafViews;
    }

    private void setChildrenVisibility(boolean isVisible) {
        Iterator iterator = this.collectLeafViews(this).iterator();

        while(iterator.hasNext()) {
            View view = (View)iterator.next();
            // GONE rather than INVISIBLE, so hidden leaves take no layout space.
            view.setVisibility(isVisible ? View.VISIBLE: GONE);
        }
    }

    @Override
    public boolean isShowing() {
        return summaryShown;
    }

    @Override
    public void show() {
        if (!this.isShowing()) {
            summaryShown = true;
            this.setChildrenVisibility(true);
            if (this.visibilityListener != null) {
                // 0 is View.VISIBLE.
                this.visibilityListener.onVisibilityChange(0);
            }

            this.updateAll();
            this.requestPlayPauseFocus();
        }

        // Runs even when the summary is already shown, so every show request reaches the parent's
        // timeout logic.
        this.hideAfterTimeout();
    }

    @Override
    protected void updateViewsVisibility() {
        // Nothing is touched while the summary is hidden or before the view is attached to a window.
        if (this.isShowing() && attachedToWindow) {
            boolean playing = shouldShowPauseButton();
            // Focus is read before the visibility change, because a focused button loses its focus
            // once it is set to GONE.
            boolean playButtonFocused = playButton != null && playing && playButton.isFocused();
            if (playButton != null) {
                playButton.setVisibility(playing ? GONE : VISIBLE);
            }

            boolean pauseButtonFocused = pauseButton != null && !playing && pauseButton.isFocused();
            if (pauseButton != null) {
                pauseButton.setVisibility(playing ? VISIBLE : GONE);
            }

            if (playButtonFocused | pauseButtonFocused) {
                this.requestPlayPauseFocus();
            }

        }
    }

    @Override
    public void hide() {
        if (this.isShowing()) {
            summaryShown = false;
            this.setChildrenVisibility(false);
            if (this.visibilityListener != null) {
                // 4 is View.INVISIBLE.
                this.visibilityListener.onVisibilityChange(4);
            }

            this.removeCallbacks(this.hideAction);
            // Clears the pending hide time to Long.MIN_VALUE + 1.
            this.hideAtMs = -9223372036854775807L;
        }

        // Progress updates stop only when the time bar is not visible, and this check runs even if
        // the summary was already hidden.
        if (this.getTimeBarView().getVisibility() != View.VISIBLE) {
            this.removeCallbacks(this.updateProgressAction);
        }
    }
}
