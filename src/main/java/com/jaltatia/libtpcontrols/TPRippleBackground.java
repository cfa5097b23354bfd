/*
 * The constructor reads the rb_* attributes and adds rippleAmount hidden child views of one size,
 * centred in the layout. It then builds one AnimatorSet that endlessly scales each view from 1 to
 * scale and fades it out, each view starting duration / rippleAmount later than the one before it.
 * Start and stop toggle that set and the views' visibility; animationRunning makes repeated calls
 * do nothing, and detaching from the window stops the animation.
 */
package com.jaltatia.libtpcontrols;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import java.util.ArrayList;

/**
 * Layout that draws rings (filled, or stroked when rb_type is 1) growing from its centre to
 * rb_scale times rb_radius and fading out, rb_rippleAmount of them spread over rb_duration.
 */
public class TPRippleBackground extends RelativeLayout {
    private static final int TYPE_STROKE = 1;

    private float radius;
    private float strokeWidth;
    private int duration;
    private float scale;
    private int rippleAmount;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final AnimatorSet animatorSet = new AnimatorSet();
    private final ArrayList<RippleView> rippleViews = new ArrayList<>();
    private boolean animationRunning = false;

    public TPRippleBackground(Context context) {
        this(context, null);
    }

    public TPRippleBackground(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TPRippleBackground(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default sizes are given in dp and converted to pixels with the screen density, e.g. a
        // radius of 64 dp is 128 px at density 2.
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.TPRippleBackground);
        int color = a.getColor(StyleableAttrs.TPRippleBackground_rb_color, Color.parseColor("#0099CC"));
        strokeWidth = a.getDimension(StyleableAttrs.TPRippleBackground_rb_strokeWidth, 2 * density);
        radius = a.getDimension(StyleableAttrs.TPRippleBackground_rb_radius, 64 * density);
        duration = a.getInt(StyleableAttrs.TPRippleBackground_rb_duration, 3000);
        rippleAmount = a.getInt(StyleableAttrs.TPRippleBackground_rb_rippleAmount, 6);
        scale = a.getFloat(StyleableAttrs.TPRippleBackground_rb_scale, 6.0f);
        int type = a.getInt(StyleableAttrs.TPRippleBackground_rb_type, 0);
        a.recycle();

        paint.setColor(color);
        if (type == TYPE_STROKE) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
        } else {
            paint.setStyle(Paint.Style.FILL);
            // A filled disc has no stroke, so zeroing strokeWidth lets it use the full radius,
            // both in the view size and in RippleView.onDraw.
            strokeWidth = 0;
        }

        // Each view is a square just wide enough for the ring, e.g. a radius of 128 px and a
        // stroke of 4 px give 2 * (128 + 4) = 264 px.
        int size = (int) (2 * (radius + strokeWidth));
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(CENTER_IN_PARENT, TRUE);
        // Spreads the start times evenly over one cycle, e.g. 3000 ms / 6 ripples = 500 ms apart;
        // the check avoids dividing by zero when rippleAmount is 0, and then no views are added.
        int delay = rippleAmount > 0 ? duration / rippleAmount : 0;
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < rippleAmount; i++) {
            RippleView rippleView = new RippleView(context);
            addView(rippleView, params);
            rippleViews.add(rippleView);
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "scaleX", 1.0f, scale), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "scaleY", 1.0f, scale), i * delay));
            animators.add(repeating(ObjectAnimator.ofFloat(rippleView, "alpha", 1.0f, 0f), i * delay));
        }
        // Set on the AnimatorSet, the interpolator applies to every child animator.
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.playTogether(animators);
    }

    private ObjectAnimator repeating(ObjectAnimator animator, long startDelay) {
        // Repeats forever, restarting each ripple from scale 1 and full alpha; the start delay
        // offsets only the first run.
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setStartDelay(startDelay);
        animator.setDuration(duration);
        return animator;
    }

    public void startRippleAnimation() {
        if (animationRunning) {
            return;
        }
        for (RippleView rippleView : rippleViews) {
            rippleView.setVisibility(VISIBLE);
        }
        animatorSet.start();
        animationRunning = true;
    }

    public void stopRippleAnimation() {
        if (!animationRunning) {
            return;
        }
        // end() finishes the set, and the views are then hidden so that no ring stays on screen,
        // whatever values the animators ended on.
        animatorSet.end();
        for (RippleView rippleView : rippleViews) {
            rippleView.setVisibility(INVISIBLE);
        }
        animationRunning = false;
    }

    public void start() {
        startRippleAnimation();
    }

    public void stop() {
        stopRippleAnimation();
    }

    public boolean isRippleAnimationRunning() {
        return animationRunning;
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRippleAnimation();
        super.onDetachedFromWindow();
    }

    private class RippleView extends View {
        RippleView(Context context) {
            super(context);
            setVisibility(INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The ring's radius is half the shorter side minus strokeWidth; a stroke spreads half
            // its width to each side of the circle, so the drawn ring stays inside the view.
            float center = Math.min(getWidth(), getHeight()) / 2f;
            canvas.drawCircle(center, center, center - strokeWidth, paint);
        }
    }
}
