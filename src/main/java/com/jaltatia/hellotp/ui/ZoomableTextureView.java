/*
 * Applies pinch zoom and one-finger panning to a TextureView by building one Matrix from scale and
 * translation and setting it as the view's transform. onTouchEvent feeds every event to the
 * ScaleGestureDetector, which calls onScale, and tracks the last finger position for panning. Both
 * paths end in applyTransform, which clamps the translation before the matrix is rebuilt. Every
 * event is then handed to the child view's onTouchEvent.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;

/** A TextureView the user zooms with a pinch and pans when zoomed; touches are passed on to a child touch listener. */
public class ZoomableTextureView extends TextureView implements ScaleGestureDetector.OnScaleGestureListener {
    private static final float MAX_ZOOM = 8.0f;

    private final ScaleGestureDetector scaleDetector;
    private final Matrix transform = new Matrix();
    private View childTouchListener;
    private float scale = 1.0f;
    private float translateX = 0f;
    private float translateY = 0f;
    private float lastX;
    private float lastY;

    public ZoomableTextureView(Context context) {
        this(context, null);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomableTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    public void setChildTouchListener(View childTouchListener) {
        this.childTouchListener = childTouchListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Panning needs zoom above 1, a single pointer and no pinch under way, so the
                // fingers of a pinch do not also drag the picture.
                if (scale > 1.0f && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    translateX += event.getX() - lastX;
                    translateY += event.getY() - lastY;
                    // Keeps a parent, such as a pager, from taking over the drag while the zoomed
                    // picture is panned.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    applyTransform();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the other becomes the reference: if index 0
                // lifts, index 1 remains, otherwise index 0 does. This keeps the next move from
                // jumping.
                int remaining = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(remaining);
                lastY = event.getY(remaining);
                break;
            default:
                break;
        }
        if (childTouchListener != null) {
            childTouchListener.onTouchEvent(event);
        }
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Scale stays between 1 and 8: at 6, a factor of 2 gives 12, which is clamped to 8.
        scale = Math.max(1.0f, Math.min(scale * detector.getScaleFactor(), MAX_ZOOM));
        applyTransform();
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    private void applyTransform() {
        // The scaled content may move until its edges meet the view's edges.
        float maxX = (getWidth() * scale - getWidth()) / 2;
        float maxY = (getHeight() * scale - getHeight()) / 2;
        translateX = Math.max(-maxX, Math.min(translateX, maxX));
        translateY = Math.max(-maxY, Math.min(translateY, maxY));
        transform.reset();
        // The scale pivots on the view's centre, so at scale 2 on a view 1000 px wide the
        // translation may run from -500 to 500. At scale 1 the range is 0, so any pan is undone.
        transform.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        transform.postTranslate(translateX, translateY);
        setTransform(transform);
    }
}
