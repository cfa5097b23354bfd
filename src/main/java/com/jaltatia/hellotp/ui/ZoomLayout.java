/*
 * Lets the user pinch-zoom and drag-pan a single child view, applied as scale and translation on
 * the first child. After initTouchListener installs the touch listener, a ScaleGestureDetector
 * updates scale through the callbacks, and shared drag fields update the translation, which is
 * clamped so the scaled content keeps covering the layout. Zoom is kept as a ZoomSettings of scale
 * plus pan ratios, saved in the instance-state bundle and turned back into pixels on the next size
 * change.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import app.resources4.StringIds;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = "ZoomLayout";
    private static final String KEY_SUPER_SAVED_STATE = "KEY_SUPER_SAVED_STATE";
    private static final String KEY_ZOOM_SETTING_STATE = "KEY_ZOOM_SETTING_STATE";

    /**
     * Receives every touch event this layout handles, after the scale detector; cleared on detach
     * so the layout drops its reference.
     */
    private View childTouchListener = null;
    /**
     * Upper bound for scale in onScale; the lower bound is fixed at 1, so the content is never
     * shown smaller than its laid-out size.
     */
    private float maxZoom = 8.0f;
    private Mode mode = Mode.NONE;
    private float scale = 1.0f;
    /**
     * Last accepted detector factor; 0 means none yet, which makes onScale accept the next event
     * unconditionally.
     */
    private float lastScaleFactor = 0f;

    // These two variables keep track of the touch position minus the saved translation when a
    // drag starts.
    private float dragStartX = 0f;
    private float dragStartY = 0f;

    // These two variables keep track of the amount we need to translate the child view along the X
    // and the Y coordinate.
    private float translateX = 0f;
    private float  translateY = 0f;

    // These two variables keep track of the amount we translated the X and Y coordinates, the last
    // time we panned.
    private float savedTranslateX = 0f;
    private float savedTranslateY = 0f;

    /**
     * Pending zoom applied at the next onSizeChanged; setZoomSettings only stores it, because the
     * pan ratios need a size to become pixel translations.
     */
    private ZoomSettings zoomSettings;

    public ZoomLayout(Context context) {
        super(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private enum Mode {
        NONE, DRAG, ZOOM
    }

    /**
     * The child's default pivot is its center, which is why the largest pan on each side works out
     * to width*(scale-1)/2.
     */
    private void applyTransform() {
        getContentView().setScaleX(scale);
        getContentView().setScaleY(scale);
        getContentView().setTranslationX(translateX);
        getContentView().setTranslationY(translateY);
    }

    private View getContentView() {
        return getChildAt(0);
    }

    public ZoomSettings getZoomSettings() {
        // Unzoomed and unpanned gives null, so onSaveInstanceState stores no zoom key.
        if (scale == 1.0f && translateX == 0.0f && translateY == 0.0f) {
            return null; // default
        }

        // Panning as a ratio of the maximum translation - use actual view size, NOT scaled view size
        float contentViewWidth = getContentView().getWidth();
        float contentViewScaledWidth = getContentView().getWidth() / scale;
        float contentViewHeight = getContentView().getHeight();
        float contentViewScaledHeight = getContentView().getHeight() / scale;
        // The divisor simplifies to width*(scale-1)/2: width 1000 at scale 2 gives (1000-500)/2*2
        // = 500, so translateX 250 becomes ratio 0.5, usable at another size.
        float translateXRatio = translateX / ((contentViewWidth - contentViewScaledWidth) / 2 * scale);
        float translateYRatio = translateY / ((contentViewHeight - contentViewScaledHeight) / 2 * scale);
        ZoomSettings out = new ZoomSettings(scale, translateXRatio, translateYRatio);
        AppLog.debug(TAG, "getZoomSettings: " + Utils.toJSON(out));
        return out;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        childTouchListener = null;
    }


    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle is unwrapped here; the restored zoom becomes visible on the next size
        // change.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            if (bundle.containsKey(KEY_ZOOM_SETTING_STATE)) {
                ZoomSettings zoomSetting = (ZoomSettings) bundle.getSerializable(KEY_ZOOM_SETTING_STATE);
                setZoomSettings(zoomSetting);
            }
            if (bundle.containsKey(KEY_SUPER_SAVED_STATE)) {
                super.onRestoreInstanceState(bundle.getParcelable(KEY_SUPER_SAVED_STATE));
            }
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        Bundle extra = new Bundle();
        // The superclass state is nested in the bundle so both survive together; at the default
        // zoom the zoom key is left out.
        extra.putParcelable(KEY_SUPER_SAVED_STATE, superState);
        ZoomSettings zoomSetting = getZoomSettings();
        if (zoomSetting != null) {
            extra.putSerializable(KEY_ZOOM_SETTING_STATE, zoomSetting);
        }
        return extra;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        AppLog.info(TAG, "onScale" + mScaleFactor);
        // A factor whose sign differs from the previous accepted one is dropped and resets
        // lastScaleFactor to 0, so the following event is accepted again.
        if (lastScaleFactor == 0 || (Math.signum(mScaleFactor) == Math.signum(lastScaleFactor))) {
            // Scale
            scale *= mScaleFactor;
            // Clamp to [1, maxZoom]: scale 6 times 1.5 gives 9, cut to 8 with the default maxZoom.
            scale = Math.max(1f, Math.min(scale, maxZoom));
            lastScaleFactor = mScaleFactor;
        } else {
            // Scale factor changed direction, skip this event
            lastScaleFactor = 0f;
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        AppLog.info(TAG, "onScaleBegin");
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        AppLog.info(TAG, "onScaleEnd");
        // Truncated to an int, so scale 1.257 announces 125; exactly 100 at scale 1 counts as
        // zoomed out.
        int zoomPercent = (int) (scale * 100);
        if (zoomPercent > 100) {
            AccessibilityUtilsKt.announceAccessibilityEvent(
                    this,
                    ResourceUtils.getFormattedString(
                            StringIds.talkback_announce_zoomed_in_to,
                            ResourceUtils.getFormattedString(StringIds.talkback_percent, zoomPercent)));
        } else {
            AccessibilityUtilsKt.announceAccessibilityEvent(
                    this,
                    ResourceUtils.getFormattedString(
                            StringIds.talkback_announce_zoomed_out_to,
                            ResourceUtils.getFormattedString(StringIds.talkback_percent, zoomPercent)));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        AppLog.info(TAG, "onSizeChanged: " + String.valueOf(w) + ", " + String.valueOf(h));
        if (zoomSettings != null) {
            scale = zoomSettings.getScale();

            // Convert the stored panning ratios back to translations for the new size
            float translateXRatio = zoomSettings.getTranslateXRatio();
            float translateYRatio = zoomSettings.getTranslateYRatio();
            // Inverse of getZoomSettings using this layout's new size: width 800 at scale 2 gives
            // a maximum of (800-400)/2*2 = 400, so ratio 0.5 becomes 200 pixels; the saved copies
            // below make the next drag continue from here.
            translateX = translateXRatio * ((w - w / scale) / 2 * scale);
            translateY = translateYRatio * ((h - h / scale) / 2 * scale);
            savedTranslateX = translateX;
            savedTranslateY = translateY;
            applyTransform();
        }
    }

    public void setChildTouchListener(View childTouchListener) {
        this.childTouchListener = childTouchListener;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    public void setZoomSettings(ZoomSettings zoomSettings) {
        AppLog.info(TAG, "setZoomSettings: " + Utils.toJSON(zoomSettings));
        this.zoomSettings = zoomSettings;
    }

    public void initTouchListener(Context context) {
        final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(context, this);

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        // Drag starts only when zoomed in; dragStart is the touch minus the saved
                        // pan, so with saved pan 100 and touch at 300, moving to 350 yields
                        // translateX 150.
                        if (scale > 1.0f) {
                            mode = Mode.DRAG;
                            dragStartX = event.getX() - savedTranslateX;
                            dragStartY = event.getY() - savedTranslateY;
                        }
                        break;
                    }

                    case MotionEvent.ACTION_MOVE: {
                        if (mode == Mode.DRAG) {
                            translateX = event.getX() - dragStartX;
                            translateY = event.getY() - dragStartY;
                        }
                        break;
                    }

                    // Commits the current, already clamped translation as the base for the next
                    // drag.
                    case MotionEvent.ACTION_UP: {
                        mode = Mode.NONE;
                        savedTranslateX = translateX;
                        savedTranslateY = translateY;
                        break;
                    }

                    // A second finger switches to zoom so the drag branch stops moving the content
                    // while pinching; lifting it leaves no mode until the next ACTION_DOWN.
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        mode = Mode.ZOOM;
                        break;
                    }

                    case MotionEvent.ACTION_POINTER_UP: {
                        mode = Mode.NONE;
                        break;
                    }
                }

                scaleDetector.onTouchEvent(event);

                if (childTouchListener != null) {
                    childTouchListener.onTouchEvent(event);
                }

                // Clamping after each event in an active mode keeps the scaled content covering
                // the layout: width 1000 at scale 2 spans 2000, overhanging 500 per side, so the
                // pan is limited to ±500. Disallowing intercept keeps ancestors from taking the
                // gesture.
                if ((mode == Mode.DRAG && scale >= 1.0f) || mode == Mode.ZOOM) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    float maxTranslateX = ((getContentView().getWidth() - (getContentView().getWidth() / scale)) / 2) * scale;
                    float maxTranslateY = ((getContentView().getHeight() - (getContentView().getHeight() / scale)) / 2) * scale;
                    translateX = Math.min(Math.max(translateX, -maxTranslateX), maxTranslateX);
                    translateY = Math.min(Math.max(translateY, -maxTranslateY), maxTranslateY);
                    AppLog.info(TAG, "Width: " + getContentView().getWidth() + ", scale " + scale + ", dx " + translateX + ", max " + maxTranslateX);
                    applyTransform();
                }

                return true;
            }
        });
    }


    /**
     * Applies the identity transform at once; zoomSettings is untouched, so a later size change
     * reapplies it if one was set.
     */
    public void resetZoom() {
        scale = 1.0f;
        translateX = 0f;
        translateY = 0f;
        applyTransform();
    }
}
