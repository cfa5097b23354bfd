/*
 * Draws a square thermostat dial and turns touches on it into a target temperature. A 300°
 * gradient arc runs clockwise from 120° to 60°, with 0° at three o'clock; the target temperature
 * maps linearly onto it, and a thumb square (indicatorRect) marks the current point. Touch
 * handling and the accessibility helper both hit-test rects that the draw methods fill in, so
 * those rects hold the last drawn layout. A drag moves the thumb and reports onTempDragged; step
 * buttons and accessibility actions go through setTempClamped and report onTempSet. A target of
 * -200 means no value, and frost protection swaps the whole dial for a light-blue arc, an icon and
 * a message.
 */
package com.jaltatia.iot.widget.trv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import app.accessibility.AccessibilityViewHelper;
import app.accessibility.TalkbackTextFormatter;
import app.accessibility.ThemeColors;

import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.List;
import attrs.AttrStyleables;

public class TempCircleSlidePicker extends View {

    private static final int GRADIENT_GREEN_START = Color.rgb(145, 242, 207);
    private static final int GRADIENT_GREEN_END = Color.rgb(120, 240, 211);
    private static final int GRADIENT_YELLOW_START = Color.rgb(255, 208, 74);
    private static final int GRADIENT_YELLOW_END = Color.rgb(255, 216, 106);
    private static final int HIGHLIGHT_ARC_COLOR = Color.rgb(182, 217, 255);

    /**
     * A SweepGradient spreads these four colours evenly around the circle; after the 90° rotation
     * in getGradientBackground, green sits at the arc's low end and yellow at its high end.
     */
    private static final int[] GRADIENT_COLORS = {
            GRADIENT_GREEN_START,
            GRADIENT_GREEN_END,
            GRADIENT_YELLOW_START,
            GRADIENT_YELLOW_END
    };

    /**
     * Fully opaque, because Color.rgb sets alpha to 255; getBorderBitmap clears the middle of the
     * stroke, so only a thin rim of this colour is left.
     */
    private static final int BORDER_COLOR = Color.rgb(0x33, 0x00, 0x00);
    private static final int TEXT_DARK_COLOR = Color.rgb(0x25, 0x25, 0x25);
    private static final int TEXT_GREY_COLOR = Color.rgb(0x99, 0x99, 0x99);
    private static final int TEXT_DIM_COLOR = Color.rgb(0x4F, 0x4F, 0x4F);

    /**
     * thumb尺寸
     */
    private int thumbSize = 36;
    /**
     * 弧线宽度
     */
    private int trackWidth = thumbSize + 4;
    /**
     * 外缘边距
     */
    private int ringPadding = 2;
    /**
     * 阴影宽度
     */
    private float shadowWidth = 0.2f;
    /**
     * 温度弧线对应的最小角度距离0点0°的角度
     */
    private float minTempAngle = 120;
    /**
     * 温度弧线对应的最大角度距离0点0°的角度
     */
    private float maxTempAngle = 60;
    /**
     * 温度弧线占据的角度范围
     */
    private float sweepAngle = 300;
    /**
     * 指针仪表盘外环线宽
     */
    private int indicatorStrokeWidth = 3;
    /**
     * 指针仪表盘内环线宽
     */
    private int ringStrokeWidth = 10;
    /**
     * 大号温度字体尺寸
     */
    private int mainTextSize = 40;
    /**
     * 单位"°C"字体尺寸
     */
    private int unitTextSize = 20;

    /**
     * 目标温度标签的字体尺寸
     */
    private int labelTextSize = 12;
    /**
     * 当前温度文字的字体尺寸
     */
    private int currentTextSize = 14;
    /**
     * 防冻保护文字的字体尺寸
     */
    private int frostTextSize = 16;
    /**
     * 儿童防干扰
     */
    private boolean childProtectionOn = false;
    /**
     * 开窗状态
     */
    private boolean windowOpenOn = false;

    private Paint bitmapPaint;
    private Paint innerCirclePaint;
    private Paint ringPaint;
    private Paint arcPaint;
    /**
     * One paint is shared by every text draw, and each draw method sets the size, alignment and
     * colour it needs before drawing.
     */
    private TextPaint textPaint;
    /**
     * Wraps gradientBitmap, so onSizeChanged must drop it together with that bitmap, or the arc
     * would be painted from the old-sized gradient.
     */
    private BitmapShader arcShader;
    private TempPickerAccessibilityHelper accessibilityHelper;
    /**
     * Cached frost-protection layout; it is rebuilt only when the available width differs from
     * lastLayoutWidth.
     */
    private StaticLayout textLayout;
    private int lastLayoutWidth;

    /**
     * Local bounds in pixels; every drawing size comes from the shorter side through
     * getEdgeLength.
     */
    private RectF viewBounds = new RectF();
    /**
     * The thumb square, set only by setSelectRectPosition. drawArcTrack draws it as a ring, and
     * its centre is read back as the thumb's angle by isTouchInCrossQuadrant and onDragEnd.
     */
    private RectF indicatorRect = new RectF();
    /**
     * A null gradientBitmap is the only signal onDraw checks before rebuilding all three arc
     * bitmaps.
     */
    private Bitmap gradientBitmap = null;
    private Bitmap arcBitmap = null;
    private Bitmap borderBitmap = null;

    private Bitmap increaseIcon = null;
    private Bitmap decreaseIcon = null;
    private Bitmap increaseDisabledIcon = null;
    private Bitmap decreaseDisabledIcon = null;

    private Bitmap childProtectionIcon = null;
    private Bitmap windowOpenIcon = null;

    /**
     * Filled by the draw methods and read by touch handling and the accessibility helper. Each
     * keeps its last drawn position after its item is hidden, and stays empty until the first
     * draw.
     */
    private final RectF increaseButtonRect = new RectF();
    private final RectF decreaseButtonRect = new RectF();
    private final RectF childProtectionRect = new RectF();
    private final RectF windowOpenRect = new RectF();
    private final Rect mainTextBounds = new Rect();
    private final Rect currentTextBounds = new Rect();
    private final RectF frostTextRect = new RectF();

    private final RectF centerTextRect = new RectF();
    private final RectF currentTextRect = new RectF();

    private float minTemp = 5;
    private float maxTemp = 30;
    /**
     * -200 is the "no value" marker: it shows "--", puts the thumb at the top (270°), and makes
     * the step buttons jump to 25.
     */
    private float targetTemp = -200;
    private float currentTemp = -200;
    /**
     * These three defaults are overwritten by readAttributes in the constructor.
     */
    private boolean showCurrentTempText = true;
    private boolean showTargetLabel = true;
    private boolean childProtectionIconBelow = true;
    private boolean frostProtectionOn = false;
    private String frostProtectionText;
    private Bitmap freezeProtectionIcon = null;
    /**
     * Separate from View.isEnabled. This flag gates touch, the enabled or disabled button icons
     * and accessibility actions, while isEnabled only decides whether the thumb ring is drawn.
     */
    private boolean tempPickerEnabled = true;
    /**
     * Switches stepping to 0.5 and rounding to the nearest half degree; the setter does not
     * redraw, so the display changes on the next draw.
     */
    private boolean supportFloatTemp = false;
    private String targetTempLabel;
    private String currentTempFormat;

