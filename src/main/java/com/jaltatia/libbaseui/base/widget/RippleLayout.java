/*
 * Draws a set of concentric stroked rings centred in a RelativeLayout and animates them outward as
 * a pulse. Each ring scales from 1 to scale and fades from 0.3 alpha to 0, repeating forever, and
 * each ring starts 500 ms after the one before. initView sets the defaults, reads optional XML
 * attributes, then runs setupPaint, setupLayoutParams and createRipples in that order, because the
 * ring size reads the stroke width that setupPaint changes and the rings need those layout params.
 * All rings share one Paint and one AnimatorSet, and startRipple and stopRipple toggle the running
 * flag, the rings' visibility and that set.
 */
package com.jaltatia.libbaseui.base.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;

import app.resources.ColorRes2;
import app.resources.StyleableResources;

import com.jaltatia.libbaseui.base.utils.DisplayUtils;

import java.util.ArrayList;

public class RippleLayout extends RelativeLayout {

    private final static int rippleColorRes = ColorRes2.ripple_color;
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Field initialisers run after the RelativeLayout constructor, so getContext() is already
     * usable here; onDraw also subtracts this 1.5dp value from the ring radius.
     */
    private int defaultStrokeWidth = DisplayUtils.dpToPx(getContext(), 1.5f);
    private int defaultRadius = 0;
    /**
     * Milliseconds between the starts of consecutive rings; setRippleDelay sets it to 500 before
     * any animator is built.
     */
    private int rippleDelay;

    private DisplayMetrics displayMetrics;

    private float strokeWidth = defaultStrokeWidth;
    private float radius = defaultRadius;
    private int duration = 1900;
    private int rippleCount = 2;
    private int rippleColor;
    private float scale = 1.8f;
    private boolean running = false;

    private Paint paint = new Paint();
    private AnimatorSet animatorSet = new AnimatorSet();
    private ArrayList<Animator> animators = new ArrayList<>();

    public RippleLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public RippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public RippleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        // Overrides the 0 default with 27dp; readAttributes may replace it again, keeping 27dp
        // when the attribute is absent.
        radius = DisplayUtils.dpToPx(getContext(), 27.0f);
        strokeWidth = defaultStrokeWidth;
        rippleColor = getResources().getColor(rippleColorRes);

        // In the layout editor initView stops here, so no paint is set up and no rings are
        // created.
        if (isInEditMode()) return;

        if (attrs != null)
            readAttributes(context, attrs);

        setupPaint();
        setupLayoutParams();
        createRipples();
    }

    private void setupAnimatorSet() {
        // The set's duration and interpolator apply to every animator it plays, so all rings share
        // one timing curve.
        animatorSet.setDuration(duration);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    private void setupPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        // strokeWidth is zeroed once the paint holds it, so setupLayoutParams sizes each ring from
        // the radius alone.
        strokeWidth = 0;
        paint.setColor(rippleColor);
    }

    private void setupLayoutParams() {
        // With strokeWidth already 0 this is radius*2; for radius 27dp on a 2.0-density screen
        // (54px), each ring is a 108px square.
        int nirSize = (int) ((radius + strokeWidth) * 2);
        layoutParams = new LayoutParams(nirSize, nirSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RippleLayout.TRUE);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.RippleLayout);
        rippleColor = a.getColor(StyleableResources.RippleLayout_colors, getResources().getColor(rippleColorRes));
        strokeWidth = a.getDimension(StyleableResources.RippleLayout_strokeWidth, defaultStrokeWidth);
        // The fallback is the 27dp set in initView, not the 0 default.
        radius = a.getDimension(StyleableResources.RippleLayout_speradius, radius);
        duration = a.getInt(StyleableResources.RippleLayout_duration, 1900);
        rippleCount = a.getInt(StyleableResources.RippleLayout_rippleNums, 2);
        scale = a.getFloat(StyleableResources.RippleLayout_scale, 1.8f);
        a.recycle();
    }

    private void addRippleAnimators(RippleCircleView rippleCircleView, int index) {
        // Scale animation ------------------
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(rippleCircleView, "scaleX", 1.0f, scale);
        scaleXAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ObjectAnimator.RESTART);
        // Ring index i waits i*rippleDelay ms, so with two rings the second starts 500 ms after
        // the first and the pulses stay offset.
        scaleXAnimator.setStartDelay(index * rippleDelay);
        scaleXAnimator.setDuration(duration);
        animators.add(scaleXAnimator);


        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(rippleCircleView, "scaleY", 1.0f, scale);
        scaleYAnimator.setRepeatMode(ObjectAnimator.RESTART);
        scaleYAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        scaleYAnimator.setStartDelay(index * rippleDelay);
        scaleYAnimator.setDuration(duration);
        animators.add(scaleYAnimator);

        // Alpha animation ---------------
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(rippleCircleView, "alpha", 0.3f, 0f);
        // Starts at the 0.3 alpha that createRipples and resetRipples give each ring, so the first
        // frame matches the idle state.
        alphaAnimator.setRepeatMode(ObjectAnimator.RESTART);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setStartDelay(index * rippleDelay);
        alphaAnimator.setDuration(duration);
        animators.add(alphaAnimator);

    }

    private void setRippleDelay() {
        rippleDelay = 500;
    }

    private void createRipples() {
        setRippleDelay();
        setupAnimatorSet();

        for (int i = 0; i < rippleCount; i++) {

            RippleCircleView sz = new RippleCircleView(getContext());
            // Every ring gets the same centred layout params, so the rings sit on top of each
            // other and differ only in animation phase.
            addView(sz, layoutParams);
            sz.setAlpha(0.3f);
            addRippleAnimators(sz, i);

        }
        // Each ring adds three animators, so two rings give six animators started together; the
        // start delay inside each animator creates the staggering.
        animatorSet.playTogether(animators);

    }

    public boolean isRunning() {
        return running;
    }

    public void startRipple() {
        // The running flag turns repeated calls into no-ops, so the set is not started a second
        // time while running.
        if (!isRunning()) {
            // Rings are created INVISIBLE, so they must be shown before the animation starts.
            showRipples();
            animatorSet.start();
            running = true;
        }
    }

    public void stopRipple() {
        if (isRunning()) {
            // Puts each ring back to scale 1, alpha 0.3 and INVISIBLE before the set is ended.
            resetRipples();
            animatorSet.end();
            running = false;
        }
    }

    private void resetRipples() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof RippleCircleView) {
                childView.setScaleX(1.0f);
                childView.setScaleY(1.0f);
                childView.setAlpha(0.3f);
                childView.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showRipples() {
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView instanceof RippleCircleView) {
                childView.setVisibility(View.VISIBLE);
            }
        }
    }

    private class RippleCircleView extends View {
        public RippleCircleView(Context context) {
            super(context);
            setVisibility(View.INVISIBLE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The circle is centred in the ring's 2*radius square and shrunk by defaultStrokeWidth
            // so the stroke stays inside the view; for radius 54px and a 3px inset, the circle
            // radius is 51px.
            canvas.drawCircle(radius, radius, radius - defaultStrokeWidth, paint);
        }
    }

    public void setmRippleColor(int color) {
        this.rippleColor = color;
    }

}
