/*
 * Header view for a pull-to-refresh list that shows a status label with either a direction arrow
 * or a spinning progress image. The constructor inflates the header into this frame, picks the
 * arrow image from the mode and prepares three rotations. The caller then moves the header between
 * states with showPullLabel, showRelease and showRefreshing. Each of those sets the label and
 * changes which image is visible and animating. The label setters only store text, so a new label
 * appears on the next matching show call.
 */
package com.jaltatia.pulltorefresh.internal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

public class LoadingLayout extends FrameLayout {

    /**
     * Milliseconds per full turn of the progress image; the turn repeats without end.
     */
    static final int ROTATION_ANIMATION_DURATION = 700;
    /**
     * Milliseconds for the arrow's half-turn, shared by the flip and the reset.
     */
    static final int FLIP_ANIMATION_DURATION = 150;

    private final ImageView arrowImage;
    private final TextView textView;

    private String pullLabel;
    private String refreshingLabel;
    private String releaseLabel;

    private final Animation resetAnimation;
    private final Animation rotateAnimation;
    private final Animation flipAnimation;
    private final ImageView progressImage;

    public LoadingLayout(Context context, final int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);
        // Inflating with this view as root attaches the header's views to this frame and returns
        // this frame, so the lookups below search its children.
        ViewGroup header = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes2.pull_to_refresh_header, this);
        textView = ((TextView)header.findViewById(ViewIds.pull_to_refresh_text));
        arrowImage = ((ImageView)header.findViewById(ViewIds.pull_to_refresh_image));
        progressImage = ((ImageView)header.findViewById(ViewIds.pull_to_refresh_progress_image));

        final LinearInterpolator interpolator = new LinearInterpolator();
        // Turns the arrow from 0 to -180 degrees around its own centre. Fill-after holds it at
        // -180 once the animation ends, so it stays reversed while the release label shows.
        flipAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(interpolator);
        flipAnimation.setDuration(FLIP_ANIMATION_DURATION);
        flipAnimation.setFillAfter(true);

        // Mirror of the flip, from -180 back to 0, so a flipped arrow turns back to its resting
        // angle instead of jumping.
        resetAnimation = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        resetAnimation.setInterpolator(interpolator);
        resetAnimation.setDuration(FLIP_ANIMATION_DURATION);
        resetAnimation.setFillAfter(true);

        // Spins forever until cleared; showPullLabel and showRelease clear it when the header
        // leaves the refreshing state.
        rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(interpolator);
        rotateAnimation.setDuration(ROTATION_ANIMATION_DURATION);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // mode 2 shows the upward arrow, every other mode the downward one
        switch(mode) {
            default:
                arrowImage.setImageResource(DrawableIds.pulltorefresh_down_arrow);
                break;
            case 2:
                arrowImage.setImageResource(DrawableIds.pulltorefresh_up_arrow);
                break;
        }

    }

    /**
     * The arrow's current animation is cleared first so the reset always starts from -180. An
     * arrow that was never flipped therefore still swings from -180 to 0.
     */
    public void showPullLabel() {
        textView.setText(pullLabel);
        progressImage.clearAnimation();
        progressImage.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(resetAnimation);
    }

    /**
     * The arrow is hidden here; showPullLabel and showRelease make it visible again and hide the
     * progress image.
     */
    public void showRefreshing() {
        textView.setText(refreshingLabel);
        arrowImage.clearAnimation();
        arrowImage.setVisibility(View.INVISIBLE);
        progressImage.startAnimation(rotateAnimation);
        progressImage.setVisibility(View.VISIBLE);
    }

    /**
     * The arrow flips to -180 and fill-after holds it there until showPullLabel or showRefreshing
     * clears it.
     */
    public void showRelease() {
        textView.setText(releaseLabel);
        progressImage.clearAnimation();
        progressImage.setVisibility(View.INVISIBLE);
        arrowImage.setVisibility(View.VISIBLE);
        arrowImage.clearAnimation();
        arrowImage.startAnimation(flipAnimation);
    }

    /**
     * Only stores the text; the visible label changes on the next showPullLabel call.
     */
    public void setPullLabel(String pullLabel) {
        this.pullLabel = pullLabel;
    }

    public void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    public void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Applies at once to the single label, so it colours the text of all three states.
     */
    public void setTextColor(int color) {
        textView.setTextColor(color);
    }
}