    /**
     * Set from an ACTION_DOWN on the arc until ACTION_UP or ACTION_CANCEL; ACTION_MOVE events are
     * ignored while it is false.
     */
    private boolean dragging = false;

    private TempChangeListener tempChangeListener;

    /**
     * onTempSet comes from setTempClamped (step buttons and accessibility). onTempDragged comes
     * from the drag path, with setByUser true only when the drag ends.
     */
    public interface TempChangeListener {

        void onTempSet(float temp, boolean setByUser);

        void onTempDragged(float temp, boolean setByUser);

        void onChildProtectionClick();

        void onWindowOpenClick();
    }

    public TempCircleSlidePicker(Context context) {
        this(context, null);
    }

    public TempCircleSlidePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initialize runs first so paints, bitmaps and the helper exist; readAttributes then overrides
     * the three display flags from XML.
     */
    public TempCircleSlidePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialize();
        readAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Get the child protection state
     */
    public boolean isChildProtectionEnabled() {
        return childProtectionOn;
    }

    /**
     * Get the window open state
     */
    public boolean isWindowOpenEnabled() {
        return windowOpenOn;
    }

    /**
     * Hover events go to the helper first so touch exploration can focus the virtual items, and
     * fall back to the normal View path when it does not take them.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        if (accessibilityHelper != null) {
            return accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
        }
        return super.dispatchHoverEvent(event);
    }

    @VisibleForTesting
    public int getArcRadiusForTest() {
        return getArcRadius();
    }

    /**
     * Every redraw also marks the helper's virtual tree as changed, so the rects and descriptions
     * announced stay in step with what was drawn.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        accessibilityHelper.invalidateRoot();
    }

    /**
     * The order matters: drawTargetTemp reads the button rects that drawIncreaseDecreaseButtons
     * sets just before it.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        drawInnerCircles(canvas);

        if (frostProtectionOn) {
            drawHighlightArc(canvas);
            drawFreezeProtectionIcon(canvas);
            drawFrostProtectionText(canvas);
        } else {
            // gradientBitmap has to be built before getArcBackground, which uses it as the source
            // of its shader.
            if (gradientBitmap == null) {
                gradientBitmap = getGradientBackground();
                arcBitmap = getArcBackground();
                borderBitmap = getBorderBitmap();
            }
            // The arc bitmaps are built on the first draw outside frost protection, and again
            // after a size change, sized from the view's edge length at that moment.
            canvas.save();
            canvas.drawBitmap(arcBitmap, 0, 0, bitmapPaint);
            canvas.restore();

            // The thumb ring depends on View.isEnabled, not on tempPickerEnabled.
            if (isEnabled()) {
                drawArcTrack(canvas);
            }

            // The border is drawn after the thumb ring, so its rim lies over the ring wherever
            // they overlap.
            canvas.drawBitmap(borderBitmap, 0, 0, bitmapPaint);
            drawIncreaseDecreaseButtons(canvas);
            drawTargetTemp(canvas);
            drawChildProtectionIcon(canvas);
            drawWindowOpenIcon(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The view is forced square in onMeasure, so width and height normally match;
        // getEdgeLength still takes the smaller one.
        viewBounds.set(0, 0, right - left, bottom - top);
    }

    /**
     * Takes the smaller of the two spec sizes as both sides, so the dial always fits inside the
     * space offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(width, height);

        //Enforce circular shape
        setMeasuredDimension(size, size);

        // The thumb is placed from viewBounds as last recorded, which may still be empty on the
        // first measure pass; onSizeChanged places it again with the real size.
        updateIndicatorFromTemp();
    }

    /**
     * A new size invalidates the cached bitmaps and the thumb position, because every one of them
     * was computed from the old edge length.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewBounds.set(0, 0, w, h);
        gradientBitmap = null;
        arcShader = null;
        updateIndicatorFromTemp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In frost protection, or while the picker is disabled, nothing is consumed, so the events
        // pass on to the parent.
        if (!frostProtectionOn && tempPickerEnabled) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // An ACTION_DOWN on a button or icon returns true only to claim the gesture;
                    // the action itself fires on the matching ACTION_UP.
                    if (handleTouchDown(event)) return true;
                    if (isTouchOnArc(event.getX(), event.getY())) {
                        onDragStart(event);
                        return true;
                    }
                    // A down outside every target ends with the false below, so the view receives
                    // nothing more from that gesture.
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        onDragEnd(event);
                    } else {
                        // Not dragging means the gesture began on a button or icon, so the same
                        // hit test runs again with ACTION_UP to fire it. ACTION_CANCEL passes
                        // through here too but fires nothing, since the handlers act only on
                        // ACTION_UP.
                        handleTouchDown(event);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!dragging) return false;
                    // Moves that jump across the bottom gap to the other half of the dial are
                    // dropped, so the thumb stays where it was instead of flipping end to end.
                    if (!isTouchInCrossQuadrant(event)) {
                        updateTempFromPoint(event.getX(), event.getY(), false);
                    }
                    return true;
                default:
                    return super.onTouchEvent(event);
            }
        }
        return false;
    }

    public void setChildProtectionEnabled(boolean enabled) {
        childProtectionOn = enabled;
        invalidate();
    }

    /**
     * Frost protection changes which items are drawn and which virtual views exist;
     * getVisibleVirtualViews reads the flag on the next accessibility query.
     */
    public void setFrostProtectionState(boolean enabled) {
        if (frostProtectionOn == enabled) return;
        frostProtectionOn = enabled;
        invalidate();
    }

    public void setShowCurrentTempText(boolean showCurrentTextView) {
        showCurrentTempText = showCurrentTextView;
        invalidate();
    }

    public void setSupportFloatTemperature(boolean supportFloatTemp) {
        this.supportFloatTemp = supportFloatTemp;
    }

    /**
     * Stores all four values and moves the thumb. The stored target is not clamped here, and the
     * listener is not told.
     */
    public void setTemp(float targetTemp, float currentTemp, float minTemp, float maxTemp) {
        this.targetTemp = targetTemp;
        this.currentTemp = currentTemp;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;

        setSelectRectPosition(tempToAngle(targetTemp));
        invalidate();
    }

