package com.jaltatia.hellotp.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.hellotp.util.ScreenUtils;

/**
 * This is a custom view that serves as a pulsing (or heartbeating) circle, the animation is done by using setScaleX / setScaleY / setAlpha.
 */
public class PulsingView extends View {

    private int contentWidth = 0, contentHeight = 0;
    /**
     * The paint with which the circle will be drawn
     */
    private Paint paint;
    /**
     * The radius at which the animation starts, read from the pv_initial_size_radius attribute
     */
    private float radius;
    private int duration;
    private AnimatorSet animatorSet;

    public PulsingView(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public PulsingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public PulsingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        // Software layer type is set here in init, before any drawing.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        //paint is initially set to be anti-aliased
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        if (attrs != null) {
            readAttributes(context, attrs, defStyleAttr);
        } else {
            radius = ScreenUtils.dpToPx(55, context);
            duration = 1250;
        }
        animatorSet = createAnimatorSet();
    }

    /**
     * Read the attributes from xml, namely:
     * pv_color
     * pv_initial_size_radius
     * pv_animator_duration
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, app.resources4.StyleableRes.PulsingView, defStyleAttr, 0);
        try {
            int color = typedArray.getColor(app.resources4.StyleableRes.PulsingView_pv_color, Color.RED);
            paint.setColor(color);
            // The dimension is already in pixels; the fallback is 55 dp converted to pixels.
            radius = typedArray.getDimension(app.resources4.StyleableRes.PulsingView_pv_initial_size_radius, ScreenUtils.dpToPx(55, getContext()));
            duration = typedArray.getInt(app.resources4.StyleableRes.PulsingView_pv_animator_duration, 1250);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawPulse(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(widthSize, heightSize);
        contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        contentHeight = heightSize - getPaddingTop() - getPaddingBottom();
    }

    private void drawPulse(Canvas canvas) {
        int x1 = getPaddingLeft() + contentWidth / 2;
        int y1 = getPaddingTop() + contentHeight / 2;
        // Centre includes the left and top padding, so it is centred within the content area.
        canvas.drawCircle(x1, y1, radius, paint);
    }

    /**
     * @param animating - whether to start the animation or cancel it
     */
    public void setAnimating(boolean animating) {
        setAnimating(animating, null);
    }

    /**
     * @param animating     - whether to start the animation or cancel it
     * @param animatorListener - ObjectAnimator.AnimatorListener for AnimatorSet being started
     */
    public void setAnimating(boolean animating, Animator.AnimatorListener animatorListener) {
        toggleAnimation(animating, animatorListener);
    }

    /**
     * @param animating         - whether to start the animation or cancel it
     * @param animatorListener     - ObjectAnimator.AnimatorListener for AnimatorSet being started
     */
    private void toggleAnimation(boolean animating, Animator.AnimatorListener animatorListener) {

        // Earlier listeners are removed before a new one is added, so only the latest is notified.
        if (animatorListener != null) { animatorSet.removeAllListeners(); animatorSet.addListener(animatorListener); }

        if (animating) {
            animatorSet.start();
        } else {
            animatorSet.cancel();
        }
    }

    private AnimatorSet createAnimatorSet() {
        // Computed once at init, from the radius read from attributes at that time.
        float scaleDiff = getScaleFactor();
        String scaleX = "scaleX";
        // With a single value the animator starts from the view's current scale, normally 1.
        ObjectAnimator scaleAnimatorX = ObjectAnimator.ofFloat(this, scaleX, scaleDiff); //animation going from the current scale to scaleDiff
        scaleAnimatorX.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimatorX.setRepeatMode(ObjectAnimator.RESTART);
        String scaleY = "scaleY";
        ObjectAnimator scaleAnimatorY = ObjectAnimator.ofFloat(this, scaleY, scaleDiff);
        scaleAnimatorY.setRepeatCount(ObjectAnimator.INFINITE);
        scaleAnimatorY.setRepeatMode(ObjectAnimator.RESTART);
        String alpha = "alpha";
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(this, alpha, 1.0f, 0f); // animation going from opaque to transparent
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet set = new AnimatorSet();
        // Read at init, from the duration attribute or its default.
        set.setDuration(duration);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(scaleAnimatorX, scaleAnimatorY, alphaAnimator);

        return set;
    }

    /**
     * Returns the scaling factor applied to this view while pulsing.
     * It is the distance from the circle's edge to the screen width's end
     * (the hypotenuse of the radius and the screen width) divided by the circle's diameter.
     *
     * @return the scaling factor for the pulse, or 5 when the display metrics are unavailable
     */
    private int getScaleFactor() {
        DisplayMetrics displayMetrics = ScreenUtils.getRealDisplayMetrics(getContext());
        int size = 5; //choose some reasonable default
        if (displayMetrics != null) {
            double hypotenuse = Math.sqrt(Math.pow(displayMetrics.widthPixels, 2) + Math.pow(radius, 2));
            double diameter = radius * 2;
            // Example: width 1080 px, radius 100 px gives hypotenuse about 1084.6, diameter 200,
            // scale ceil(5.42) = 6.
            size = (int) Math.ceil(hypotenuse / diameter);
        }
        return size;
    }
}
