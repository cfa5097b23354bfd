package com.jaltatia.hellotp.ui;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.util.ScreenUtils;

import res.R;

/**
 * Custom View to render a spotlight/light cutout effect on the screen. Use #setFullScreenLight to start the
 * cutout outside the view area and bring the cutout to the normal size covering only part of the area
 */
public class SpotlightView extends View {

    /**
     * Fills the whole canvas; the cutout paint then clears a circle out of it.
     */
    private Paint overlayPaint;
    private Paint cutoutPaint;
    private float cutoutRadius;

    private int viewWidth = 0;
    private int viewHeight = 0;

    /** Cutout centre set by the screen; negative until set, then the view's centre is used. */
    private float centerX = -1;
    private float centerY = -1;

    public SpotlightView(@NonNull Context context) {
        super(context);
        initPaints(context, null, 0);
    }

    public SpotlightView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context, attrs, 0);
    }

    public SpotlightView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs, defStyleAttr);
    }

    /** Centres the cutout on the given point, e.g. the middle of the switch it lights. */
    public void setCenXY(float x, float y) {
        centerX = x;
        centerY = y;
        invalidate();
    }

    public void setFullScreenLight(boolean cutoutBig) {
        setFullScreenLight(cutoutBig, 1);
    }

    public void setFullScreenLight(boolean cutoutBig, float scaleFactor) {
        // Both branches set X and Y alike, so the cutout stays circular; cutoutBig ignores
        // scaleFactor and uses the oversize scale.
        int scale = getScaleFactor();
        setScaleX(cutoutBig ? scale : scaleFactor);
        setScaleY(cutoutBig ? scale : scaleFactor);
    }

    public void animateFullScreenLight(boolean cutoutBig) {
        animateScale(cutoutBig, 1, null);
    }

    public void animateFullScreenLight(boolean cutoutBig, float scaleFactor) {
        animateScale(cutoutBig, scaleFactor, null);
    }

    private void animateScale(boolean cutoutBig, float scaleFactor, Animator.AnimatorListener listener) {
        // The target scale is computed once per call; a later screen size or radius change does
        // not alter a running animation.
        int scale = getScaleFactor();
        ViewPropertyAnimator animator = animate().scaleX(cutoutBig ? scale : scaleFactor)
                .scaleY(cutoutBig ? scale : scaleFactor)
                .setInterpolator(new LinearInterpolator())
                .setDuration(300);
        if (listener != null) {
            animator.setListener(listener);
        }
        animator.start();
    }

    private int getScaleFactor() {
        DisplayMetrics metrics = ScreenUtils.getRealDisplayMetrics(getContext());
        if (metrics != null) {
            // cutoutRadius is set at construction, falling back to 55dp when no attributes
            // were given, so the division below stays finite.
            float cutoutDiameter = 2f * cutoutRadius;
            double screenDiameter = Math.sqrt(
                    Math.pow(metrics.heightPixels, 2) + Math.pow(metrics.widthPixels, 2));

            /*
                * We oversize this view in order to bring in the cutout to full screen.
                * The screen diagonal (pythagoras over width and height) is divided by the
                * cutout diameter and multiplied by a 1.2 factor to oversize it a little bit.
                */
            int scale = (int) Math.ceil((screenDiameter / (cutoutDiameter)) * (1.2));
            return scale;
        }

        // Return a reasonable default
        return 6;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The overlay must be drawn first; the CLEAR circle only punches through pixels already on
        // this layer.
        drawOverlay(canvas);
        drawCutout(canvas);
    }

    private void drawCutout(Canvas canvas) {
        // Centre comes from the padded size but drawing is not offset by the left or top padding,
        // so uneven padding shifts the circle.
        float cx = centerX >= 0 ? centerX : viewWidth / 2;
        float cy = centerY >= 0 ? centerY : viewHeight / 2;

        canvas.drawCircle(cx, cy, cutoutRadius, cutoutPaint);
    }

    private void drawOverlay(Canvas canvas) {
        canvas.drawPaint(overlayPaint);
    }

    /**
     * method to read attributes that are passed through xml layout
     */
    private void readStyleAttributes(Context ctx, AttributeSet attrs, int defStyle) {
        TypedArray a = ctx.obtainStyledAttributes(attrs,
                R.styleable.SpotlightView, defStyle, 0);

        try {
            // The pixel size read from XML is used as is; the fallback of 55 is in dp.
            cutoutRadius = a.hasValue(R.styleable.SpotlightView_splv_cutout_radius)
                    ? a.getDimensionPixelSize(R.styleable.SpotlightView_splv_cutout_radius, 55)
                    : ScreenUtils.dpToPx(55, getContext());

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyle) {
        /*
        *
        * We use the Clear XFER mode to create the cutout, rendered on a software layer.
        * */
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        //load custom attributes
        if (attrs != null) {
            readStyleAttributes(context, attrs, defStyle);
        } else {
            cutoutRadius = ScreenUtils.dpToPx(55, context);
        }

        //overlay paint
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint.setStyle(Paint.Style.FILL);
        overlayPaint.setColor(ContextCompat.getColor(getContext(),
                R.color.spotlight_view_overlay));

        //cutout paint.
        cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cutoutPaint.setStyle(Paint.Style.FILL);
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        cutoutPaint.setColor(ContextCompat.getColor(getContext(),
                R.color.spotlight_view_cutout));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Takes the spec size whatever the mode, so wrap_content behaves like match_parent.
        setMeasuredDimension(wSize, hSize);

        //Calculate dimensions without padding
        viewWidth = wSize - getPaddingLeft() - getPaddingRight();
        viewHeight = hSize - getPaddingTop() - getPaddingBottom();
    }
}