    public void setTemp(float targetTemp, float minTemp, float maxTemp) {
        this.targetTemp = targetTemp;
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;

        setSelectRectPosition(tempToAngle(targetTemp));
        invalidate();
    }

    /**
     * Keeps the stored target; with the -200 marker, tempToAngle returns minTempAngle, so the
     * thumb goes to the arc start rather than to the top as in updateIndicatorFromTemp.
     */
    public void setTemp(float minTemp, float maxTemp) {
        this.minTemp = minTemp;
        this.maxTemp = maxTemp;

        setSelectRectPosition(tempToAngle(targetTemp));
        invalidate();
    }

    public void setTempChangeListener(TempChangeListener listener) {
        tempChangeListener = listener;
    }

    public void setTempPickerEnabled(boolean enable) {
        if (tempPickerEnabled == enable) return;
        tempPickerEnabled = enable;
        invalidate();
    }

    public void setWindowOpenEnabled(boolean enabled) {
        if (windowOpenOn == enabled) return;
        windowOpenOn = enabled;
        invalidate();
    }

    /**
     * The icon is a 24 dp square centred on the vertical midline, with its top 62 dp below the
     * centre, or 62 dp above it when childProtectionIconBelow is false. When the window-open icon
     * is also shown, this icon moves left by its radius plus 3 px and the window icon moves right
     * by the same amount, so the two sit side by side.
     */
    private void drawChildProtectionIcon(Canvas canvas) {
        if (childProtectionOn) {
            float cx = getEdgeLength() / 2;
            float dx = dpToPx(62, getContext());
            float r = dpToPx(12, getContext());
            float s = r * 2;
            float left = cx - r;
            if (windowOpenOn) {
                left -= (r + 3);
            }
            float top = childProtectionIconBelow ? cx + dx : cx - dx;
            childProtectionRect.left = left;
            childProtectionRect.top = top;
            childProtectionRect.right = left + s;
            childProtectionRect.bottom = top + s;
            canvas.drawBitmap(childProtectionIcon, null, childProtectionRect, bitmapPaint);
        }
    }

    /**
     * Draws a full 360° ring inside the thumb square with the 3 dp white stroke, which is how the
     * thumb appears.
     */
    private void drawArcTrack(Canvas canvas) {
        canvas.drawArc(indicatorRect, 0, 360, false, arcPaint);
    }

    /**
     * Uses the same oval and stroke as getArcBackground, so in frost protection the solid
     * light-blue arc covers exactly where the gradient arc would be.
     */
    private void drawHighlightArc(Canvas canvas) {
        int length = getEdgeLength();
        int width = getEdgeLength();
        float strokeWidth = dpToPx(trackWidth, getContext());
        RectF oval = new RectF();
        int offset = (int) (strokeWidth / 2f + dpToPx(ringPadding, getContext()));
        oval.set(offset,
                offset,
                length - offset,
                width - offset);
        Paint lightBlue = new Paint();
        lightBlue.setColor(HIGHLIGHT_ARC_COLOR);
        lightBlue.setShader(null);
        lightBlue.setStrokeWidth(strokeWidth);
        lightBlue.setStyle(Paint.Style.STROKE);
        lightBlue.setStrokeCap(Paint.Cap.ROUND);
        lightBlue.setAntiAlias(true);
        canvas.drawArc(oval, minTempAngle, sweepAngle, false, lightBlue);
    }

    /**
     * The bitmap is drawn at its own size, with its left edge 30 dp left of the centre and its top
     * 53 dp above it.
     */
    private void drawFreezeProtectionIcon(Canvas canvas) {
        float cx = getEdgeLength() / 2f;
        float dy = dpToPx(53, getContext());
        float left = cx - dpToPx(30, getContext());
        canvas.drawBitmap(freezeProtectionIcon, left, cx - dy, bitmapPaint);
    }

