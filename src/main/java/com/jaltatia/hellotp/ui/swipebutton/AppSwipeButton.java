/*
 * Turns a horizontal drag into a two-state toggle. Touch events slide the thumb between 0 and the
 * width left beside it, and on release onTouchEvent passes the thumb's final spot to setActive.
 * setActive either commits the new state and tells the listeners, or slides the thumb back without
 * telling them. Extra touch listeners see each event that is not refused before the drag handling
 * runs.
 */
package com.jaltatia.hellotp.ui.swipebutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import swipe.OnStateChangeListener;
import swipe.OnSwipeActiveListener;

/**
 * Swipe-to-toggle button: dragging its thumb (its first child, or a plain image) to the far end activates it, dragging it back deactivates it.
 */
public class AppSwipeButton extends FrameLayout {

    /**
     * Share of the track the thumb must cross to flip the state. With a 300 px button and a 60 px
     * thumb the track is 240, so activating needs x of at least 204 and deactivating needs x of
     * about 36 or less.
     */
    private static final float ACTIVATION_FRACTION = 0.85f;

    private View thumb;
    private boolean active;
    private boolean swipeEnabled = true;
    /**
     * Finger x and thumb x are captured on ACTION_DOWN, and each move places the thumb relative to
     * both, so the thumb keeps its offset from the finger.
     */
    private float downX;
    private float thumbStartX;
    private OnStateChangeListener onStateChangeListener;
    private OnSwipeActiveListener onSwipeActiveListener;
    private final List<OnTouchListener> touchListeners = new ArrayList<>();

    public AppSwipeButton(Context context) {
        super(context);
    }

    public AppSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppSwipeButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Resolves the thumb right after inflation, so an inflated first child is taken before
     * anything else is added.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getThumb();
    }

    /**
     * Resolved lazily: the first child if one was inflated, else a new image view pinned to the
     * start. Once set, later children never replace it.
     */
    private View getThumb() {
        if (thumb == null) {
            if (getChildCount() > 0) {
                thumb = getChildAt(0);
            } else {
                thumb = new ImageView(getContext());
                addView(thumb, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
            }
        }
        return thumb;
    }

    /**
     * Rightmost x of the thumb. It is 0 before layout, when both widths are still 0, and never
     * negative when the thumb is wider than the button.
     */
    private float getMaxThumbX() {
        return Math.max(0, getWidth() - getThumb().getWidth());
    }

    public boolean isActive() {
        return active;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    /**
     * Moves the thumb to the end that matches the state. With notify set, the state listener hears
     * every call, even one that keeps the same state, and the activation listener hears only calls
     * that set active.
     */
    public void setActive(boolean active, boolean animate, boolean notify) {
        this.active = active;
        float target = active ? getMaxThumbX() : 0;
        if (animate) {
            getThumb().animate().x(target).start();
        } else {
            getThumb().setX(target);
        }
        if (notify) {
            if (onStateChangeListener != null) {
                onStateChangeListener.onStateChange(active);
            }
            if (active && onSwipeActiveListener != null) {
                onSwipeActiveListener.onSwipeActive();
            }
        }
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        this.onStateChangeListener = listener;
    }

    public void setOnSwipeActiveListener(OnSwipeActiveListener listener) {
        this.onSwipeActiveListener = listener;
    }

    public void addTouchListener(OnTouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A button whose swipe is off still takes the swipe that turns it on: AlertSoundButton turns
        // the swipe off whenever no sound plays; only the swipe back is refused.
        if (!swipeEnabled && active) {
            return false;
        }
        // The touch listeners' return values are ignored; they only observe.
        for (OnTouchListener listener : touchListeners) {
            listener.onTouch(this, event);
        }
        float maxX = getMaxThumbX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down claims the gesture, so the moves and the release are
                // delivered here.
                downX = event.getX();
                thumbStartX = getThumb().getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Example: the thumb started at 0, the finger went down at 10 and is now at 110,
                // so the thumb goes to 100, clamped to the track.
                getThumb().setX(Math.min(maxX, Math.max(0, thumbStartX + event.getX() - downX)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float x = getThumb().getX();
                if (!active && x >= maxX * ACTIVATION_FRACTION) {
                    setActive(true, true, true);
                } else if (active && x <= maxX * (1 - ACTIVATION_FRACTION)) {
                    setActive(false, true, true);
                } else {
                    // Neither threshold was crossed, so the thumb animates back to the current
                    // state's end without notifying.
                    setActive(active, true, false);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
