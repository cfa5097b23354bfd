/*
 * Draws a dimmed overlay over the view's content area and cuts polygonal zones out of it, each
 * with an outline; the selected zone also shows draggable corner handles. A touch picks the
 * topmost zone under the finger and moves it to the end of the list, which is drawn last. The drag
 * then either translates the whole polygon or moves one corner, and both keep points inside the
 * content rect. Layout derives the content rect from the measured size minus padding, and drawing
 * and touch handling do nothing until that first layout has run. An ExploreByTouchHelper exposes
 * the zone interior and its four points as virtual views, whose bounds are refreshed while handles
 * are drawn.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.customview.widget.ExploreByTouchHelper;

import com.google.android.material.slider.Slider;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;
import app.resources4.StyleableRes;

import zendavex.ZendaVexUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Zones are kept in view coordinates, and list order is z-order: later entries are drawn on top
 * and are hit-tested first.
 */
public class ViewPortLayout extends View {

    /**
     * Result of the down-event hit test on the target zone: HANDLE drags one corner, CENTER
     * translates the whole polygon, and OUT_OF_BOUNDS makes later moves change nothing.
     */
    private enum TouchArea {
        OUT_OF_BOUNDS,
        CENTER,
        HANDLE
    }

    /**
     * Callbacks are fired synchronously from the add, remove and select methods and from
     * onTouchEvent; onViewPortTouch gets isMoving true after a move that changed state and false
     * on up or cancel.
     */
    public interface ViewPortListener {
        void onViewPortAdded(ActivityZonePolygon viewPort);

        void onViewPortRemoved(ActivityZonePolygon viewPort);

        void onSelectionCleared();

        void onSelectedViewPortChanged(ActivityZonePolygon viewPort);

        void onViewPortTouch(ActivityZonePolygon viewPort, boolean isMoving);
    }

    /**
     * Set by the first updateLayout call with a non-zero size; it gates onDraw and onTouchEvent
     * because contentRect is null until then.
     */
    private boolean laidOut = false;
    private PorterDuffXfermode clearXfermode;
    private int overlayColor;
    private BlurMaskFilter blurMaskFilter;
    private int frameColor;
    private int selectedFrameColor;
    private int handleSize;
    private ViewPortListener listener;
    /**
     * The last element is drawn last, is found first by findViewPortAt and is what
     * getLatestViewPort returns.
     */
    private List<ActivityZonePolygon> viewPorts;
    /**
     * Per-zone outline colours, filled only by addColoredViewPort; a zone without an entry falls
     * back to frameColor while it is not selected.
     */
    private Map<ActivityZonePolygon, Integer> viewPortColors;
    /**
     * Maps content space (0..contentWidth, 0..contentHeight) into view space; updateMatrix
     * rebuilds it from center, scale and rotation.
     */
    private Matrix matrix;
    private PointF center;
    private Paint framePaint;
    private Paint basePaint;
    private Paint handlePaint;
    private Paint overlayPaint;
    private Paint maskPaint;
    private Paint shadowPaint;
    private int viewWidth;
    private int viewHeight;
    private float scale;
    private float rotation;
    private float contentWidth;
    private float contentHeight;
    private float frameStrokeWidth;
    /**
     * Reused buffer for each zone's outline; it is reset before every buildPath call so shapes do
     * not accumulate.
     */
    private Path path;
    /**
     * Content bounds mapped into view coordinates; every clamp and bounds check during a drag uses
     * this rect.
     */
    private RectF contentRect;
    /**
     * Scale of the initial frame of a new view port.
     * Values range from 0.01 to 1, where 1 is 100%.
     */
    private float initialFrameScale;
    /**
     * Side length in pixels of the square that addViewPortAtCenter starts from before it is shrunk
     * by initialFrameScale.
     */
    private float initialFrameSize;
    /**
     * Last processed pointer position; onTouchMove takes deltas against it and then overwrites it,
     * so each event applies only the increment since the previous one.
     */
    private float touchDownX;
    private float touchDownY;
    private TouchArea touchArea;
    private float minFrameSize;
    /**
     * Extra pixels added to the handle hit radius in findHandleAt.
     */
    private int touchPadding;
    /**
     * Pointer whose coordinates drive moves; it is handed to the other pointer when this one
     * lifts.
     */
    private int activePointerId;
    /**
     * When true, onTouchEvent returns false at once, so zones are shown but cannot be edited.
     */
    private boolean disableTouchEvents;
    private int frameColorAlt;
    private ActivityZonePolygon selectedViewPort;
    /**
     * Switches the handle shadow style; it also makes a tap outside every zone clear the
     * selection.
     */
    private boolean whiteHandleShadows;
    private ViewPortAccessibilityHelper accessibilityHelper;
    /**
     * Index 0 is the zone interior and indices 1-4 are the corner points. The rects start empty
     * and are filled in drawHandles, so accessibility bounds follow the last selected zone that
     * was drawn.
     */
    private final List<Pair<RectF, String>> talkbackLabels;

    /**
     * Each constructor creates talkbackLabels before init, because init appends the five
     * accessibility entries to it.
     */
    public ViewPortLayout(Context context) {
        super(context);
        talkbackLabels = new ArrayList<>();
        init(context, null, 0);
    }