    /**
     * Text width is the chord of the inner circle 19 dp below the centre. With density 1 and a 300
     * px edge: cx = 150, r = 150 - 44 = 106, and 2·√(106² - 19²) = 2·√10875 ≈ 208, so lines wrap
     * at 208 px. When r ≤ dy the width stays 0.
     */
    private void drawFrostProtectionText(Canvas canvas) {
        Context context = getContext();
        float cx = getEdgeLength() / 2f;
        float dy = dpToPx(19, context);
        float r = cx - dpToPx(trackWidth + ringPadding + 2, getContext());
        int layoutWidth = 0;
        if (r > dy) {
            layoutWidth = (int) (Math.sqrt(r * r - dy * dy) * 2);
        }

        textPaint.setTextSize(dpToPx(frostTextSize, context));
        AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ThemeColors.getSecondaryTextColor(getContext()));
        // The cache is keyed on width alone, so a change to frostProtectionText or the text size
        // does not rebuild it.
        if (textLayout == null || lastLayoutWidth != layoutWidth) {
            textLayout = new StaticLayout(frostProtectionText, textPaint,
                    layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
            lastLayoutWidth = layoutWidth;
        }
        float textHeight = textLayout.getHeight();
        float textLenHalf = textLayout.getWidth() / 2f;
        float textTop = cx + dy;
        // The accessibility rect is the layout's width and height, centred on cx and starting at
        // the text's top.
        frostTextRect.set(cx - textLenHalf, textTop, cx + textLenHalf, textTop + textHeight);
        canvas.save();
        canvas.translate(cx, cx + dy);
        textLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * Two 28 dp squares, vertically centred on the middle. The decrease button's right edge is 60
     * dp left of centre and the increase button's left edge is 60 dp right of it; with density 1
     * and cx = 150 they span 62–90 and 210–238 px, rows 136–164.
     */
    private void drawIncreaseDecreaseButtons(Canvas canvas) {
        float cx = getEdgeLength() / 2;

        float r = dpToPx(14, getContext());
        float s = r * 2;

        float dx = dpToPx(60, getContext());
        float top = cx - r;
        float bottom = cx + r;
        float left1 = cx - dx - s;
        float left2 = cx + dx;
        this.decreaseButtonRect.left = left1;
        this.decreaseButtonRect.top = top;
        this.decreaseButtonRect.right = left1 + s;
        this.decreaseButtonRect.bottom = bottom;
        this.increaseButtonRect.left = left2;
        this.increaseButtonRect.top = top;
        this.increaseButtonRect.right = left2 + s;
        this.increaseButtonRect.bottom = bottom;

        if (!tempPickerEnabled) {
            canvas.drawBitmap(decreaseDisabledIcon, null, decreaseButtonRect, bitmapPaint);
            canvas.drawBitmap(increaseDisabledIcon, null, increaseButtonRect, bitmapPaint);
        } else {
            canvas.drawBitmap(decreaseIcon, null, decreaseButtonRect, bitmapPaint);
            canvas.drawBitmap(increaseIcon, null, increaseButtonRect, bitmapPaint);
        }
    }

    /**
     * The radius stops 2 dp inside the arc track. The ring stroke is centred on that radius, so
     * half of its 10 dp width reaches outward toward the track.
     */
    private void drawInnerCircles(Canvas canvas) {
        float cx = (float) (getEdgeLength() / 2);
        float r = cx - dpToPx(trackWidth + ringPadding + 2, getContext());
        canvas.drawCircle(cx, cx, r, innerCirclePaint);
        canvas.drawCircle(cx, cx, r, ringPaint);
    }

    /**
     * The number and "°C" are measured at their own sizes and centred together on cx. The baseline
     * is cx + height/2, which centres the digits' ink vertically on the middle. Both numbers come
     * from getTextBounds, so they track the glyphs actually shown.
     */
    private void drawTargetTemp(Canvas canvas) {
        float cx = getEdgeLength() / 2;
        Context context = getContext();
        textPaint.setColor(ThemeColors.getPrimaryTextColor(getContext()));
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(dpToPx(mainTextSize, context));
        AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);

        // The shown value goes through the same rounding as the drag path: 21.3 shows "21.5" with
        // float support, and "21" without.
        String temp = targetTemp == -200 ? "--" : supportFloatTemp ? String.valueOf(roundTemp(targetTemp)) : String.valueOf(Math.round(targetTemp));

        textPaint.getTextBounds(temp, 0, temp.length(), mainTextBounds);
        float tempHeight = mainTextBounds.bottom - mainTextBounds.top;
        float tempWidth = textPaint.measureText(temp);

        textPaint.setTextSize(dpToPx(unitTextSize, context));
        AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
        float tempUnitWdith = textPaint.measureText("°C");

        float tempStartBaseX = cx - (tempWidth + tempUnitWdith) / 2;
        float tempStartBaseY = cx + tempHeight / 2;

        textPaint.setTextSize(dpToPx(mainTextSize, context));
        AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
        textPaint.setFakeBoldText(true);

        // "--" drops the unit, is centred by its own width, and sits 7 dp plus its height below
        // the centre.
        if (temp.equals("--")) {
            tempStartBaseY = cx + dpToPx(14, getContext()) / 2 + tempHeight;
            // The accessibility rect for the centre text spans between the two step buttons, and
            // its top is set above the baseline.
            centerTextRect.set(decreaseButtonRect.right, tempStartBaseY - (showTargetLabel ? tempHeight * 2 : tempHeight), increaseButtonRect.left, tempStartBaseY);
            canvas.drawText(temp, cx - tempWidth / 2, tempStartBaseY, textPaint);
        } else {
            centerTextRect.set(decreaseButtonRect.right, tempStartBaseY - (showTargetLabel ? tempHeight * 2 : tempHeight), increaseButtonRect.left, tempStartBaseY);
            //draw big temp number
            canvas.drawText(temp, tempStartBaseX, tempStartBaseY, textPaint);

            //draw degree mark
            textPaint.setTextSize(dpToPx(unitTextSize, context));
            AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
            canvas.drawText("°C", tempStartBaseX + tempWidth, tempStartBaseY, textPaint);
        }

        //draw target label
        if (showTargetLabel) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(dpToPx(labelTextSize, context));
            AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
            textPaint.setColor(ThemeColors.getSecondaryTextColor(getContext()));
            textPaint.setFakeBoldText(false);

            // The label's baseline is 34 dp above the centre, above the big number.
            float offset = dpToPx(34, context);
            canvas.drawText(targetTempLabel, cx, cx - offset, textPaint);
        }

