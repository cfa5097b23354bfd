/*
 * Draws a motion-sensor range diagram: a round sensor head on a baseline near the bottom, a
 * vertical scale marked at 5, 15 and 25 ft, and a filled circle whose height above the baseline
 * follows setPercent. Every length is in design units of a 350 by 223 layout multiplied by scale,
 * which onSizeChanged derives from the tighter side. onDraw paints the range circle, scale and
 * sensor head first. It then paints the bottom 24-unit strip white to hide whatever falls below
 * the baseline, and draws the foot labels and the baseline on top.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.motionsensor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import app.resources4.ColorRes2;

public class TalriLixDiagramView extends View {
    private Rect clipRect;
    int viewHeight;
    int viewWidth;
    /**
     * Zero until onSizeChanged runs; scaled multiplies every design length by it.
     */
    float scale;

    /**
     * A percent of 1 makes the range reach 194 units above the baseline, which is the 25 ft mark
     * (25 × 7.76).
     */
    private float percent;
    boolean scaleByWidth;

    private int dpToPx(float dp){
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public TalriLixDiagramView(Context context) {
        this(context, null);
    }

    public TalriLixDiagramView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TalriLixDiagramView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both branches put the top of the circle d = 194 * percent units above the baseline. In the
     * first, the radius (s² + d²) / 2d makes the circle cross the baseline at ±19 units, the
     * sensor head's half-width. For example, percent 0.2 gives 194 × 0.04 = 7.76 < 19.3, d = 38.8,
     * a radius of about 24.05 and a centre 14.75 units above the baseline. Otherwise the centre
     * sits 0.46875 d above the baseline with radius 0.53125 d, so the circle dips 0.0625 d below
     * it into the white strip; percent 0.5 gives d = 97 and a radius of about 51.5.
     */
    private void drawDetectableRange(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setColor(getResources().getColor(ColorRes2.detectable_range_color));
        if (194 * percent * percent < 19.3) {
            final float sensorRadius = scaled(19f);
            final float totalDistance = scaled(percent * 194f);
            final float arcDiameter = (sensorRadius * sensorRadius + totalDistance * totalDistance) / 2 / totalDistance;
            canvas.drawCircle(viewWidth /2, viewHeight - scaled(24f) - (totalDistance - arcDiameter), arcDiameter, p);
        } else {
            canvas.drawCircle(viewWidth /2, viewHeight - scaled(24f) - scaled(194f * percent) * 0.46875f, scaled(194f * percent) * 0.53125f, p);
        }
    }

    /**
     * The stroke is as wide as the inset and has round caps, so each end stops half a stroke, 3
     * units, from the view's edge.
     */
    private void drawBaseLine(Canvas canvas) {
        final float margin = scaled(6f);
        final float bottomMargin = scaled(24f);
        Paint p = new Paint();
        p.setColor(getResources().getColor(ColorRes2.off_white));
        p.setAntiAlias(true);
        p.setStrokeWidth(margin);
        p.setStrokeCap(Paint.Cap.ROUND);

        canvas.drawLine(0 + margin, viewHeight - bottomMargin, viewWidth - margin, viewHeight - bottomMargin, p);

    }

    /**
     * Centred on the baseline with radius 19.3; the gradient runs from the top of the circle down
     * to the baseline, and the lower half is later covered by the white strip in onDraw.
     */
    private void drawSensorHead(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setShader(new LinearGradient(viewWidth/2, viewHeight - scaled(19.3f) -scaled(24f), viewWidth /2, viewHeight - scaled(24f),
                getResources().getColor(ColorRes2.motion_sensor_top_color),
                getResources().getColor(ColorRes2.motion_sensor_bottom_color),
                Shader.TileMode.CLAMP));
        canvas.drawCircle(viewWidth /2, viewHeight - scaled(24f), scaled(19.3f), p);
    }

    /**
     * The two 5ft labels sit 38.8 units (5 × 7.76) either side of the centre, matching the
     * vertical scale. All three are centred using the width of "0ft", and their text baselines sit
     * half a text height above the bottom edge.
     */
    private void drawZeroFootLabel(Canvas canvas) {
        final float gap = scaled(38.8f);
        Paint p = new Paint();
        p.setTextSize(scaledTextSize(12));
        p.setColor(getResources().getColor(ColorRes2.gray_dark));
        p.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "Roboto/Roboto-Regular.ttf"));
        Rect bounds = new Rect();
        p.getTextBounds("0ft", 0, 3, bounds);
        canvas.drawText("0ft", viewWidth /2 - bounds.width()/2, viewHeight - bounds.height()/2, p);
        canvas.drawText("5ft", viewWidth /2 - bounds.width()/2 - gap, viewHeight - bounds.height()/2, p);
        canvas.drawText("5ft", viewWidth /2 - bounds.width()/2 + gap, viewHeight - bounds.height()/2, p);
    }

    /**
     * The scale runs 7.76 units per foot, so the 5, 15 and 25 ft ticks sit 38.8, 116.4 and 194
     * units above the baseline, each half a stroke lower. Labels go right of the ticks and are
     * lowered by half their text height to line up with them.
     */
    private void drawScaleMarks(Canvas canvas) {
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.FILL);
        p.setStrokeWidth(scaled(2f));
        p.setColor(getResources().getColor(ColorRes2.gray_dark));
        final float bottomMargin = scaled(24f);
        final float macHorizontalHashLength = scaled(4f);
        final float strokeWidth = scaled(1f);
        final float scaleLength = scaled(7.76f);
        final float _5hash = viewHeight - bottomMargin - 5 * scaleLength + strokeWidth / 2;
        final float _15hash = viewHeight - bottomMargin - 15 * scaleLength + strokeWidth / 2;
        final float _25hash = viewHeight - bottomMargin - 25 * scaleLength + strokeWidth / 2;

        // background line
        canvas.drawLine(viewWidth /2, viewHeight - bottomMargin, viewWidth /2, viewHeight - scaled(218f), p);

        // hash line
        p.setStrokeWidth(scaled(1f));
        canvas.drawLine(viewWidth /2, _5hash , viewWidth /2 + macHorizontalHashLength, _5hash, p);
        canvas.drawLine(viewWidth /2, _15hash , viewWidth /2 + macHorizontalHashLength, _15hash, p);
        canvas.drawLine(viewWidth /2, _25hash , viewWidth /2 + macHorizontalHashLength, _25hash, p);

        // hash texts
        Rect bounds = new Rect();
        p.setTextSize(scaledTextSize(12));
        p.setTypeface(Typeface.createFromAsset(this.getContext().getAssets(), "Roboto/Roboto-Regular.ttf"));
        p.getTextBounds("5ft", 0, 3, bounds);
        p.setColor(getResources().getColor(ColorRes2.grey));
        final float textMargin = scaled(4.5f);
        canvas.drawText("5ft", viewWidth /2 + textMargin, _5hash + bounds.height()/2, p);
        p.getTextBounds("15ft", 0, 4, bounds);
        canvas.drawText("15ft", viewWidth /2 + textMargin, _15hash + bounds.height()/2, p);
        p.getTextBounds("25ft", 0, 4, bounds);
        canvas.drawText("25ft", viewWidth /2 + textMargin, _25hash + bounds.height()/2, p);
    }

    private float scaled(final float dp) {
        return dp * scale;
    }

    /**
     * Scales the text size to the view: by width against 335dp when scaleByWidth is set,
     * otherwise by height against 223dp.
     */
    private int scaledTextSize(int sp) {
        int result;
        if(scaleByWidth) {
            // Integer arithmetic truncates: 12 sp at density 2 and font scale 1 is 24 px, and a
            // 670 px wide view against dpToPx(335) = 670 keeps it at 24.
            result = spToPx(sp) * viewWidth / dpToPx(335);
        } else {
            result = spToPx(sp) * viewHeight / dpToPx(223);
        }
        return  result;
    }

    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                sp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawDetectableRange(canvas);
        drawScaleMarks(canvas);
        drawSensorHead(canvas);

        clipRect = new Rect(0, viewHeight - (int) (scaled(24f)+0.5f), viewWidth, viewHeight);

        // Saving and restoring the clip limits the clearing and white fill to the bottom strip.
        // The white hides the lower halves of the sensor head and range circle, while the labels
        // and baseline drawn afterwards stay visible.
        canvas.save();
        canvas.clipRect(clipRect);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawColor(Color.WHITE);
        canvas.restore();

        drawZeroFootLabel(canvas);
        drawBaseLine(canvas);
    }

    /**
     * An exact size is used as given; AT_MOST caps it at 320 dp wide and 223 dp high, and an
     * unspecified size takes those defaults. setMeasuredDimension replaces whatever
     * super.onMeasure set.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        if (widthMode != MeasureSpec.EXACTLY) {
            int width = dpToPx(320);
            switch(widthMode){
                case MeasureSpec.AT_MOST:
                    widthSize = Math.min(widthSize, width);
                    break;
                default:
                    widthSize = width;
                    break;
            }
        }
        if(heightMode != MeasureSpec.EXACTLY) {
            int height = dpToPx(223);
            switch(heightMode) {
                case MeasureSpec.AT_MOST:
                    heightSize = Math.min(heightSize, height);
                    break;
                default:
                    heightSize = height;
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    /**
     * Stores the size and takes the smaller of width / 350 and height / 223 as scale. For example,
     * 700 by 446 px gives 2 and 2, so scale is 2 with scaleByWidth true; 1000 by 446 gives about
     * 2.86 and 2, so scale is 2 from the height with scaleByWidth false.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;

        // Fit the 350 x 223 design into the view, scaling by the tighter side
        float scaleWidth = viewWidth / 350f;
        float scaleHeight = viewHeight / 223f;
        if (scaleWidth > scaleHeight){
            scale = scaleHeight;
            scaleByWidth = false;
        } else {
            scale = scaleWidth;
            scaleByWidth = true;
        }

        if(scaleWidth > scaleHeight) {
            scale = scaleHeight;
        } else {
            scale = scaleWidth;
        }
    }

    /**
     * The value is not clamped; invalidate schedules onDraw with the new range.
     */
    public void setPercent(float percent) {
        this.percent = percent;
        invalidate();
    }
}
