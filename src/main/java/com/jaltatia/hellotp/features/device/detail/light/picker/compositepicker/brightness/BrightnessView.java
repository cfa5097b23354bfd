/*
 * Vertical brightness slider that keeps a value from 1 to 100 and fills the track from the bottom
 * to match it. onLayout fixes the track, fill and thumb rectangles, and onDraw recomputes the fill
 * top from the value. Drags, accessibility steps and setBrightness all change the value and
 * redraw. Only drags and steps report the value through ActionCallback. SavedState carries the
 * value across state restore.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.annotation.NonNull;

import app.accessibility.AccessibilityViewHelper;

import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ColorRes2;
import app.resources4.StringIds;

import kotlin.Unit;

import accessibility2.AccessibilityUtils;

public class BrightnessView extends View {

    /**
     * Receives the value after each drag move or accessibility step.
     */
    interface ActionCallback {
        void onBrightnessChanged(int brightness);
    }

    /**
     * Parcels the brightness after the superclass state, so the write order must match the read
     * order in the Parcel constructor.
     */
    private static class SavedState extends BaseSavedState {
        int brightness;

        @Override
        public void writeToParcel(@NonNull Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.brightness);
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.brightness = in.readInt();
        }


        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {

                    @NonNull
                    public SavedState createFromParcel(@NonNull Parcel in) {
                        return new SavedState(in);
                    }

                    @NonNull
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint thumbPaint;
    /**
     * These defaults are used only in the layout editor. Outside edit mode initialize replaces
     * them with resource colors and applies those to the paints.
     */
    int backgroundColor = Color.parseColor("#fefaf4");
    int progressColor = Color.parseColor("#fed095");
    /**
     * These are pixel sizes converted from dp. thumbInset is the thumb height, and trackPadding is
     * the gap between the fill top and the thumb. Both stay 0 in edit mode.
     */
    private float thumbInset;
    private float thumbRadius;
    private float trackPadding;
    private RectF trackRect = new RectF();
    private RectF progressRect = new RectF();
    private RectF thumbRect = new RectF();
    private float cornerRadius = 0f;
    /**
     * Expected to stay from 1 to 100. setBrightness stores any value, and the range is enforced
     * when the fill top is computed.
     */
    private int brightness = 1;
    private int stepSize = 5;
    private ActionCallback brightnessListener;

    public BrightnessView(Context context) {
        super(context);
        initialize();
    }

    public BrightnessView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public BrightnessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        backgroundPaint.setColor(backgroundColor);
        thumbPaint.setColor(Color.WHITE);
        // An offscreen software layer makes the SRC_ATOP fill in onDraw blend only with this
        // view's own track pixels, not with what lies behind the view.
        setLayerType(LAYER_TYPE_SOFTWARE, isInEditMode() ? null : progressPaint);
        // In the layout editor the colour defaults are kept, and the dp sizes and accessibility
        // setup are skipped.
        if (isInEditMode()) {
            return;
        }
        backgroundColor = getResources().getColor(ColorRes2.brightness_color_background);
        progressColor = getResources().getColor(ColorRes2.brightness_color_progress);
        progressPaint.setColor(progressColor);
        backgroundPaint.setColor(backgroundColor);
        cornerRadius = ScreenUtils.dpToPx(10f, getContext());
        thumbInset = ScreenUtils.dpToPx(6f, getContext());
        thumbRadius = ScreenUtils.dpToPx(5f, getContext());
        trackPadding = ScreenUtils.dpToPx(6f, getContext());
        setupAccessibilityActions();
    }

    private void setupAccessibilityActions() {
        // The spoken description is rebuilt from the current value. The helper also receives
        // increase and decrease callbacks plus a callback through which it sets the step size.
        AccessibilityUtilsKt.defaultDelegate(this)
                .description(this::getBrightnessDescription);

        AccessibilityViewHelper.addBrightnessSteps(this, this::increaseBrightness,
            this::decreaseBrightness, step -> updateStepSize((Integer) step));
    }

    private String getBrightnessDescription() {
        return getContext().getString(StringIds.smart_action_device_brightness, String.valueOf(brightness));
    }


    /**
     * First clamps the stored value into 1 to 100 as a side effect. It then scales the track
     * height, minus the thumb height and both paddings, by the unfilled share. For example, a 212
     * px track with a 6 px inset and 3 px padding leaves 200 px; brightness 75 leaves 25 percent,
     * so the top sits 50 px below the top padding.
     */
    private float getBrightnessStartHeight() {
        if (brightness > 100) {
            brightness = 100;
        }
        if (brightness <= 0) {
            brightness = 1;
        }
        int progress = 100 - brightness;
        float availableHeight = (trackRect.bottom - trackRect.top) - thumbInset - 2 * trackPadding;
        return getPaddingTop() + availableHeight * progress / 100;
    }

    /**
     * Returns Unit through null to satisfy the helper's Kotlin function type. The new value is
     * clamped to 1 to 100 before it is set and reported.
     */
    private Unit increaseBrightness() {
        setBrightness(Math.min(this.brightness + stepSize, 100));
        if (brightnessListener != null) {
            brightnessListener.onBrightnessChanged(brightness);
        }
        return null;
    }

    /**
     * Lowers the value by one step but never below 1, so 3 with a step of 5 gives 1, and then
     * reports it.
     */
    private Unit decreaseBrightness() {
        setBrightness(Math.max(this.brightness - stepSize, 1));
        if (brightnessListener != null) {
            brightnessListener.onBrightnessChanged(brightness);
        }
        return null;
    }

    private Unit updateStepSize(Integer step) {
        setStepSize(step);
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so that the SRC_ATOP fill colours only pixels the rounded track
        // covers and takes on its corners.
        canvas.drawRoundRect(trackRect, cornerRadius, cornerRadius, backgroundPaint);
        progressRect.top = getBrightnessStartHeight();
        progressPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        canvas.drawRect(progressRect, progressPaint);
        // draw the thumb only when it fits inside the progress area
        float thumbTop = progressRect.top + trackPadding;
        // The thumb spans thumbInset pixels starting trackPadding below the fill top. For example,
        // fill top 50, padding 6 and inset 6 give 56 to 62.
        if ((thumbTop + thumbInset) <= progressRect.bottom) {
            thumbRect.top = thumbTop;
            thumbRect.bottom = progressRect.top + trackPadding + thumbInset;
            canvas.drawRoundRect(thumbRect, thumbRadius, thumbRadius, thumbPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // These rectangles are in local coordinates inside the padding. progressRect starts as a
        // copy of the track, and onDraw replaces only its top.
        trackRect.set(getPaddingLeft(), getPaddingTop(), (right - left - getPaddingRight()), (bottom - top - getPaddingBottom()));
        progressRect.set(trackRect.left, trackRect.top, trackRect.right, trackRect.bottom);
        final float tickWidth = ScreenUtils.dpToPx(47f, getContext());
        // The thumb is 47 dp wide and centred; a 100 px track starting at 10 with a 47 px thumb
        // puts it at 36.5 to 83.5.
        thumbRect.left = ((trackRect.right - trackRect.left - tickWidth) / 2) + trackRect.left;
        thumbRect.right = thumbRect.left + tickWidth;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // State not built by onSaveInstanceState goes to the superclass alone and leaves the
        // brightness unchanged.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.brightness = ss.brightness;
        invalidate();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.brightness = this.brightness;
        return ss;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With touch exploration on, every press is consumed so that the gesture stays
                // with this view.
                if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                    return true;
                }
                // Otherwise a press is taken only below the fill top, and returning false drops
                // the rest of that gesture.
                return event.getY() > getBrightnessStartHeight();
            case MotionEvent.ACTION_MOVE:
                float currentY = event.getY();
                // Maps the finger against the full track height from the bottom, so a track from 0
                // to 200 and y 50 give 75. The result is clamped to 1 to 100 and reported on every
                // move.
                int brightness = Math.round(((trackRect.bottom - currentY) / (trackRect.bottom - trackRect.top) * 100));
                if (brightness < 1) {
                    this.brightness = 1;
                } else {
                    this.brightness = Math.min(brightness, 100);
                }
                if (brightnessListener != null) {
                    brightnessListener.onBrightnessChanged(this.brightness);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // Sends an accessibility-focused event when the finger lifts, then lets the
                // superclass handle the release.
                sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
                // Fall through
            default:
                return super.onTouchEvent(event);
        }
    }

    public void setBrightness(int brightness) {
        // The listener is not called here, and no clamping happens until the next fill-top
        // computation.
        this.brightness = brightness;
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Clickability follows the enabled flag, and a disabled slider is drawn at half opacity.
        setClickable(enabled);
        if (enabled) {
            setAlpha(1f);
        } else {
            setAlpha(0.5f);
        }
        invalidate();
    }

    public void setOnBrightnessChanged(ActionCallback brightnessListener) {
        this.brightnessListener = brightnessListener;
    }

    public void setStepSize(int step) {
        // Not validated, so a step of 0 makes the accessibility actions leave the value unchanged.
        this.stepSize = step;
    }
}