        if (showCurrentTempText) {
            String currentTempText = String.format(currentTempFormat, currentTemp);
            String currentTempValueText = String.format("%.1f", currentTemp);
            // The marker value -200 is replaced in both strings so the screen shows "--".
            if (currentTemp == -200) {
                // The replace works only if currentTempFormat renders the value exactly as "%.1f"
                // does; otherwise the text keeps its numeric form.
                currentTempText = currentTempText.replace(currentTempValueText, "--");
                currentTempValueText = "--";
            }
            // Wrapping is decided against the inner circle's chord 38 dp below the centre. With
            // density 1 and a 300 px edge: r = 106 and 2·√(106² - 38²) ≈ 198, so text wider than
            // about 158 px (80 %) is split.
            float dy = dpToPx(38, context);
            //draw current temp
            textPaint.setTextSize(dpToPx(currentTextSize, context));
            AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
            textPaint.getTextBounds(currentTempText, 0, currentTempText.length(), currentTextBounds);
            float currentTextWidth = currentTextBounds.width();
            float currentTextHeight = currentTextBounds.height();
            float r = cx - dpToPx(trackWidth + ringPadding + 2, getContext());

            double limit = 0;

            if (r > dy) {
                limit = Math.sqrt(r * r - dy * dy) * 2;
            }

            float currentTempStartBaseY = cx + dy;
            if (limit > 0 && currentTextWidth > limit * 0.8) {
                // The split happens where the value starts: the prefix stays on the first line,
                // and the value with the rest of the text moves down one text height plus 6 dp. If
                // the value is not found, the text stays on one line.
                int splitSeat = currentTempText.indexOf(currentTempValueText);
                if (splitSeat == -1) {
                    canvas.drawText(currentTempText, cx, currentTempStartBaseY, textPaint);
                    currentTextRect.set(cx - currentTextWidth / 2, currentTempStartBaseY - currentTextHeight, cx + currentTextWidth / 2, currentTempStartBaseY + currentTextHeight / 2);
                } else {
                    String lastString = currentTempText.substring(splitSeat);
                    String firstString = currentTempText.substring(0, splitSeat);
                    float firstStringLen = textPaint.measureText(firstString);
                    canvas.drawText(firstString, cx, currentTempStartBaseY, textPaint);
                    float lastStringLen = textPaint.measureText(lastString);
                    float tempStart = currentTempStartBaseY + currentTextHeight + dpToPx(ringStrokeWidth - 4, getContext());
                    canvas.drawText(lastString, cx, tempStart, textPaint);
                    // The accessibility rect covers both lines, using the wider of the two as its
                    // width.
                    currentTextRect.set(Math.min(cx - firstStringLen / 2, cx - lastStringLen / 2), currentTempStartBaseY - currentTextHeight, Math.max(cx + firstStringLen / 2, cx + lastStringLen / 2), tempStart + currentTextHeight / 2);
                }
            } else {
                canvas.drawText(currentTempText, cx, currentTempStartBaseY, textPaint);
                currentTextRect.set(cx - currentTextWidth / 2, currentTempStartBaseY - currentTextHeight, cx + currentTextWidth / 2, currentTempStartBaseY + currentTextHeight / 2);
            }
        }
    }

    /**
     * Always placed 62 dp below the centre, and moved right when the child-protection icon is
     * shown so the two sit side by side.
     */
    private void drawWindowOpenIcon(Canvas canvas) {
        if (windowOpenOn) {
            float cx = getEdgeLength() / 2;
            float dx = dpToPx(62, getContext());
            float r = dpToPx(12, getContext());
            float s = r * 2;
            float left = cx - r;
            if (childProtectionOn) {
                left += (r + 3);
            }
            float top = cx + dx;
            windowOpenRect.left = left;
            windowOpenRect.top = top;
            windowOpenRect.right = left + s;
            windowOpenRect.bottom = top + s;
            canvas.drawBitmap(windowOpenIcon, null, windowOpenRect, bitmapPaint);
        }
    }

    /**
     * Ending a drag commits with setByUser true, which announces the value and reports it. If the
     * last point lies across the bottom gap, the thumb's own centre is used instead, so the value
     * where the thumb already sits is kept.
     */
    private void onDragEnd(MotionEvent event) {
        dragging = false;
        if (!isTouchInCrossQuadrant(event)) {
            updateTempFromPoint(event.getX(), event.getY(), true);
        } else {
            updateTempFromPoint(indicatorRect.centerX(), indicatorRect.centerY(), true);
        }
        // Hands interception back to the parent, undoing the request made in onDragStart.
        getParent().requestDisallowInterceptTouchEvent(false);
    }

    /**
     * The parent is asked not to intercept, so a scrolling container cannot take the gesture while
     * the thumb is being dragged.
     */
    private void onDragStart(MotionEvent event) {
        dragging = true;
        updateTempFromPoint(event.getX(), event.getY(), false);
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /**
     * Clamps into [minTemp, maxTemp] without rounding, moves the thumb, vibrates on every call,
     * announces only when the user set it, then reports onTempSet. For example, 31 with a maximum
     * of 30 stores and reports 30.
     */
    private void setTempClamped(float temp, boolean setByUser) {
        float clampedTemp = Math.min(Math.max(temp, minTemp), maxTemp);
        this.targetTemp = clampedTemp;
        setSelectRectPosition(tempToAngle(clampedTemp));
        VibratorUtils.vibrateIfEnabled(getContext(), 30);

        if (setByUser) {
            announceTemp();
        }

        if (tempChangeListener != null) {
            tempChangeListener.onTempSet(clampedTemp, setByUser);
        }
        invalidate();
    }

    /**
     * Linear map onto the arc: 120° plus the fraction of the range times 300°, wrapped past 360.
     * With 5–30: 17.5 gives 270° (top), and 28 gives 396 - 360 = 36°. This depends on 120 + 300 ≡
     * 60, so the arc's end matches maxTempAngle.
     */
    private float tempToAngle(float temp) {
        if (temp <= minTemp) {
            return minTempAngle;
        }

        if (temp >= maxTemp) {
            return maxTempAngle;
        }

        float tempTmp = minTempAngle + ((temp - minTemp) / (maxTemp - minTemp)) * sweepAngle;
        return tempTmp > 360 ? tempTmp - 360 : tempTmp;
    }

    /**
     * Unlike setTempClamped, the stored target is rounded but not clamped, and the vibration fires
     * only when the rounded value actually changes. The thumb moves before the value is computed,
     * and each call reports onTempDragged.
     */
    private void updateTempFromPoint(float x, float y, boolean setByUser) {
        double angle = touchToAngle(x, y);
        setSelectRectPosition(angle);
        float tmp = angleToTemp(angle);

        if (roundTemp(targetTemp) != roundTemp(tmp)) {
            VibratorUtils.vibrateIfEnabled(getContext(), 30);
        }

        this.targetTemp = roundTemp(tmp);

        if (setByUser) {
            announceTemp();
        }

        if (tempChangeListener != null) {
            tempChangeListener.onTempDragged(targetTemp, setByUser);
        }
        invalidate();
    }

    /**
     * Claims the touch whenever it lands in the icon's rect, and reports the click only on
     * ACTION_UP.
     */
    private boolean handleChildProtectionTouch(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        if (childProtectionRect.contains(touchX, touchY)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (tempChangeListener != null) {
                    tempChangeListener.onChildProtectionClick();
                }
            }
            return true;
        }
        return false;
    }

    private boolean handleWindowOpenTouch(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        if (windowOpenRect.contains(touchX, touchY)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (tempChangeListener != null) {
                    tempChangeListener.onWindowOpenClick();
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Step buttons are tested first. The icon rects are tested only while their flags are on,
     * because the rects keep their last drawn position after an icon is hidden.
     */
    private boolean handleTouchDown(MotionEvent event) {
        if (handleStepButtonTouch(event)) return true;
        if (isChildProtectionEnabled()) {
            if (handleChildProtectionTouch(event)) return true;
        }
        if (isWindowOpenEnabled()) {
            return handleWindowOpenTouch(event);
        }
        return false;
    }

    /**
     * On ACTION_UP, with a target of -200, either button sets 25. Otherwise it steps by 1 or 0.5
     * and rounds, and a step that would leave the range is dropped rather than clamped: at a
     * maximum of 30, pressing increase at 30 does nothing.
     */
    private boolean handleStepButtonTouch(MotionEvent event) {
        float touchX = event.getX();
        float touchY = event.getY();
        if (increaseButtonRect.contains(touchX, touchY)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (targetTemp == -200) {
                    targetTemp = 25;
                    setTempClamped(25, true);
                } else {
                    float newTarget = roundTemp(targetTemp + getMinAdjustTemp());
                    if (newTarget <= maxTemp) {
                        targetTemp = newTarget;
                        setTempClamped(newTarget, true);
                    }
                }
            }
            return true;
        }

        if (decreaseButtonRect.contains(touchX, touchY)) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (targetTemp == -200) {
                    targetTemp = 25;
                    setTempClamped(25, true);
                } else {
                    float newTarget = roundTemp(targetTemp - getMinAdjustTemp());
                    if (newTarget >= minTemp) {
                        targetTemp = newTarget;
                        setTempClamped(newTarget, true);
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * Accepts points within the stroke's ring and up to 15° past either end. With density 1 and a
     * 300 px edge the ring spans radii 108–148; start 120 and end 60 give the bounds 105 and 75,
     * and since 105 > 75 the test becomes angle ≥ 105 or ≤ 75, rejecting only the bottom band
     * between them.
     */
    private boolean isTouchOnArc(float x, float y) {
        int length = getEdgeLength();
        int width = getEdgeLength();
        float strokeWidth = dpToPx(trackWidth, getContext());
        int offset = (int) (strokeWidth / 2f + dpToPx(ringPadding, getContext()));
        float radius = Math.min(length, width) / 2f - offset + strokeWidth / 2f;
        float innerRadius = radius - strokeWidth;
        float cx = length / 2f;
        float cy = width / 2f;

        float dx = x - cx;
        float dy = y - cy;
        float distSq = dx * dx + dy * dy;
        if (distSq > radius * radius || distSq < innerRadius * innerRadius) {
            return false;
        }

        float touchAngle = (float) Math.toDegrees(Math.atan2(dy, dx));
        touchAngle = (touchAngle + 360) % 360;

        float start = minTempAngle % 360;
        float end = (minTempAngle + sweepAngle) % 360;
        float min = start - 15;
        float max = end + 15;

        return min < max ? touchAngle >= min && touchAngle <= max : touchAngle >= min || touchAngle <= max;
    }

    /**
     * Compares the thumb's quadrant with the touch's quadrant. A thumb at 90–180° (lower left)
     * with a touch in the right half, or a thumb at 0–90° (lower right) with a touch in the left
     * half, counts as a jump across the bottom gap.
     */
    private boolean isTouchInCrossQuadrant(MotionEvent event) {
        double indictorAngle = touchToAngle(indicatorRect.centerX(), indicatorRect.centerY());
        if ((indictorAngle > 90 && indictorAngle < 180)) {
            double touchXYAngle = touchToAngle(event.getX(), event.getY());
            if ((touchXYAngle > 0 && touchXYAngle < 90) || (touchXYAngle > 270 && touchXYAngle < 360)) {
                return true;
            }
        }

        if (indictorAngle > 0 && indictorAngle < 90) {
            double touchXYAngle = touchToAngle(event.getX(), event.getY());
            if ((touchXYAngle > 90 && touchXYAngle < 270)) {
                return true;
            }
        }
        return false;
    }

    private void initialize() {
        initPaints();
        loadBitmaps();
        setupAccessibility();
    }

    private void initPaints() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        innerCirclePaint = new Paint();
        innerCirclePaint.setAntiAlias(true);
        innerCirclePaint.setStyle(Paint.Style.FILL);
        innerCirclePaint.setColor(Color.WHITE);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(dpToPx(ringStrokeWidth, getContext()));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_F5F5F5));

        arcPaint = new Paint();
        arcPaint.setStrokeWidth(dpToPx(indicatorStrokeWidth, getContext()));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);

        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(ThemeColors.getPrimaryTextColor(getContext()));
        textPaint.setAntiAlias(true);
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto/Roboto-Light.ttf");
        textPaint.setTypeface(typeface);
    }

    /**
     * Each drawable is rasterised once here, along with the three strings drawn and announced
     * later.
     */
    private void loadBitmaps() {
        increaseIcon = loadBitmap(R.drawable.ic_trv_increase);
        decreaseIcon = loadBitmap(R.drawable.ic_trv_decrease);
        increaseDisabledIcon = loadDimmedBitmap(R.drawable.ic_trv_increase_disable, 0.5f);
        decreaseDisabledIcon = loadDimmedBitmap(R.drawable.ic_trv_decrease_disable, 0.5f);
        childProtectionIcon = loadBitmap(R.drawable.ic_child_protection);
        windowOpenIcon = loadBitmap(R.drawable.ic_open_window);
        freezeProtectionIcon = loadBitmap(R.drawable.ic_freeze_protection);
        targetTempLabel = getContext().getString(R.string.smart_action_heating_to_v2);
        currentTempFormat = getContext().getString(R.string.trv_current_temp_up_case_v2);
        frostProtectionText = getContext().getString(R.string.frost_protection_Str);
    }

    private void updateIndicatorFromTemp() {
        // With no value, the thumb rests at 270°, the top of the dial.
        setSelectRectPosition(targetTemp == -200 ? 270 : tempToAngle(targetTemp));
    }

    /**
     * Each of the three flags defaults to true when it is missing from XML or style.
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray attributes = context.obtainStyledAttributes(attrs, AttrStyleables.TempCircleSlidePicker, defStyle, 0);

        showCurrentTempText = attributes.getBoolean(AttrStyleables.TempCircleSlidePicker_showCurrentTempText, true);
        showTargetLabel = attributes.getBoolean(AttrStyleables.TempCircleSlidePicker_showHeatingToText, true);
        childProtectionIconBelow = attributes.getBoolean(AttrStyleables.TempCircleSlidePicker_showChildProtectionOnBottom, true);

        attributes.recycle();
    }

    /**
     * Angle of the point around the centre in canvas degrees, clockwise from three o'clock, mapped
     * to (0, 360]. A point straight above the centre gives atan2 = -90°, which becomes 270°, and 0
     * becomes 360.
     */
    private double touchToAngle(float x, float y) {
        double angle = Math.toDegrees(Math.atan2((y - (getEdgeLength() / 2)), x - (getEdgeLength() / 2)));
        return angle > 0 ? angle : angle + 360;
    }

    /**
     * Angles in the bottom gap snap to the nearest arc end: 90–120° becomes 120°, 60–90° becomes
     * 60°. Degrees past the start are then divided by the degrees per unit (300/25 = 12 for 5–30),
     * so 270° gives 150/12 + 5 = 17.5. Anything within the first unit returns minTemp.
     */
    private float angleToTemp(double angle) {
        if (angle > 90 && angle < minTempAngle) {
            angle = minTempAngle;
        }

        if (angle < 90 && angle > maxTempAngle) {
            angle = maxTempAngle;
        }

        angle = angle - minTempAngle;
        if (angle < 0) {
            angle += 360;
        }

        if (angle < sweepAngle / (maxTemp - minTemp)) {
            return minTemp;
        }

        return (float) (angle / (sweepAngle / (maxTemp - minTemp))) + minTemp;
    }

    /**
     * Renders the drawable at its intrinsic size; Bitmap.createBitmap needs both sizes above zero,
     * so the drawable must report a positive intrinsic width and height.
     */
    private Bitmap loadBitmap(int resId) {
        Drawable d = ContextCompat.getDrawable(getContext(), resId);
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
                d.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.draw(canvas);
        return bitmap;
    }

    /**
     * The alpha is applied to the drawable before it is drawn, so the bitmap stores the faded
     * pixels: 0.5 gives alpha 127.
     */
    private Bitmap loadDimmedBitmap(int resId, float alpha) {
        Drawable d = ContextCompat.getDrawable(getContext(), resId);

        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(),
                d.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        d.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        d.setAlpha((int) (255 * alpha));
        d.draw(canvas);
        return bitmap;
    }

    /**
     * With float support, the value is rounded to the nearest half and then to one decimal place
     * to tidy the float: 21.3 → 42.6 → 43 → 21.5. Otherwise Math.round gives an int, which widens
     * back to float.
     */
    private float roundTemp(float temp) {
        return supportFloatTemp ? Math.round(Math.round(temp * 2) / 2f * 10) / 10f : Math.round(temp);
    }

    /**
     * Clamps the angle out of the bottom gap the same way angleToTemp does, then centres the thumb
     * on the circle of radius getArcRadius. The sine term gives the top and the cosine term the
     * left, matching the canvas's clockwise angles. At 270° with density 1 and a 300 px edge, the
     * radius is 128 and the rect is 132,4 to 168,40; its edges are kept inside the bound inset.
     */
    private void setSelectRectPosition(double angle) {
        float width = dpToPx(thumbSize, getContext());
        int offset = (int) (width / 2);
        int h = getEdgeLength();
        int v = getEdgeLength();
        int radius = getArcRadius();

        if (angle > 90 && angle < minTempAngle) {
            angle = minTempAngle;
        }

        if (angle < 90 && angle > maxTempAngle) {
            angle = maxTempAngle;
        }

        angle = Math.toRadians(angle);

        int x = h / 2 + (int) (radius * Math.sin(angle));
        int y = v / 2 + (int) (radius * Math.cos(angle));

        int inset = getPickerBoundOffset();

        int leftTmp = Math.max(y - offset, inset);
        int topTmp = Math.max(x - offset, inset);

        int rightTmp = (int) Math.min(leftTmp + width, h - inset);
        int bottomTmp = (int) Math.min(topTmp + width, v - inset);

        indicatorRect.set(leftTmp, topTmp, rightTmp, bottomTmp);
    }

    private void announceTemp() {
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getTargetTempTalkback());
    }

    /**
     * The host's own description is a single space; the readable content lives on the virtual
     * items.
     */
    private void setupAccessibility() {
        accessibilityHelper = new TempPickerAccessibilityHelper(this);
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
        setContentDescription(" ");
    }

    private float dpToPx(float value, Context context) {
        return ScreenUtils.dpToPx(value, context);
    }

    private class TempPickerAccessibilityHelper extends ExploreByTouchHelper {

        public TempPickerAccessibilityHelper(View forView) {
            super(forView);
        }

        /**
         * Rects are tested in id order, and the first hit wins where rects overlap. Hidden items
         * keep their last drawn rect; only the frost text and the two icons are gated on their
         * state here.
         */
        @Override
        protected int getVirtualViewAt(float x, float y) {
            if (indicatorRect.contains(x, y)) {
                return 1;
            }

            if (decreaseButtonRect.contains(x, y)) {
                return 2;
            }

            if (centerTextRect.contains(x, y)) {
                return 3;
            }

            if (increaseButtonRect.contains(x, y)) {
                return 4;
            }

            if (!frostProtectionOn && childProtectionOn && childProtectionRect.contains(x, y)) {
                return 5;
            }

            if (!frostProtectionOn && windowOpenOn && windowOpenRect.contains(x, y)) {
                return 6;
            }

            if (frostProtectionOn && frostTextRect.contains(x, y)) {
                return 7;
            }

            if (currentTextRect.contains(x, y)) {
                return 8;
            }

            return ExploreByTouchHelper.INVALID_ID;
        }

        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            // In frost protection only the message is exposed. Otherwise the list order 1, 2, 3,
            // 4, 8, 5, 6 is the order the items are offered in.
            if (frostProtectionOn) {
                virtualViewIds.add(7);
                return;
            }

            virtualViewIds.add(1);
            virtualViewIds.add(2);
            virtualViewIds.add(3);
            virtualViewIds.add(4);

            if (showCurrentTempText) {
                virtualViewIds.add(8);
            }

            if (childProtectionOn) {
                virtualViewIds.add(5);
            }

            if (windowOpenOn) {
                virtualViewIds.add(6);
            }
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            // The host node gets empty screen bounds, so focus lands on the virtual items rather
            // than on the whole dial.
            info.setBoundsInScreen(new Rect(0, 0, 0, 0));
            info.setContentDescription(" ");
        }

        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            switch (virtualViewId) {
                case 1:
                    // Scrolling steps through setTempClamped without rounding, so out-of-range
                    // results are clamped. From the -200 marker with a 5–30 range, a forward step
                    // gives -199, which is clamped to 5.
                    switch (action) {
                        case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD:
                            if (tempPickerEnabled) {
                                setTempClamped(targetTemp + getMinAdjustTemp(), true);
                                return true;
                            }
                            break;
                        case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD:
                            if (tempPickerEnabled) {
                                setTempClamped(targetTemp - getMinAdjustTemp(), true);
                                return true;
                            }
                            break;
                    }

                    break;
                case 2:
                case 4:
                    // Unlike a touch on the buttons, which drops a step past the limits, this path
                    // clamps it: increase at 30 with a maximum of 30 still reports onTempSet(30).
                    // The -200 marker jumps to 25 here as well.
                    if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && tempPickerEnabled) {
                        float step = virtualViewId == 4 ? getMinAdjustTemp() : -getMinAdjustTemp();
                        setTempClamped(targetTemp == -200 ? 25 : roundTemp(targetTemp + step), true);
                        return true;
                    }
                    break;
                case 5:
                    // Returns true even when no listener is set, as long as the picker is enabled.
                    if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && tempPickerEnabled) {
                        if (tempChangeListener != null) {
                            tempChangeListener.onChildProtectionClick();
                        }
                        return true;
                    }
                    break;
                case 6:
                    if (action == AccessibilityNodeInfoCompat.ACTION_CLICK && tempPickerEnabled) {
                        if (tempChangeListener != null) {
                            tempChangeListener.onWindowOpenClick();
                        }
                        return true;
                    }
                    break;
            }
            return false;
        }

        @Override
        protected void onPopulateEventForVirtualView(int virtualViewId, AccessibilityEvent event) {
            event.setContentDescription(getVirtualViewDescription(virtualViewId));
        }

        /**
         * Ids 1 and 3 share the target wording. Id 7 and any unknown id fall to the
         * frost-protection message.
         */
        private String getVirtualViewDescription(int virtualViewId) {
            switch (virtualViewId) {
                case 1:
                case 3:
                    return getTargetTempTalkback();
                case 2:
                    return getContext().getString(R.string.lower_temp_by_one_degree);
                case 4:
                    return getContext().getString(R.string.increase_temp_by_one_degree);
                case 5:
                    return String.format(ResourceUtils.getString(R.string.mode_prefix_is_on), ResourceUtils.getString(R.string.trv_child_protection_title));
                case 6:
                    return ResourceUtils.getString(R.string.trv_window_open_title);
                case 8:
                    return TalkbackTextFormatter.formatTemperatureText(String.format(currentTempFormat, currentTemp));
                default:
                    return frostProtectionText;

            }
        }

        /**
         * Rounds the float rect to the nearest whole pixels; an unknown id gives an empty rect.
         */
        private Rect getVirtualViewBounds(int virtualViewId) {
            Rect temp = new Rect();
            switch (virtualViewId) {
                case 1:
                    indicatorRect.round(temp);
                    return temp;
                case 2:
                    decreaseButtonRect.round(temp);
                    return temp;
                case 3:
                    centerTextRect.round(temp);
                    return temp;
                case 4:
                    increaseButtonRect.round(temp);
                    return temp;
                case 5:
                    childProtectionRect.round(temp);
                    return temp;
                case 6:
                    windowOpenRect.round(temp);
                    return temp;
                case 7:
                    frostTextRect.round(temp);
                    return temp;
                case 8:
                    currentTextRect.round(temp);
                    return temp;
            }
            return temp;
        }

        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            node.setContentDescription(getVirtualViewDescription(virtualViewId));
            node.setBoundsInParent(getVirtualViewBounds(virtualViewId));
            node.setFocusable(true);

            node.setScreenReaderFocusable(true);
            node.addAction(AccessibilityNodeInfoCompat.ACTION_FOCUS);
            node.addAction(AccessibilityNodeInfoCompat.ACTION_CLEAR_FOCUS);

            switch (virtualViewId) {
                case 1:
                    node.setEnabled(tempPickerEnabled);
                    node.setClassName(SeekBar.class.getName());
                    node.setRangeInfo(AccessibilityNodeInfoCompat.RangeInfoCompat.obtain(AccessibilityNodeInfoCompat.RangeInfoCompat.RANGE_TYPE_INT, minTemp, maxTemp, targetTemp));
                    node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
                    node.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
                    break;
                case 3:
                    node.setHeading(true);
                    break;
                case 8:
                    break;
                default:
                    node.setEnabled(tempPickerEnabled);
                    node.addAction(AccessibilityNodeInfoCompat.ACTION_CLICK);
                    node.setClassName(Button.class.getName());
                    break;
            }
        }
    }

    @NonNull
    private String getTargetTempTalkback() {
        // The label is joined with either the "no data" string for the -200 marker or the
        // formatted value, passing both its whole-number and rounded forms.
        return AccessibilityUtilsKt.joinWithOptionalSpace(new String[]{targetTempLabel, targetTemp == -200 ? getContext().getString(R.string.setting_no_data) : TalkbackTextFormatter.formatCelsius(Math.round(targetTemp), roundTemp(targetTemp))}, Boolean.TRUE);
    }

    private Bitmap createEmptyBitmap(int w, int h) {
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Fills the whole square with a sweep gradient centred on the dial. The canvas is rotated 90°
     * clockwise so the gradient's seam, which starts at three o'clock, moves to the bottom gap
     * where no arc is drawn.
     */
    private Bitmap getGradientBackground() {
        int length = getEdgeLength();
        int width = getEdgeLength();
        Bitmap bitmap = createEmptyBitmap(length, width);
        Canvas canvas = new Canvas(bitmap);
        SweepGradient gradient = new SweepGradient(length / 2, width / 2, GRADIENT_COLORS, null);
        Paint paint = new Paint();
        paint.setShader(gradient);
        canvas.rotate(90, length / 2, width / 2);
        canvas.drawRect(0, 0, length, width, paint);
        return bitmap;
    }

    /**
     * The oval is inset by half the stroke plus ringPadding, so the stroke's outer edge sits
     * ringPadding from the view's edge. With density 1 and a 300 px edge: offset 22, centre radius
     * 128, and the stroke spans radii 108–148, the same band isTouchOnArc accepts.
     */
    private Bitmap getArcBackground() {
        int length = getEdgeLength();
        int width = getEdgeLength();
        Bitmap bitmap = createEmptyBitmap(length, width);
        Canvas canvas = new Canvas(bitmap);
        Paint gradientPaint = new Paint();
        if (arcShader == null) {
            arcShader = new BitmapShader(gradientBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        }
        gradientPaint.setShader(arcShader);
        float strokeWidth = dpToPx(trackWidth, getContext());
        gradientPaint.setStrokeWidth(strokeWidth);
        gradientPaint.setStyle(Paint.Style.STROKE);
        gradientPaint.setStrokeCap(Paint.Cap.ROUND);
        gradientPaint.setAntiAlias(true);
        RectF oval = new RectF();
        int offset = (int) (strokeWidth / 2f + dpToPx(ringPadding, getContext()));
        oval.set(offset,
                offset,
                length - offset,
                width - offset);
        canvas.drawArc(oval, minTempAngle, sweepAngle, false, gradientPaint);
        return bitmap;
    }

    /**
     * Draws the arc with a stroke 0.2 dp wider than the track, then clears the track-wide middle
     * with a CLEAR xfermode on the same oval. What remains is a thin rim around the arc and its
     * round caps.
     */
    private Bitmap getBorderBitmap() {
        int length = getEdgeLength();
        int width = getEdgeLength();

        Bitmap bitmap = createEmptyBitmap(length, width);
        Canvas canvas = new Canvas(bitmap);
        Paint p = new Paint();

        p.setColor(BORDER_COLOR);
        p.setShader(null);

        float strokeWidth = dpToPx(trackWidth, getContext()) + dpToPx(shadowWidth, getContext());
        p.setStrokeWidth(strokeWidth);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeCap(Paint.Cap.ROUND);
        p.setAntiAlias(true);

        RectF oval = new RectF();
        int offset = (int) (strokeWidth / 2f + dpToPx(ringPadding, getContext()));
        oval.set(offset,
                offset,
                length - offset,
                width - offset);
        canvas.drawArc(oval, minTempAngle, sweepAngle, false, p);

        float innerStrokeWidth = dpToPx(trackWidth, getContext());

        p.setStrokeWidth(innerStrokeWidth);
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawArc(oval, minTempAngle, sweepAngle, false, p);

        return bitmap;
    }

    /**
     * The step size for the buttons and accessibility actions: 1 degree, or 0.5 with float
     * support.
     */
    private float getMinAdjustTemp() {
        return supportFloatTemp ? 0.5f : 1f;
    }

    /**
     * The radius the thumb centre travels on, keeping the thumb inside the bound inset: 300/2 - 18
     * - 4 = 128 at density 1.
     */
    private int getArcRadius() {
        int thumbR = (int) (dpToPx(thumbSize, getContext()) / 2f);
        return getEdgeLength() / 2 - thumbR - getPickerBoundOffset();
    }

    private int getEdgeLength() {
        return Math.min((int) viewBounds.width(), (int) viewBounds.height());
    }

    private int getPickerBoundOffset() {
        // 4.2 dp truncated to whole pixels: 4 px at density 1, or 12 px at density 3.
        return (int) dpToPx(ringPadding + shadowWidth + 2, getContext());
    }
}
