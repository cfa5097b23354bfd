/*
 * Provides a panel that slides sideways until only its operation handle stays in view, and slides
 * back on a tap on the handle or a horizontal swipe that starts inside the handle's width. isOpen
 * holds the current state, and isAnimating blocks a new toggle while a slide is running. slideOut
 * moves the whole view by its width minus the handle width and turns the arrow to 180 degrees;
 * slideIn moves it back to 0 and turns the arrow back. In RTL layouts both the translation sign
 * and the swipe direction are reversed.
 */
package com.jaltatia.libbaseui.base.widget;

import time.format.TimeFormatUtils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.LayoutIds;

public class FullScreenControlShowView extends LinearLayout implements View.OnClickListener {
    private View openView, closeView;
    private View operationLayout;
    private View arrowView;
    /**
     * The panel starts expanded; isOpen flips as soon as a toggle starts, before its animation
     * ends.
     */
    private boolean isOpen = true, isAnimating = false;
    private boolean isTracking = false;
    private int touchStartX;

    public FullScreenControlShowView(Context context) {
        this(context, null);
    }

    public FullScreenControlShowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenControlShowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.view_full_screen_control_show, this, true);
        operationLayout = findViewById(ResourceIds.layout_operation);
        openView = findViewById(ResourceIds.view_open);
        closeView = findViewById(ResourceIds.view_close);
        arrowView = findViewById(ResourceIds.iv_right_arrow);
        operationLayout.setOnClickListener(this);
        // Posted so the children have been laid out; child 0 then gets child 1's height, and
        // nothing changes if that height is still 0.
        post(this::syncLayoutHeights);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.layout_operation) {
            toggleFullScreenControl();
        }
    }

    private void toggleFullScreenControl() {
        // A tap or swipe during a running slide is dropped, so the state cannot flip twice within
        // one animation.
        if (isAnimating) {
            return;
        }
        if (isOpen) {
            slideOut(this);
        } else {
            slideIn(this);
        }
        isOpen = !isOpen;
        isTracking = false;
    }

    private void syncLayoutHeights() {
        LinearLayout openLayout = (LinearLayout) getChildAt(1);
        LinearLayout closeLayout = (LinearLayout) getChildAt(0);
        if (openLayout.getHeight() != 0) {
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, openLayout.getHeight());
            closeLayout.setLayoutParams(layoutParams);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only a press inside the handle's width, counted from this view's left edge,
                // starts tracking; returning true keeps the rest of the gesture coming here.
                if (x > 0 && x < operationLayout.getMeasuredWidth()) {
                    isTracking = true;
                    touchStartX = x;
                    super.onTouchEvent(event);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Movement of more than 5 px counts as a swipe; in LTR a rightward swipe closes an
                // open panel and a leftward swipe opens a closed one, and RTL reverses this by
                // negating dx.
                if (isTracking && Math.abs(x - touchStartX) > 5) {
                    int dx = TimeFormatUtils.isRtlLayout(getContext()) ? touchStartX - x : x - touchStartX;
                    if ((dx > 0 && isOpen) || (dx < 0 && !isOpen)) {
                        toggleFullScreenControl();
                    }
                }
                isTracking = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    public void slideIn(View view) {
        int openLayoutWidth = operationLayout.getMeasuredWidth();
        // With width 400 and handle width 80, the panel moves 320 px: to the right in LTR and to
        // the left in RTL.
        int translation = getMeasuredWidth() - openLayoutWidth;
        ObjectAnimator animator;
        if (TimeFormatUtils.isRtlLayout(getContext())) {
            animator = ObjectAnimator.ofFloat(view, "translationX", -translation, 0.0f);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX", translation, 0.0f);
        }
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimating = true;
                // Over the same 500 ms as the slide, the arrow turns back to its unrotated state.
                arrowView.animate().setDuration(500L).rotationY(0.0f).start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }

    public void slideOut(View view) {
        int openLayoutWidth = operationLayout.getMeasuredWidth();
        int translation = getMeasuredWidth() - openLayoutWidth;
        ObjectAnimator animator;
        if (TimeFormatUtils.isRtlLayout(getContext())) {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, -translation);
        } else {
            animator = ObjectAnimator.ofFloat(view, "translationX", 0.0f, translation);
        }
        animator.setDuration(500);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isAnimating = true;
                // A 180-degree turn about the Y axis mirrors the arrow while the panel is hidden.
                arrowView.animate().setDuration(500L).rotationY(180.0f).start();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
        animator.start();
    }
}