    public ViewPortLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        talkbackLabels = new ArrayList<>();
        init(context, attrs, 0);
    }

    public ViewPortLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        talkbackLabels = new ArrayList<>();
        init(context, attrs, defStyle);
    }

    /**
     * Scans from the end of the list so the topmost zone wins where zones overlap. A hit on a
     * handle counts even slightly outside the polygon, because the handle radius reaches past the
     * corner.
     */
    private ActivityZonePolygon findViewPortAt(MotionEvent e) {
        for (int i = viewPorts.size() - 1; i >= 0; i--) {
            ActivityZonePolygon vp = viewPorts.get(i);
            float x = e.getX();
            float y = e.getY();
            boolean hitHandle = hasHandleAt(x, y, vp);
            boolean insideShape = isPointInside(x, y, vp);

            if (insideShape || hitHandle) {
                return vp;
            }
        }
        return null;
    }

    /**
     * Overrides the defaults set in init with XML attribute values, converting dp fallbacks with
     * toPx. An exception while reading is printed, and values assigned before it stay in place;
     * the TypedArray is recycled in every case.
     */
    private void readAttributes(Context context, AttributeSet attributeSet, int defStyleAttr) {
        final TypedArray attributes = context.obtainStyledAttributes(attributeSet, StyleableRes.ViewPortLayout, defStyleAttr, 0);
        try {
            overlayColor = attributes.getColor(StyleableRes.ViewPortLayout_vpl_overlay_color, 0xBB000000);
            frameColor = attributes.getColor(StyleableRes.ViewPortLayout_vpl_frame_color, 0xFFFFFFFF);
            selectedFrameColor = attributes.getColor(StyleableRes.ViewPortLayout_vpl_frame_selected_color, 0xFFFF4081);
            handleSize = attributes.getDimensionPixelSize(StyleableRes.ViewPortLayout_vpl_handle_size, toPx(14));
            touchPadding = attributes.getDimensionPixelSize(StyleableRes.ViewPortLayout_vpl_touch_padding, 0);
            minFrameSize = attributes.getDimensionPixelSize(StyleableRes.ViewPortLayout_vpl_min_frame_size, toPx(50));
            initialFrameSize = attributes.getDimensionPixelSize(StyleableRes.ViewPortLayout_vpl_initial_frame_size, toPx(200));
            frameStrokeWidth = attributes.getDimensionPixelSize(StyleableRes.ViewPortLayout_vpl_frame_stroke_weight, toPx(1));
            int scaleIndex = StyleableRes.ViewPortLayout_vpl_initial_frame_scale;
            // A scale outside 0.01..1 is replaced by 1 rather than clamped, so 1.5 becomes 1 and
            // 0.005 also becomes 1.
            initialFrameScale = sanitize(attributes.getFloat(scaleIndex, 1), 0.01f, 1f, 1f);
            initialFrameScale = sanitize(attributes.getFloat(scaleIndex, 1), 0.01f, 1f, 1f);

            disableTouchEvents = attributes.getBoolean(StyleableRes.ViewPortLayout_vpl_disable_touch_event, false);
            whiteHandleShadows = attributes.getBoolean(StyleableRes.ViewPortLayout_vpl_white_handle_shadows, false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            attributes.recycle();
        }
    }

    /**
     * Every default is assigned first and readAttributes then overrides it, so the order matters;
     * attributes are read only when an AttributeSet is given.
     */
    private void init(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // Views skip onDraw by default when they have no background; this enables drawing.
        setWillNotDraw(false);
        // The hardware layer gives the view its own off-screen buffer, so the CLEAR mode in
        // drawMask makes holes only in this view's overlay instead of erasing what is drawn below
        // the view.
        setLayerType(LAYER_TYPE_HARDWARE, null);

        // These pixel defaults depend on the screen density, so they are converted through toPx.
        handleSize = toPx(14);
        minFrameSize = toPx(50);
        frameStrokeWidth = toPx(1);

        framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        basePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        overlayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
        // A blur radius of 4 softens the edges of the overlay rectangle.
        blurMaskFilter = new BlurMaskFilter(4, BlurMaskFilter.Blur.NORMAL);
        matrix = new Matrix();
        center = new PointF();
        viewPorts = new ArrayList<>();
        viewPortColors = new HashMap<>();
        viewWidth = 0;
        viewHeight = 0;
        scale = 1f;
        initialFrameScale = 1f;
        rotation = 0f;
        contentWidth = 0;
        contentHeight = 0;
        path = new Path();
        touchArea = TouchArea.OUT_OF_BOUNDS;
        touchPadding = 0;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        disableTouchEvents = false;
        whiteHandleShadows = false;

        //default colours
        frameColor = Color.WHITE;
        selectedFrameColor = 0xFFFF4081;
        frameColorAlt = 0x80FF4081;
        overlayColor = 0xBB000000;
        selectedViewPort = null;

        if (attributeSet != null) {
            readAttributes(context, attributeSet, defStyleAttr);
        }

        // The five labels are appended in the order the helper's virtual view ids rely on: id 0 is
        // the zone, and ids 1-4 are points numbered 1 to 4.
        accessibilityHelper = new ViewPortAccessibilityHelper(this);
        talkbackLabels.add(new Pair<>(new RectF(), ResourceUtils.getString(StringIds.talkback_label_activity_zone)));
        talkbackLabels.add(new Pair<>(new RectF(), ResourceUtils.getFormattedString(StringIds.talkback_label_point, 1)));
        talkbackLabels.add(new Pair<>(new RectF(), ResourceUtils.getFormattedString(StringIds.talkback_label_point, 2)));
        talkbackLabels.add(new Pair<>(new RectF(), ResourceUtils.getFormattedString(StringIds.talkback_label_point, 3)));
        talkbackLabels.add(new Pair<>(new RectF(), ResourceUtils.getFormattedString(StringIds.talkback_label_point, 4)));
        ViewCompat.setAccessibilityDelegate(this, accessibilityHelper);
    }

    /**
     * Delegates to PolygonHitTester with the zone's coordinate list; a zone with no coordinates
     * never contains a point.
     */
    private boolean isPointInside(float x, float y, ActivityZonePolygon vp) {
        List<ViewPortCoordinate> points = vp.getCoordinates();
        if (points == null || points.isEmpty()) {
            return false;
        }

        return PolygonHitTester.isPointInPolygon(new PointF(x, y), points);
    }

    private boolean hasHandleAt(float x, float y, ActivityZonePolygon vp) {
        return findHandleAt(x, y, vp) != null;
    }

    /**
     * Matches by identity first and then by equals, so a distinct but equal polygon instance also
     * counts as selected.
     */
    private boolean isSelected(ActivityZonePolygon vp) {
        return (getSelectedViewPort() == vp) || (getSelectedViewPort() != null && getSelectedViewPort().equals(vp));
    }

    /**
     * Shifts every corner by the same delta, which keeps the shape intact. Each axis is checked on
     * its own: if any corner would leave contentRect horizontally, the X part is dropped, but the
     * Y part can still apply, so a zone slides along an edge. Example: a corner at
     * contentRect.left + 3 with dx = -5 blocks X, while dy = 10 still moves the zone down when
     * every corner stays inside vertically.
     */
    private void moveViewPort(float dx, float dy, ActivityZonePolygon vp) {
        List<ViewPortCoordinate> corners = vp.getCoordinates();
        if (corners == null || corners.isEmpty()) {
            return;
        }

        // The horizontal and vertical moves are applied independently of each other
        boolean canMoveX = true;
        for (ViewPortCoordinate c : corners) {
            if (!isWithinContentX(c.getX() + dx)) {
                canMoveX = false;
                break;
            }
        }

        if (canMoveX) {
            for (ViewPortCoordinate c : corners) {
                c.addX(dx);
            }
        }

        // This check runs after the X shift but reads only Y values, so the X outcome does not
        // affect it.
        for (ViewPortCoordinate c : corners) {
            if (!isWithinContentY(c.getY() + dy)) {
                return;
            }
        }

        for (ViewPortCoordinate c : corners) {
            c.addY(dy);
        }
    }

    /**
     * The dragged corner is found again at the last touch position on every move rather than
     * stored; it is then shifted and clamped into contentRect. Because touchDownX/Y follow the
     * finger after each move, the corner stays within reach. Where handles overlap, findHandleAt
     * returns the corner with the lower list index.
     */
    private void moveHandle(float dx, float dy, ActivityZonePolygon vp) {
        ViewPortCoordinate selected = findHandleAt(touchDownX, touchDownY, vp);
        if (selected == null) {
            return;
        }

        selected.addX(dx);
        selected.addY(dy);

        clampToContent(selected);
    }

    /**
     * Rotating the sublist from index to the end by -1 moves that element to the last slot and
     * keeps the others in order: [A,B,C,D] with index 1 becomes [A,C,D,B].
     */
    private void moveToFront(int index, List list) {
        final int size = list.size();
        final int lastIndex = size - 1;

        if (index <= lastIndex) {
            // moves the item at index to the end of the list, which is drawn last
            Collections.rotate(list.subList(index, size), -1);
        } else {
            Collections.rotate(list.subList(lastIndex, index + 1), 1);
        }
    }

    /**
     * Used on cancel; resets the gesture state in the same way as onTouchUp.
     */
    private void clearTouch() {
        touchArea = TouchArea.OUT_OF_BOUNDS;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        invalidate();
    }

    /**
     * Records the start position and the first pointer, then classifies the touch against the
     * target chosen by findViewPortAt, with handles taking priority over the interior.
     */
    private void onTouchDown(MotionEvent e, ActivityZonePolygon target) {
        invalidate();
        touchDownX = e.getX();
        touchDownY = e.getY();
        activePointerId = e.getPointerId(0);
        touchArea = resolveTouchArea(e.getX(), e.getY(), target);
    }

    /**
     * Returns false and changes nothing when the first pointer has not moved since the last event.
     * Otherwise it takes the delta from the active pointer if that pointer is still present,
     * applies it according to touchArea and stores the new position, so the next event yields only
     * the increment.
     */
    private boolean onTouchMove(MotionEvent e, ActivityZonePolygon target) {
        final int pointerIndex = e.findPointerIndex(activePointerId);
        float distX = e.getX() - touchDownX;
        float distY = e.getY() - touchDownY;
        if (distX == 0 && distY == 0) {
            return false;
        }
        if (pointerIndex != -1) {
            distX = e.getX(pointerIndex) - touchDownX;
            distY = e.getY(pointerIndex) - touchDownY;
        }

        // OUT_OF_BOUNDS matches neither case and moves nothing, but the method still redraws and
        // returns true.
        switch (touchArea) {
            case CENTER:
                moveViewPort(distX, distY, target);
                break;
            case HANDLE:
                moveHandle(distX, distY, target);
                break;
        }

        invalidate();
        touchDownX = e.getX();
        touchDownY = e.getY();
        return true;
    }

    /**
     * When the lifting pointer is the active one, tracking switches to the other of the first two
     * pointers (index 1 if index 0 lifted, otherwise index 0). The reference position moves to
     * that pointer, so the next delta is measured from where that pointer actually is.
     */
    private void onPointerUp(MotionEvent e) {
        final int pointerIndex = MotionEventCompat.getActionIndex(e);
        final int pointerId = e.getPointerId(pointerIndex);
        final int pointerIndex2 = pointerIndex == 0 ? 1 : 0;
        if (pointerId == activePointerId) {
            touchDownX = e.getX(pointerIndex2);
            touchDownY = e.getY(pointerIndex2);
            activePointerId = e.getPointerId(pointerIndex2);
        }
    }

    private void onTouchUp(MotionEvent e) {
        touchArea = TouchArea.OUT_OF_BOUNDS;
        activePointerId = MotionEvent.INVALID_POINTER_ID;
        invalidate();
    }

    /**
     * Offsets the rect diagonally by 10dp steps while it lies close to an existing view port.
     */
    private void offsetNonOverlapping(RectF rect) {
        float offsetValuePx = ScreenUtils.dpToPx(10, getContext());
        for (int i = 0; i < viewPorts.size(); i++) {
            ActivityZonePolygon polygon = viewPorts.get(i);
            if (!isFarFromPolygon(rect, polygon)) {
                rect.offset(offsetValuePx, offsetValuePx);
                i = -1;
            }
        }
    }

    /**
     * Translates the content so its middle sits on center, then scales and rotates around center;
     * post-operations apply after the translate, so the order matters. With a 1000x500 content,
     * center (520,270) and scale 1, the content origin lands at (20,20).
     */
    private void updateMatrix() {
        matrix.reset();
        matrix.setTranslate(center.x - contentWidth * 0.5f, center.y - contentHeight * 0.5f);
        matrix.postScale(scale, scale, center.x, center.y);
        matrix.postRotate(rotation, center.x, center.y);
    }

    /**
     * Zero sizes are skipped, so contentRect stays null and laidOut stays false until a real size
     * arrives. The center adds left and top padding because w and h are already the padding-free
     * sizes from onMeasure.
     */
    private void updateLayout(int w, int h) {
        if (w == 0 || h == 0) {
            return;
        }

        setCenter(new PointF((w * 0.5f) + getPaddingLeft(), (h * 0.5f) + getPaddingTop()));
        // computeScale also stores w and h as the content size, so it has to run before
        // updateMatrix and the mapRect call below.
        setScale(computeScale(w, h, rotation));
        updateMatrix();
        // Mapping the unrotated content bounds gives the overlay area and the clamping box. With
        // rotation 0 and scale 1, w=1000, h=500 and 20px padding, this gives (20,20,1020,520).
        contentRect = mapRect(new RectF(0, 0, contentWidth, contentHeight), matrix);
        laidOut = true;
        invalidate();
    }

    /**
     * Returns a new rect and leaves r untouched; after a rotation that is not a quarter turn, the
     * result is the axis-aligned bounds of the mapped corners.
     */
    private RectF mapRect(RectF r, Matrix m) {
        RectF ret = new RectF();
        m.mapRect(ret, r);
        return ret;
    }

    /**
     * Both ratios are taken from inner, so for a non-empty rect the first branch keeps the bounds
     * as they are. The result is inner shrunk about its centre by initialFrameScale: a 200x200
     * rect at (440,170) with scale 0.5 becomes 100x100 at (490,220).
     */
    private RectF computeFrame(RectF inner) {
        float frameRatio = inner.width() / inner.height();
        float viewRatio = inner.width() / inner.height();
        float minX = inner.left;
        float maxX = inner.right;
        float minY = inner.top;
        float maxY = inner.bottom;

        if (viewRatio >= frameRatio) {
            float center = (minY + maxY) * 0.5f;
            float heightHalf = (inner.width() / viewRatio) * 0.5f;
            minY = center - heightHalf;
            maxY = center + heightHalf;
        } else if (viewRatio < frameRatio) {
            float center = (minX + maxX) * 0.5f;
            float widthHalf = (inner.height() * viewRatio) * 0.5f;
            minX = center - widthHalf;
            maxX = center + widthHalf;
        }

        float frameWidth = maxX - minX;
        float frameHeight = maxY - minY;
        float centerX = minX + frameWidth / 2;
        float centerY = minY + frameHeight / 2;
        float frameHalfWidth = (frameWidth * initialFrameScale) / 2;
        float frameHalfHeight = (frameHeight * initialFrameScale) / 2;

        return new RectF(centerX - frameHalfWidth,
                centerY - frameHalfHeight,
                centerX + frameHalfWidth,
                centerY + frameHalfHeight);
    }

    /**
     * Records w and h as the content size and returns the factor that fits the possibly rotated
     * content into w x h. At rotation 0 the ratios match and the result is w/contentWidth = 1. At
     * rotation 90 with w=1000 and h=500, the rotated width is 500 and imageRatio is 0.5, which is
     * below 2, so the scale is 500/1000 = 0.5.
     */
    private float computeScale(int w, int h, float rotation) {
        contentWidth = w;
        contentHeight = h;

        if (contentWidth <= 0) {
            contentWidth = w;
        }
        if (contentHeight <= 0) {
            contentHeight = h;
        }

        float boundsRatio = w / (float) h;
        float imageRatio = getRotatedWidth(rotation) / getRotatedHeight(rotation);
        float imageScaledToBoundsRatio;

        if (imageRatio >= boundsRatio) {
            imageScaledToBoundsRatio = w / getRotatedWidth(rotation);
        } else if (imageRatio < boundsRatio) {
            imageScaledToBoundsRatio = h / getRotatedHeight(rotation);
        } else {
            imageScaledToBoundsRatio = 1f;
        }

        return imageScaledToBoundsRatio;
    }

    private float getRotatedWidth(float rotation) {
        return selectAxis(rotation, contentWidth, contentHeight);
    }

    private float getRotatedHeight(float rotation) {
        return selectAxisInverse(rotation, contentWidth, contentHeight);
    }

    /**
     * Rotations that are multiples of 180 keep the axes; every other angle, including 45, swaps
     * them just like 90 does.
     */
    private float selectAxis(float rotation, float hoizontal, float vertical) {
        float relativeRotation = rotation % 180;
        if (relativeRotation == 0) {
            return hoizontal;
        } else {
            return vertical;
        }
    }

    private float selectAxisInverse(float rotation, float hoizontal, float vertical) {
        float relativeRotation = rotation % 180;
        if (relativeRotation == 0) {
            return vertical;
        } else {
            return hoizontal;
        }
    }

    /**
     * Axis-aligned bounding box of the corners; it is null for a missing or empty list, and
     * isFarFromPolygon treats that as near.
     */
    private RectF getBounds(List<ViewPortCoordinate> corners) {
        if (corners == null || corners.isEmpty()) {
            return null;
        }

        ViewPortCoordinate firstCoordinate = corners.get(0);
        float left = firstCoordinate.getX(), right = firstCoordinate.getX();
        float top = firstCoordinate.getY(), bottom = firstCoordinate.getY();
        for (int i = 1; i < corners.size(); i++) {
            ViewPortCoordinate coord = corners.get(i);
            left = Math.min(left, coord.getX());
            right = Math.max(right, coord.getX());
            top = Math.min(top, coord.getY());
            bottom = Math.max(bottom, coord.getY());
        }
        return new RectF(left, top, right, bottom);
    }

    /**
     * Also stores the result in touchArea, so a caller that ignores the return value still sees
     * the new state.
     */
    private TouchArea resolveTouchArea(float x, float y, ActivityZonePolygon target) {
        if (hasHandleAt(x, y, target)) {
            touchArea = TouchArea.HANDLE;
        } else if (isPointInside(x, y, target)) {
            touchArea = TouchArea.CENTER;
        } else {
            touchArea = TouchArea.OUT_OF_BOUNDS;
        }

        return touchArea;
    }

    /**
     * Returns true if the rect is considered far from a polygon
     *
     * @param rect    - the rect we check distance from
     * @param polygon - the polygon whose bounds are compared with the rect
     * @return true if every edge of the rect is more than 10dp away from the matching edge of the polygon bounds
     */
    private boolean isFarFromPolygon(RectF rect, ActivityZonePolygon polygon) {
        RectF bounds = getBounds(polygon.getCoordinates());
        if (bounds == null) {
            return false;
        }
        float limitPx = ScreenUtils.dpToPx(10, getContext());
        float leftDiff = Math.abs(rect.left - bounds.left);
        if (leftDiff <= limitPx) {
            return false;
        }
        float topDiff = Math.abs(rect.top - bounds.top);
        if (topDiff <= limitPx) {
            return false;
        }
        float rightDiff = Math.abs(rect.right - bounds.right);
        if (rightDiff <= limitPx) {
            return false;
        }
        float bottomDiff = Math.abs(rect.bottom - bounds.bottom);
        return !(bottomDiff <= limitPx);
    }

    /**
     * Prevents points from leaving the content rect. Out of bounds positions are clamped to the content rect.
     */
    private void clampToContent(ViewPortCoordinate c) {
        if (c == null) {
            return;
        }

        float leftDistance = c.getX() - contentRect.left;
        float rightDistance = c.getX() - contentRect.right;
        float topDistance = c.getY() - contentRect.top;
        float bottomDistance = c.getY() - contentRect.bottom;

        if (leftDistance < 0) {
            c.subtractX(leftDistance);
        }

        if (rightDistance > 0) {
            c.subtractX(rightDistance);
        }

        if (topDistance < 0) {
            c.subtractY(topDistance);
        }

        if (bottomDistance > 0) {
            c.subtractY(bottomDistance);
        }
    }

    /**
     * Returns true if the value along X is within the content rect.
     */
    private boolean isWithinContentX(float x) {
        float leftDistance = x - contentRect.left;
        float rightDistance = x - contentRect.right;

        if (leftDistance < 0) {
            return false;
        }

        return !(rightDistance > 0);
    }

    /**
     * Same rule as isWithinContentX along Y; y equal to top or bottom returns true.
     */
    private boolean isWithinContentY(float y) {
        float topDistance = y - contentRect.top;
        float bottomDistance = y - contentRect.bottom;

        if (topDistance < 0) {
            return false;
        }

        return !(bottomDistance > 0);
    }

    /**
     * An out-of-range value is replaced by the default, not clamped to the nearer bound.
     */
    private float sanitize(float v, float min, float max, float defaultValue) {
        if (v < min || v > max) {
            return defaultValue;
        }
        return v;
    }

    /**
     * Returns coordinate points as handles from the external rect coordinates
     */
    private List<ViewPortCoordinate> createCorners(RectF rect) {
        List<ViewPortCoordinate> viewPortCoordinates = new ArrayList<>();
        ViewPortCoordinate topLeft = new ViewPortCoordinate(0, rect.left, rect.top);
        ViewPortCoordinate topRight = new ViewPortCoordinate(1, rect.right, rect.top);
        ViewPortCoordinate bottomRight = new ViewPortCoordinate(2, rect.right, rect.bottom);
        ViewPortCoordinate bottomLeft = new ViewPortCoordinate(3, rect.left, rect.bottom);

        viewPortCoordinates.add(topLeft);
        viewPortCoordinates.add(topRight);
        viewPortCoordinates.add(bottomRight);
        viewPortCoordinates.add(bottomLeft);
        return viewPortCoordinates;
    }

    /**
     * Neither notifies the listener nor redraws; callers have to invalidate the view themselves.
     */
    public void clear() {
        viewPorts.clear();
        viewPortColors.clear();
        selectedViewPort = null;
    }

    /**
     * Removes the tail of the view port collection.
     * Same as removeViewPort(getLatestViewPort());
     */
    public void removeLatest() {
        // Does nothing when there are no zones, because getLatestViewPort then returns null.
        removeViewPort(getLatestViewPort());
    }

    /**
     * Null is ignored. The list removal uses equals, but the selection is reset only when that
     * exact instance was selected, which fires onSelectedViewPortChanged(null) before
     * onViewPortRemoved. Nothing is redrawn here.
     */
    public void removeViewPort(ActivityZonePolygon viewPort) {
        if (viewPort != null) {
            viewPorts.remove(viewPort);
            if (viewPortColors.containsKey(viewPort)) {
                viewPortColors.remove(viewPort);
            }

            if (viewPort == getSelectedViewPort()) {
                setSelectedViewPort(null);
            }

            if (listener != null) {
                listener.onViewPortRemoved(viewPort);
            }
        }
    }

    public void refreshView() {
        invalidate();
    }

    /**
     * Adds a view port to the view port layout
     */
    public void addViewPortAtCenter() {
        final float initMinX = -(initialFrameSize / 2);
        final float initMinY = -(initialFrameSize / 2);
        final float initMaxX = (initialFrameSize / 2);
        final float initMaxY = (initialFrameSize / 2);
        final PointF mCenter = this.center;
        final RectF initRect = new RectF((initMinX + mCenter.x),
                (initMinY + mCenter.y),
                (initMaxX + mCenter.x),
                (initMaxY + mCenter.y));

        // A fresh Matrix is the identity, so externalRect is a copy of initRect.
        final Matrix transformMatrix = new Matrix();
        RectF externalRect = mapRect(initRect, transformMatrix);
        // The offset is applied before shrinking, so the 10dp checks compare the full-size square
        // with the existing zones.
        offsetNonOverlapping(externalRect);

        RectF internalRect = computeFrame(externalRect);
        List<ViewPortCoordinate> coordinates = createCorners(internalRect);
        ActivityZonePolygon polygon = new ActivityZonePolygon(coordinates);
        setSelectedViewPort(polygon);
        viewPorts.add(polygon);
        if (listener != null) {
            listener.onViewPortAdded(polygon);
        }
    }

    /**
     * Adds a view port to the view port layout
     *
     * @param coordinates ViewPortCoordinate
     */
    public void addViewPort(List<ViewPortCoordinate> coordinates) {

        ActivityZonePolygon polygon = new ActivityZonePolygon(coordinates);
        viewPorts.add(polygon);
        if (listener != null) {
            listener.onViewPortAdded(polygon);
        }
    }

    /**
     * The visible flag picks one of two outline colours, which apply only while the zone is not
     * selected.
     */
    public void addColoredViewPort(List<ViewPortCoordinate> coordinates, boolean visible) {

        ActivityZonePolygon polygon = new ActivityZonePolygon(coordinates);
        viewPorts.add(polygon);
        viewPortColors.put(polygon, visible ? 0xFF8660F1 : 0xFF00CCB4);
        if (listener != null) {
            listener.onViewPortAdded(polygon);
        }
    }


    /**
     * Sets all three frame colours to one value, so selected outlines, unselected outlines and
     * handles look alike; callers must redraw.
     */
    public void setFrameColorGreen() {
        frameColor = 0xFF00CCB4;
        frameColorAlt = 0xFF00CCB4;
        selectedFrameColor = 0xFF00CCB4;
    }

    /**
     * Same as setFrameColorGreen with a different shared value; callers must redraw.
     */
    public void setFrameColorBlue() {
        frameColor = 0xFF8660F1;
        frameColorAlt = 0xFF8660F1;
        selectedFrameColor = 0xFF8660F1;
    }

    /**
     * Returns the content rect in view coordinates,
     * or null before the first layout.
     */
    public @Nullable
    RectF getContentRect() {
        return contentRect;
    }

    /**
     * The last element is the topmost zone: either the most recent one added or the one last
     * brought to the front by selection.
     */
    public @Nullable
    ActivityZonePolygon getLatestViewPort() {
        if (!viewPorts.isEmpty()) {
            return viewPorts.get(viewPorts.size() - 1);
        }

        return null;
    }

    public ActivityZonePolygon getSelectedViewPort() {
        return selectedViewPort;
    }

    public int getViewPortCount() {
        return viewPorts.size();
    }

    /**
     * Returns the field itself, so changes made by a caller alter drawing order and hit-testing.
     */
    public @NonNull
    List<ActivityZonePolygon> getViewPorts() {
        return viewPorts;
    }

    /**
     * Moving the zone to the end of the list makes it draw above the others and be hit-tested
     * first. Passing null only clears the selection, but the listener is still called with null;
     * no redraw happens here.
     */
    public void setSelectedViewPort(ActivityZonePolygon vp) {
        selectedViewPort = vp;

        if (selectedViewPort != null) {
            int i = getViewPorts().indexOf(vp);
            if (i != -1) {
                moveToFront(i, getViewPorts());
            }
        }

        if (listener != null) {
            listener.onSelectedViewPortChanged(vp);
        }
    }

    public void setViewPortLayoutListener(ViewPortListener listener) {
        this.listener = listener;
    }

    /**
     * Converts the given value in dp to pixels
     *
     * @param dpValue the dp value.
     * @return the pixel value for the given dp.
     */
    private int toPx(int dpValue) {
        return (int) ScreenUtils.dpToPx(dpValue, getContext());
    }

    /**
     * Returns a view port path based on its coordinate points
     *
     * @param vp     - ActivityZonePolygon
     * @param buffer - Path
     * @return Path
     */
    private Path buildPath(ActivityZonePolygon vp, Path buffer) {
        List<ViewPortCoordinate> points = vp.getCoordinates();
        if (points == null || points.isEmpty() || points.size() == 1) {
            return buffer;
        }
        //move to the first point
        ViewPortCoordinate first = points.get(0);
        buffer.moveTo(first.getX(), first.getY());
        //draw lines then
        for (int i = 1; i < points.size(); i++) {
            ViewPortCoordinate current = points.get(i);
            buffer.lineTo(current.getX(), current.getY());
        }
        //close the path
        buffer.close();

        return buffer;
    }

    /**
     * Colour priority is the selected colour, then the zone's own colour, then frameColor. Handles
     * are drawn right after this outline, so they sit above it but below the outlines of zones
     * drawn later.
     */
    private void drawOutline(Canvas canvas, ActivityZonePolygon target, Path viewPortPath) {
        framePaint.setAntiAlias(true);
        framePaint.setFilterBitmap(true);
        framePaint.setStyle(Paint.Style.STROKE);

        if (isSelected(target)) {
            framePaint.setColor(selectedFrameColor);
        } else {
            if (viewPortColors.get(target) != null) {
                framePaint.setColor(viewPortColors.get(target));
            } else {
                framePaint.setColor(frameColor);
            }
        }

        framePaint.setStrokeWidth(frameStrokeWidth);
        canvas.drawPath(viewPortPath, framePaint);

        if (isSelected(target)) {
            drawHandles(canvas, target);
        }
    }

    /**
     * Clears the overlay inside the view port path.
     */
    private void drawMask(Canvas canvas, Path viewPortPath) {
        maskPaint.setStyle(Paint.Style.FILL);
        maskPaint.setXfermode(clearXfermode);
        canvas.drawPath(viewPortPath, maskPaint);
    }

    private void setCenter(PointF pt) {
        center = pt;
    }

    private void setScale(float scale) {
        this.scale = scale;
    }

    /**
     * Draws a shadow under each handle
     *
     * @param vp - ActivityZonePolygon
     */
    private void drawHandleShadows(Canvas canvas, ActivityZonePolygon vp) {
        shadowPaint.setStyle(Paint.Style.FILL);
        shadowPaint.setColor(whiteHandleShadows ? Color.WHITE : 0xBB000000);
        List<ViewPortCoordinate> corners = vp.getCoordinates();

        if (corners != null) {
            for (ViewPortCoordinate corner : corners) {
                canvas.drawCircle(corner.getX(), whiteHandleShadows ? corner.getY() : corner.getY() + 2, whiteHandleShadows ? handleSize + (handleSize / 4) : handleSize, shadowPaint);
            }
        }
    }

    /**
     * Besides painting, this updates the accessibility rects, so they change only when a selected
     * zone is drawn. It reads corner indices 0-3, so it needs at least four corners.
     */
    private void drawHandles(Canvas canvas, ActivityZonePolygon vp) {

        //draw shadow
        drawHandleShadows(canvas, vp);

        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setColor(selectedFrameColor);

        //draw handle
        List<ViewPortCoordinate> corners = vp.getCoordinates();
        if (corners != null) {
            for (ViewPortCoordinate corner : corners) {
                canvas.drawCircle(corner.getX(), corner.getY(), handleSize, handlePaint);
            }

            // The zone rect runs from corner 0's x and corner 1's y to corner 2's x and corner 3's
            // y, inset by handleSize on each side.
            talkbackLabels.get(0).first.set(corners.get(0).getX() + handleSize, corners.get(1).getY() + handleSize,
                    corners.get(2).getX() - handleSize, corners.get(3).getY() - handleSize);

            // Each point rect is a square of side 2*(handleSize-2) centred on its corner, slightly
            // smaller than the drawn circle.
            for (int i = 0; i < 4; i++) {
                talkbackLabels.get(i + 1).first.set(corners.get(i).getX() - handleSize + 2,
                        corners.get(i).getY() - handleSize + 2,
                        corners.get(i).getX() + handleSize - 2,
                        corners.get(i).getY() + handleSize - 2);
            }
        }
    }

    /**
     * setAlpha(140) replaces the colour's own alpha, so overlayColor contributes only its RGB. The
     * overlay is drawn first so that the masks can clear holes in it.
     */
    private void drawOverlay(Canvas canvas) {
        overlayPaint.setAntiAlias(true);
        overlayPaint.setFilterBitmap(true);
        overlayPaint.setColor(overlayColor);
        overlayPaint.setAlpha(140);
        overlayPaint.setMaskFilter(blurMaskFilter);
        overlayPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(contentRect, overlayPaint);
    }

    /**
     * All masks are cleared before any outline is drawn, so one zone's hole cannot erase another
     * zone's outline.
     */
    private void drawViewPorts(Canvas canvas) {
        for (ActivityZonePolygon vp : viewPorts) {
            path.reset();
            drawMask(canvas, buildPath(vp, path));
        }
        for (ActivityZonePolygon vp : viewPorts) {
            path.reset();
            drawOutline(canvas, vp, buildPath(vp, path));
        }
    }

    /**
     * Finds a clickable handle at the given view coordinates
     *
     * @param x - view point coordinate x
     * @param y - view point coordinate y
     * @return ViewPortCoordinate
     */
    private ViewPortCoordinate findHandleAt(float x, float y, ActivityZonePolygon vp) {
        ViewPortCoordinate selectedCorner = null;
        if (vp == null) {
            return null;
        }

        List<ViewPortCoordinate> corners = vp.getCoordinates();
        if (corners == null || corners.isEmpty()) {
            return null;
        }

        float nearestDistance = handleSize * 2 + touchPadding;

        for (ViewPortCoordinate c : corners) {
            float cx = c.getX();
            float cy = c.getY();
            float dx = cx - x;
            float dy = cy - y;
            double distance = Math.sqrt(dx * dx + dy * dy);

            if (distance < nearestDistance) {
                selectedCorner = c;
                break;
            }
        }

        return selectedCorner;
    }

    /**
     * Only initialFrameScale is saved beside the superclass state; the zones themselves are not
     * saved.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.frameScale = this.initialFrameScale;
        return ss;
    }

    /**
     * The cast is unchecked, so this needs the SavedState produced by onSaveInstanceState.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.initialFrameScale = ss.frameScale;
        requestLayout();
    }


    /**
     * The matrix is rebuilt on every frame, but contentRect is not; it changes only in
     * updateLayout.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (laidOut) {
            updateMatrix();
            drawOverlay(canvas);
            drawViewPorts(canvas);
        }
    }

    /**
     * Hover events drive explore-by-touch; the helper sees them first, and the default handling
     * runs only when the helper does not consume them.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        if (accessibilityHelper != null) {
            return accessibilityHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
        }

        return super.dispatchHoverEvent(event);
    }

    /**
     * Takes the parent's sizes whatever the measure mode and stores the padding-free size for
     * onLayout.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        this.setMeasuredDimension(parentWidth, parentHeight);
        this.viewWidth = parentWidth - getPaddingLeft() - getPaddingRight();
        this.viewHeight = parentHeight - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Recomputes the geometry on every layout pass, even when changed is false.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        updateLayout(viewWidth, viewHeight);
    }

    /**
     * Down and pointer events look up the zone under the touch and select it. Move, up and cancel
     * keep working on the zone already selected, so a drag continues even when the finger leaves
     * the shape. Returning true on DOWN only after a hit keeps the rest of the gesture coming to
     * this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!laidOut || disableTouchEvents) {
            return false;
        }

        final int action = MotionEventCompat.getActionMasked(e);
        ActivityZonePolygon target;
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
            target = getSelectedViewPort();
        } else {
            target = findViewPortAt(e);
            if (target == null) {
                // A miss leaves the selection in place unless whiteHandleShadows is set; in that
                // case the selection is cleared and the listener is told.
                touchArea = TouchArea.OUT_OF_BOUNDS;
                if (whiteHandleShadows) {
                    selectedViewPort = null;
                    if (listener != null) {
                        listener.onSelectionCleared();
                    }
                    refreshView();
                }
                return false;
            }
            // Selecting here also moves the zone to the end of viewPorts.
            setSelectedViewPort(target);
        }
        refreshView();


        switch (action) {
            case MotionEvent.ACTION_MOVE:
                boolean moved = onTouchMove(e, target);
                // Stops parents such as scroll containers from intercepting once a zone or handle
                // is being dragged.
                if (touchArea != TouchArea.OUT_OF_BOUNDS) {
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (listener != null && moved) {
                    listener.onViewPortTouch(target, true);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // Up and cancel hand touch interception back to the parent.
                this.getParent().requestDisallowInterceptTouchEvent(false);
                onTouchUp(e);
                if (listener != null) {
                    listener.onViewPortTouch(target, false);
                }
                return true;
            case MotionEvent.ACTION_DOWN:
                onTouchDown(e, target);
                return touchArea != TouchArea.OUT_OF_BOUNDS;
            case MotionEvent.ACTION_CANCEL:
                this.getParent().requestDisallowInterceptTouchEvent(false);
                clearTouch();
                if (listener != null) {
                    listener.onViewPortTouch(target, false);
                }
                return true;
            // A pointer-up event first goes through findViewPortAt using the first pointer's
            // position; when no zone lies there, the method has already returned false before this
            // case.
            case MotionEvent.ACTION_POINTER_UP:
                onPointerUp(e);
                return true;
            default:
                return false;
        }
    }

    /**
     * Implements accessibility support for the ViewPortLayout.
     */
    private class ViewPortAccessibilityHelper extends ExploreByTouchHelper {

        public ViewPortAccessibilityHelper(View host) {
            super(host);
        }

        /**
         * Returns the first label whose rect contains the point; before any handles have been
         * drawn all rects are empty, so nothing matches.
         */
        @Override
        protected int getVirtualViewAt(float x, float y) {
            for (int i = 0; i < talkbackLabels.size(); ++i) {
                if (talkbackLabels.get(i).first != null && talkbackLabels.get(i).first.contains(x, y)) {
                    return i;
                }
            }
            return ExploreByTouchHelper.INVALID_ID;
        }

        /**
         * Reports all five ids whenever labels exist, even when no zone is selected.
         */
        @Override
        protected void getVisibleVirtualViews(List<Integer> virtualViewIds) {
            if (talkbackLabels.isEmpty()) {
                // If the talk back label info has not been initialised return without adding elements.
                return;
            }

            for (int i = 0; i < talkbackLabels.size(); ++i) {
                virtualViewIds.add(i);
            }
        }

        /**
         * The custom delete action on node 0 removes the last zone in the list, which after a
         * touch selection is the selected zone. The method returns false even after handling the
         * action.
         */
        @Override
        protected boolean onPerformActionForVirtualView(int virtualViewId, int action, Bundle arguments) {
            if (virtualViewId == 0 && action == AccessibilityUtilsKt.getAdaViewId(1)) {
                removeLatest();
                refreshView();
            }

            return false;
        }

        /**
         * For id 0, the description switches to the whole-view text when the selected zone,
         * converted against contentRect, is judged near the full frame; the node also gets the
         * delete action handled above. Every node is announced as a Slider with a drag hint, and
         * its bounds come from the rounded label rect.
         */
        @Override
        protected void onPopulateNodeForVirtualView(int virtualViewId, AccessibilityNodeInfoCompat node) {
            if (virtualViewId < talkbackLabels.size()) {
                Pair<RectF, String> labelInfo = talkbackLabels.get(virtualViewId);
                if (labelInfo.first != null) {
                    if (virtualViewId == 0) {
                        List<ActivityZonePolygon> polygons = new ArrayList<>();
                        ActivityZonePolygon activityZonePolygon = getSelectedViewPort();
                        if (activityZonePolygon != null) {
                            polygons.add(activityZonePolygon);
                            if (ZendaVexUtils.isSingleAreaNearFullFrame(
                                    ZendaVexUtils.convertToSingleArea(getContentRect(), polygons), 3)) {
                                node.setContentDescription(ResourceUtils.getString(StringIds.talkback_entire_view_activity_zone));
                            } else {
                                node.setContentDescription(labelInfo.second);
                            }
                        } else {
                            node.setContentDescription(labelInfo.second);
                        }
                        node.unwrap().addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityUtilsKt.getAdaViewId(1), ResourceUtils.getString(StringIds.delete)));
                    } else {
                        node.setContentDescription(labelInfo.second);
                    }

                    node.setClassName(Slider.class.getName());
                    node.setHintText(getContext().getString(StringIds.talkback_hint_drag_to_reposition));
                    RectF bounds = labelInfo.first;
                    Rect rect = new Rect();
                    bounds.round(rect);
                    node.setBoundsInParent(rect);
                }
            }
        }
    }

    /**
     * The parcel order has to match between reading and writing: superclass state first, then
     * frameScale.
     */
    public static class SavedState extends BaseSavedState {
        float frameScale;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            this.frameScale = in.readFloat();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(this.frameScale);
        }

        /**
         * Parcelable needs this creator to rebuild SavedState from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
