/*
 * Draws a circular brightness control: a 300-degree ring filled with a gray-to-yellow sweep
 * gradient, a thin dark outline, a white circular thumb and a centre label, and turns touches and
 * accessibility step actions into a brightness that getBrightness reports from 1 to 100. The value
 * is held mainly by the thumb's position: getBrightness recomputes it from the angle of
 * selectRect's centre, so setBrightness, touch handling and the step actions all work by moving
 * selectRect. Bounds come from onLayout and onSizeChanged, and onMeasure makes the view square and
 * creates the BrightnessTouchHelper that onDraw needs when it registers the thumb's accessibility
 * node. The three cached bitmaps are built in onDraw and rebuilt after each size change.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.compositepicker.brightness;

import android.content.Context;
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
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.VisibleForTesting;

import app.accessibility.AccessibilityViewHelper;
import app.accessibility.ThemeColors;

import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.widget.talkback.BrightnessTouchHelper;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import accessibility2.AccessibilityUtils;
import accessibility2.NodeInfo;

public class BrightnessPicker extends View {

    /**
     * Thumb diameter in dp; setSelectRectPosition sizes selectRect to it and getArcRadius insets
     * the thumb's path by half of it.
     */
    private static final int DEFAULT_THUMB_WIDTH = 38;

    /**
     * Ring stroke in dp, 4 dp wider than the thumb, so the 38 dp thumb leaves about 2 dp of ring
     * on each side.
     */
    private static final int DEFAULT_ARC_STROKE_WIDTH = DEFAULT_THUMB_WIDTH + 4;

    private static final int DEFAULT_PADDING = 2;

    /**
     * Extra stroke in dp for the outline arc; once the inner ring is cleared, about 0.1 dp of
     * outline remains on each side.
     */
    private static final float BORDER_WIDTH = 0.2f;

    /**
     * Angles are canvas degrees measured clockwise from the 3 o'clock direction, because y grows
     * downward; the ring starts at 120, lower left.
     */
    private static final int ARC_START_ANGLE = 120;

    /**
     * End of the ring: 120 + 300 = 420, which is 60 after wrapping, lower right. Angles strictly
     * between 60 and 120 form the bottom gap and are clamped to one end.
     */
    private static final int MAX_ANGLE = 60;

    private static final int ARC_SWEEP_ANGLE = 300;

    private static final int GRAY_COLOR = Color.rgb(218, 218, 218);

    private static final int PALE_YELLOW_COLOR = Color.rgb(238, 226, 170);

    private static final int YELLOW_COLOR = Color.rgb(255, 232, 139);

    private static final int DEFAULT_SELECT_RECTANGLE_STROKE_WIDTH = 3;

    private static final int DEFAULT_ENABLED_TEXT_HEIGHT = 40;

    private static final int DEFAULT_DISABLED_TEXT_HEIGHT = 18;

    private static final int MAX_TEXT_WIDTH = 200;

    /**
     * Spread evenly around the sweep gradient, since no positions are passed.
     */
    private static final int[] GRADIENT_COLORS = {GRAY_COLOR, PALE_YELLOW_COLOR, YELLOW_COLOR};

    private static final int BORDER_COLOR = Color.rgb(51, 0, 0);

    private Paint paint;

    private Paint selectPaint;

    private TextPaint textPaint;

    /**
     * Starts false, so a new picker hides the thumb and shows the tap-to-set text until
     * setEnabled(true).
     */
    private boolean enabled = false;

    private boolean enableText = true;

    private RectF boundsRect = new RectF();

    private RectF selectRect = new RectF();

    private BrightnessChangeListener listener;

    /**
     * Null means all three bitmaps must be rebuilt; onSizeChanged resets it and onDraw checks it.
     */
    Bitmap gradientBitmap = null;

    Bitmap arcBitmap = null;

    Bitmap borderBitmap = null;

    /**
     * Null until set, which puts the thumb at 270 degrees (top). getBrightness overwrites it with
     * the value read back from the thumb.
     */
    Integer brightness = null;

    /**
     * Percentage added or removed by the accessibility scroll actions; the touch helper's step
     * listener can replace it.
     */
    int step = 5;

    /**
     * NodeInfo entries handed to the touch helper; setBrightness clears it and drawSelectRect
     * refills it on the next draw.
     */
    private final List focusedRects = new ArrayList();

    /**
     * Created in onMeasure; addAccessibilityNode uses it without a null check, so drawing relies
     * on a measure pass having run first.
     */
    protected BrightnessTouchHelper touchHelper = null;


    /**
     * Convenience method to convert DIPS to pixels.
     *
     * @param dp        Value in DIPS
     * @param parentCtx Parent View's Context
     */
    private float dpToPx(float dp, Context parentCtx) {
        return ScreenUtils.dpToPx(dp, parentCtx);
    }

    /**
     * Convenience method to convert Scale Independent Pixels to pixels.
     *
     * @param sp Value in SPS
     */
    private float spToPx(float sp) {
        // The sp value is truncated to int before conversion, so any fractional part is lost.
        return ScreenUtils.spIntToPxSystem((int) sp);
    }

    private Bitmap createBitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    // Make bitmap for the arc painted with the gradient of colors
    private Bitmap getArcBackground() {
        // Square bitmap of the edge length; the gradient shows only where the stroked arc covers
        // it.
        int size = getEdgeLength();
        int size2 = getEdgeLength();
        Bitmap bmap = createBitmap(size, size2);
        Canvas canvas = new Canvas(bmap);

        Paint grayPaint = new Paint();
        // The shader wraps gradientBitmap, so gradientBitmap must exist before this runs; onDraw
        // builds it first, and builds this arc with it after each size change.
        grayPaint.setShader(new BitmapShader(gradientBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        // With round caps, each end of the stroke reaches half a stroke width beyond the
        // 300-degree sweep.
        float strokeWidth = dpToPx(DEFAULT_ARC_STROKE_WIDTH, getContext());
        grayPaint.setStrokeWidth(strokeWidth);
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setStrokeCap(Paint.Cap.ROUND);
        grayPaint.setAntiAlias(true);
        RectF rectF = new RectF();
        // Now we set the left, top, right and bottom bounds for rectangle that we will create circle in it
        // accordingly. We need to move 1/2 of strokeWidth right, bottom, left and up so that the arc will draw on edges too.
        // Also, we need to add DEFAULT_PADDING to keep some space between selectCircle and the edges of the view.
        int padding = (int) (strokeWidth / 2 + dpToPx(DEFAULT_PADDING, getContext()));
        rectF.set(padding, padding, size - padding, size2 - padding);
        // We draw an arc with given sweep angle at start point ARC_START_ANGLE.
        canvas.drawArc(rectF, ARC_START_ANGLE, ARC_SWEEP_ANGLE, false, grayPaint);
        return bmap;
    }

    @VisibleForTesting
    public int getArcRadiusForTest() {
        return getArcRadius();
    }

    private int getArcRadius() {
        // Radius of the circle the thumb centre follows: half the edge minus half the thumb and
        // the bound offset. With a 300 px edge, a 38 px thumb and a 4 px offset: 150 - 19 - 4 =
        // 127.
        int radius = getEdgeLength() / 2;
        return radius - (int) (dpToPx(DEFAULT_THUMB_WIDTH, getContext()) / 2) - getPickerBoundOffset();
    }

    private Bitmap getBorderBitmap() {
        // Builds the outline by drawing a slightly wider dark arc and then erasing a normal-width
        // arc on the same rectangle, leaving only a rim.
        int size = getEdgeLength();
        int size2 = getEdgeLength();
        Bitmap bmap = createBitmap(size, size2);
        Canvas canvas = new Canvas(bmap);

        Paint grayPaint = new Paint();
        grayPaint.setColor(BORDER_COLOR);
        grayPaint.setShader(null);
        float strokeWidth = dpToPx(DEFAULT_ARC_STROKE_WIDTH, getContext()) + dpToPx(BORDER_WIDTH, getContext());
        grayPaint.setStrokeWidth(strokeWidth);
        grayPaint.setStyle(Paint.Style.STROKE);
        grayPaint.setStrokeCap(Paint.Cap.ROUND);
        grayPaint.setAntiAlias(true);
        RectF rectF = new RectF();
        // Now we set the left, top, right and bottom bounds for rectangle that we will create circle in it
        // accordingly. We need to move 1/2 of strokeWidth right, bottom, left and up so that the arc will draw on edges too.
        // Also, we need to add DEFAULT_PADDING to keep some space between selectCircle and the edges of the view.
        int padding = (int) (strokeWidth / 2 + dpToPx(DEFAULT_PADDING, getContext()));
        rectF.set(padding, padding, size - padding, size2 - padding);
        // We draw an arc with given sweep angle at start point ARC_START_ANGLE.
        canvas.drawArc(rectF, ARC_START_ANGLE, ARC_SWEEP_ANGLE, false, grayPaint);

        grayPaint.setStrokeWidth(dpToPx(DEFAULT_ARC_STROKE_WIDTH, getContext()));
        // CLEAR turns pixels under the stroke transparent, so the gradient arc drawn beneath shows
        // through the middle when both bitmaps are blitted.
        grayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawArc(rectF, ARC_START_ANGLE, ARC_SWEEP_ANGLE, false, grayPaint);
        return bmap;
    }

    /**
     * Side of the square drawing area; zero until onLayout or onSizeChanged fills boundsRect, so
     * positions computed before then are based on an empty area.
     */
    private int getEdgeLength() {
        return Math.min((int) boundsRect.width(), (int) boundsRect.height());
    }

    // Make bitmap for gradient of colors that are from gray to yellow
    private Bitmap getGradientBackground() {
        int size = getEdgeLength();
        int size2 = getEdgeLength();
        Bitmap bmap = createBitmap(size, size2);
        Canvas canvas = new Canvas(bmap);
        SweepGradient s = new SweepGradient(size / 2, size2 / 2, GRADIENT_COLORS, null);

        Paint grayPaint = new Paint();
        grayPaint.setShader(s);
        // A sweep gradient starts at 0 degrees (3 o'clock); rotating by 90 moves its start to the
        // bottom, inside the ring's gap, so gray falls near the ring's start, yellow near its end,
        // and the colour seam sits in the gap.
        canvas.rotate(90, size / 2, size2 / 2);
        canvas.drawRect(0, 0, size, size2, grayPaint);
        return bmap;
    }

    private int getPickerBoundOffset() {
        // 2 + 0.2 + 2 = 4.2 dp, converted and truncated; keeps the thumb clear of the view edges.
        return (int) (dpToPx(DEFAULT_PADDING + BORDER_WIDTH + 2, getContext()));
    }

    private void drawSelectRect(Canvas canvas) {
        // Stroking a full 360-degree arc inside selectRect draws the thumb as a white circle
        // outline.
        canvas.drawArc(selectRect, 0, 360, false, selectPaint);
        Rect rect = new Rect((int) selectRect.left, (int) selectRect.top, (int) selectRect.right, (int) selectRect.bottom);
        // getBrightness also rewrites the brightness field from the thumb position, so each draw
        // resyncs it.
        String description = String
                .format("%s: %s", getContext().getString(StringIds.group_details_tab_brightness), getBrightness()) + "%";
        // Id 0 is the thumb's only virtual node; registering it on each draw keeps its bounds and
        // text current.
        addAccessibilityNode(rect, 0, description);
    }

    /**
     * Registers an accessibility node for the given bounds, replacing any node with the same id.
     */
    private void addAccessibilityNode(Rect rect, int id, String description) {
        NodeInfo node = new NodeInfo(id, rect, description);
        // When containsNode reports an equal node already held, nothing changes, so identical
        // redraws push no updates to the helper.
        if (!AccessibilityUtils.containsNode(focusedRects, node)) {
            for (NodeInfo existing : (List<NodeInfo>) focusedRects) {
                if (existing.getNodeId() == id) {
                    focusedRects.remove(existing);
                    // Breaking straight after the removal stops the for-each loop from iterating
                    // the modified list, which would throw ConcurrentModificationException.
                    break;
                }
            }
            focusedRects.add(node);
            touchHelper.updateNodes(focusedRects);
        }
    }

    private void drawBrightnessText(Canvas canvas) {
        // Enabled shows the value as "N%" at 40 sp; disabled shows the tap-to-set string at 18 sp;
        // both then pass through the same scaling call.
        if (getEnableText()) {
            StaticLayout staticLayout;
            if (isEnabled()) {
                textPaint.setTextSize(spToPx(DEFAULT_ENABLED_TEXT_HEIGHT));
                AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
                String brightness = getBrightness() + "%";
                // Layout width is the measured text width capped at 200 dp, so text wider than the
                // cap wraps onto more lines.
                staticLayout = createLayout(brightness, textPaint, (int) measureTextWidth(brightness, textPaint));
            } else {
                textPaint.setTextSize(spToPx(DEFAULT_DISABLED_TEXT_HEIGHT));
                AccessibilityViewHelper.scaleTextPaint(textPaint, 1.4f);
                String brightness = getResources()
                        .getString(StringIds.group_brightness_tap_to_set);
                staticLayout = createLayout(brightness, textPaint, (int) measureTextWidth(brightness, textPaint));
            }
            // Centres the layout in the square; integer division on the layout size drops half a
            // pixel for odd sizes.
            float x = getEdgeLength() / 2 - (staticLayout.getWidth() / 2);
            float y = getEdgeLength() / 2 - staticLayout.getHeight() / 2;
            canvas.save();
            canvas.translate(x, y);
            staticLayout.draw(canvas);
            canvas.restore();
        }
    }

    private int brightnessToAngle(int brightness) {
        // Values from 2 to 99 map linearly at 3 degrees per percent from 120: 50 gives 120 + 150 =
        // 270 (top). Values of 1 or less pin to the start, and 100 or more pin to the end at 60.
        if (brightness <= 1) {
            return ARC_START_ANGLE;
        } else if (brightness >= 100) {
            return MAX_ANGLE;
        } else {
            int angle = (int) (ARC_START_ANGLE + brightness * ARC_SWEEP_ANGLE / 100);
            // Wraps past the 3 o'clock line: 81 gives 363, stored as 3. 80 gives exactly 360,
            // which is kept, matching how touchToAngle reports that direction.
            if (angle > 360) {
                angle = angle - 360;
            }
            return angle;
        }
    }

    private double touchToAngle(float xpt, float ypt) {
        // atan2 of the offset from the centre gives (-180, 180]; because y grows downward, angles
        // run clockwise like the canvas.
        double ang = Math.toDegrees(Math.atan2(ypt - getEdgeLength() / 2, xpt - getEdgeLength() / 2));
        // Shifts the range to (0, 360]; a point straight right of the centre gives 0 and becomes
        // 360.
        if (ang <= 0) {
            ang = ang + 360;
        }
        return ang;
    }

    private int angleToBrightness(double ang) {
        // Angles in [90, 120) snap to the start and angles in (60, 90) snap to the end, so a point
        // in the bottom gap goes to the nearer end: 100 gives 120, 75 gives 60.
        if (ang >= 90) {
            if (ang < ARC_START_ANGLE) {
                ang = ARC_START_ANGLE;
            }
        }

        if (ang < 90) {
            if (ang > MAX_ANGLE) {
                ang = MAX_ANGLE;
            }
        }

        // Offset from the ring start, wrapped into [0, 360): 270 gives 150, and 60 gives -60 + 360
        // = 300.
        ang = (ang - ARC_START_ANGLE);
        if (ang < 0) {
            ang = ang + 360;
        }

        // ARC_SWEEP_ANGLE / 100 is integer division, 3 degrees per percent. Offsets under 3 return
        // 1, so the lowest result is 1; otherwise 150 / 3 = 50 and 300 / 3 = 100.
        if (ang < ARC_SWEEP_ANGLE / 100) {
            return 1;
        } else {
            return (int) Math.round(ang / (ARC_SWEEP_ANGLE / 100));
        }
    }

    private double distanceFromCenter(float xpt, float ypt) {
        int cx = getEdgeLength() / 2;
        int cy = getEdgeLength() / 2;
        return Math.sqrt(Math.pow(xpt - cx, 2) + Math.pow(ypt - cy, 2));
    }

    private StaticLayout createLayout(String text, TextPaint textPaint, int width) {
        return new StaticLayout(text, textPaint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
    }

    private float measureTextWidth(String text, TextPaint textPaint) {
        float measrue = textPaint.measureText(text);
        float maxTextWidth = dpToPx(MAX_TEXT_WIDTH, getContext());

        return maxTextWidth >= measrue ? measrue : maxTextWidth;
    }

    /**
     * Handles talkback when brightness picker is touched.
     *
     * @param xpt X position of touched point
     * @param ypt Y position of touched point
     */
    private void notifyTouchAccessibility(float xpt, float ypt) {
        // When no node lies under the point, falls back to the node that already holds
        // accessibility focus.
        NodeInfo node = touchHelper.findNodeAt(xpt, ypt);
        if (node == null) {
            int focusedVirtualViewId = touchHelper.getAccessibilityFocusedVirtualViewId();
            node = touchHelper.findNodeById(focusedVirtualViewId);
        }

        if (node != null) {
            touchHelper.sendEventForNode(this, node, 1);
            touchHelper.invalidateVirtualView(node.getNodeId());
            // The spoken announcement happens only while touch exploration is on.
            if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
                AccessibilityUtilsKt.announceForAccessibilityIfEnabled(getRootView(), node.getText());
            }
        }
    }

    /**
     * changedByUser is true for accessibility steps and for the final touch update on release or
     * cancel, and false for down and move updates.
     */
    public interface BrightnessChangeListener {
        void onBrightnessChanged(int brightness, boolean changedByUser);
    }

    public BrightnessPicker(Context context) {
        super(context);
        init();
    }

    public BrightnessPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrightnessPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initPaints();
    }

    private void initPaints() {
        // Left at defaults and used only to blit the cached bitmaps.
        paint = new Paint();

        selectPaint = new Paint();
        selectPaint.setStrokeWidth(dpToPx(DEFAULT_SELECT_RECTANGLE_STROKE_WIDTH, getContext()));
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setStrokeCap(Paint.Cap.ROUND);
        selectPaint.setColor(Color.WHITE);

        textPaint = new TextPaint();
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(ThemeColors.getSecondaryTextColor(getContext()));
        textPaint.setAntiAlias(true);
        // createFromAsset throws when the asset cannot be found, so the font must ship in the
        // app's assets.
        Typeface arialTTF = Typeface.createFromAsset(getContext().getAssets(), "Roboto/Roboto-Light.ttf");
        textPaint.setTypeface(arialTTF);
    }

    private void updateSelectRectFromBrightness() {
        // With no brightness yet, the thumb goes to 270 degrees, the top of the ring, which reads
        // back as 50.
        setSelectRectPosition(brightness == null ? 270 : brightnessToAngle(brightness));
    }

    private void setSelectRectPosition(double ang) {
        float thumbWidth = dpToPx(DEFAULT_THUMB_WIDTH, getContext());
        int centerOfThumb = (int) (thumbWidth / 2);

        // cx and cy hold the full edge length: cx / 2 is the centre, and the full length bounds
        // the far edges of the rectangle.
        int cx = getEdgeLength();
        int cy = getEdgeLength();
        int radius = getArcRadius();
        int leftTopExtraPadding = getPickerBoundOffset();
        // Same gap clamping as angleToBrightness, so the thumb never rests inside the bottom gap.
        if (ang >= 90) {
            if (ang < ARC_START_ANGLE) {
                ang = ARC_START_ANGLE;
            }
        }

        if (ang < 90) {
            if (ang > MAX_ANGLE) {
                ang = MAX_ANGLE;
            }
        }

        // xpt is built from sine and ypt from cosine, and the set call below passes the y values
        // as left and right and the x values as top and bottom. Horizontally the thumb therefore
        // follows cosine and vertically sine, the convention touchToAngle uses. At 270, cosine is
        // 0 and sine is -1, so the thumb sits straight above the centre.
        int xpt = (int) (radius * Math.sin(Math.toRadians(ang))) + cx / 2;
        int ypt = (int) (radius * Math.cos(Math.toRadians(ang))) + cy / 2;
        // Check for limits to ensure the drawn rect is within bounds.
        int ylow = Math.max(ypt - centerOfThumb, leftTopExtraPadding);
        int xlow = Math.max(xpt - centerOfThumb, leftTopExtraPadding);
        // We need to modify calculation so that margin will be equal for left and right.
        int yhigh = (int) Math.min(ylow + thumbWidth, cx - leftTopExtraPadding);
        int xhigh = (int) Math.min(xlow + thumbWidth, cy - leftTopExtraPadding);

        selectRect.set(ylow, xlow, yhigh, xhigh);
    }

    /**
     * Initialize touch helper in onMeasure in case it is not initialized yet.
     */
    private void initTouchHelper() {
        // The null guard makes repeated measure passes reuse one helper and its callbacks.
        if (touchHelper == null) {
            touchHelper = new BrightnessTouchHelper(this);
            touchHelper.setStepChangeListener(step -> {
                // The helper passes the step as an Object; null leaves the current step unchanged.
                if (step != null) {
                    BrightnessPicker.this.step = (Integer) step;
                }
                return null;
            });
            touchHelper.setScrollUpAction(this::increaseBrightness);
            touchHelper.setScrollDownAction(this::decreaseBrightness);
            touchHelper.setDescriptionProvider(this::getBrightnessDescription);
        }
    }

    /**
     * Test whether touch range is within the ring.
     *
     * @param xpt X position of touched point
     * @param ypt Y position of touched point
     * @return True if touch range is within the ring. Otherwise, false
     */
    private boolean isTouchInRing(float xpt, float ypt) {
        double ang = touchToAngle(xpt, ypt);
        // Accepts angles up to 70 or from 110, so touches up to 10 degrees into the gap still
        // count, while the 40 degrees around the bottom are rejected. A point straight below the
        // centre is at 90 and is rejected.
        if (ang <= MAX_ANGLE + 10 || ang >= ARC_START_ANGLE - 10) {
            // Only an outer limit, half the edge minus 2 dp, is checked, so any nearer point at an
            // accepted angle counts, including the label area.
            return distanceFromCenter(xpt, ypt) < (int) (getEdgeLength() / 2 - dpToPx(DEFAULT_PADDING, getContext()));
        }
        return false;
    }

    /**
     * Increase brightness by the current step and notify the listener.
     *
     * @return null
     */
    private Unit increaseBrightness() {
        // Clamped at 100. The listener gets this value, while the announcement reads
        // getBrightness, which is recomputed from the moved thumb.
        int progress = Math.min(getBrightness() + step, 100);
        setBrightness(progress);
        if (listener != null) {
            listener.onBrightnessChanged(progress, true);
        }
        AccessibilityUtilsKt.announceAccessibilityEvent(BrightnessPicker.this,
                String.format(Locale.getDefault(), "%d%%", getBrightness()));
        postInvalidate();
        return null;
    }

    /**
     * Decrease brightness by the current step and notify the listener.
     *
     * @return null
     */
    private Unit decreaseBrightness() {
        // Clamped at 0; brightnessToAngle puts 0 at the ring start, which reads back through
        // getBrightness as 1.
        int progress = Math.max(getBrightness() - step, 0);
        setBrightness(progress);
        if (listener != null) {
            listener.onBrightnessChanged(progress, true);
        }
        AccessibilityUtilsKt.announceAccessibilityEvent(BrightnessPicker.this,
                String.format(Locale.getDefault(), "%d%%", getBrightness()));
        postInvalidate();
        return null;
    }

    private String getBrightnessDescription() {
        return getContext().getString(StringIds.smart_action_device_brightness, String.valueOf(getBrightness()));
    }

    /**
     * Check whether current touch point is on the opposite arc where the selected rectangle locates.
     *
     * @param event Motion event in onTouchEvent method
     * @return True if current touch point is on the opposite arc where the selected rectangle locates. Otherwise, false.
     */
    private boolean isPointerOnOppositeArc(MotionEvent event) {
        float centerX = selectRect.centerX();
        float centerY = selectRect.centerY();
        final double angle = touchToAngle(centerX, centerY);
        // Thumb in the lower-left quadrant, near the low end: any pointer in the right half counts
        // as the opposite side. This stops a drag from 1% across the bottom gap to 80 degrees from
        // clamping to 60 and jumping to 100%.
        if (angle > 90 && angle < 180) {
            final double pointerAngle = touchToAngle(event.getX(), event.getY());
            if (pointerAngle > 0 && pointerAngle < 90 || pointerAngle > 270 && pointerAngle < 360) {
                return true;
            }
        }

        // Thumb in the lower-right quadrant, near the high end: a pointer in the left half counts
        // as opposite. A thumb in the upper half never blocks, so drags across the top move
        // freely.
        if (angle > 0 && angle < 90) {
            final double pointerAngle = touchToAngle(event.getX(), event.getY());
            if (pointerAngle > 90 && pointerAngle < 270) {
                return true;
            }
        }
        return false;
    }

    /**
     * Update notification listener and select rectangle with brightness value calculated from touch behavior.
     *
     * @param xpt       X position of touched point
     * @param ypt       Y position of touched point
     * @param isTouchUp True if the touch gesture has ended. Otherwise, false
     */
    private void updateBrightnessFromTouch(float xpt, float ypt, boolean isTouchUp) {
        double ang = touchToAngle(xpt, ypt);
        // The raw touch angle goes through the gap clamping in setSelectRectPosition, and the
        // listener then receives the value read back from the thumb.
        setSelectRectPosition(ang);
        if (listener != null) {
            // isTouchUp is passed as changedByUser.
            listener.onBrightnessChanged(getBrightness(), isTouchUp);
        }
        invalidate();
    }

    /**
     * Let accessibility touch helper receive hover event at first.
     */
    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // The helper sees hover events first only under touch exploration; otherwise they go
        // straight to View.
        if (AccessibilityUtils.isTouchExplorationEnabled(getContext())) {
            if (touchHelper != null && touchHelper.dispatchHoverEvent(event)) {
                return true;
            }
        }
        return super.dispatchHoverEvent(event);
    }


    /**
     * Stores the raw value, clears the registered nodes so the next draw re-registers the thumb,
     * and moves the thumb; the listener is not called here.
     */
    public void setBrightness(int brightness) {
        this.brightness = brightness;
        focusedRects.clear();
        setSelectRectPosition(brightnessToAngle(brightness));
        invalidate();
    }

    public int getBrightness() {
        // Recomputes from the thumb centre on each call and stores the result, so a value set as 0
        // or 150 reads back as 1 or 100.
        brightness = angleToBrightness(touchToAngle(selectRect.centerX(), selectRect.centerY()));
        return brightness;
    }

    public void setEnabledText(boolean enableText) {
        this.enableText = enableText;
    }

    public boolean getEnableText() {
        return enableText;
    }

    public void setBrightnessChangeListener(BrightnessChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void invalidate() {
        // Each redraw request also refreshes the accessibility node tree once the helper exists.
        super.invalidate();
        if (touchHelper != null) {
            touchHelper.invalidateRoot();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Kept in this class's own field rather than passed to super, and isEnabled is overridden
        // to read it.
        this.enabled = enabled;
        invalidate();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null gradientBitmap, set by onSizeChanged, rebuilds all three bitmaps at the current
        // edge length.
        if (gradientBitmap == null) {
            gradientBitmap = getGradientBackground();
            // Generate bitmap for gradient arc which covers our colors.
            arcBitmap = getArcBackground();

            borderBitmap = getBorderBitmap();
        }
        canvas.save();
        canvas.drawBitmap(arcBitmap, 0, 0, paint);
        canvas.restore();

        // Draw select rectangle
        if (isEnabled()) {
            // The thumb is drawn only while enabled, between the ring and the outline, so the
            // outline is painted over the thumb where they overlap.
            drawSelectRect(canvas);
        }

        canvas.drawBitmap(borderBitmap, 0, 0, paint);

        drawBrightnessText(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps boundsRect in view-local coordinates at the laid-out size.
        boundsRect.set(0, 0, right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Creates the accessibility helper here, before any draw needs it.
        initTouchHelper();
        if (touchHelper == null) {
            touchHelper = new BrightnessTouchHelper(this);
            touchHelper.setStepChangeListener(step -> {
                if (step != null) {
                    BrightnessPicker.this.step = (Integer) step;
                }
                return null;
            });
        }
        // Takes the smaller of the two spec sizes for both sides, ignoring the spec modes.
        int size = Math.min(
                MeasureSpec.getSize(widthMeasureSpec),
                MeasureSpec.getSize(heightMeasureSpec));

        // Make picker view square
        setMeasuredDimension(size, size);

        // On the first measure boundsRect may still be empty, so onSizeChanged repeats this once
        // the real size is known.
        updateSelectRectFromBrightness();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        boundsRect.set(0, 0, w, h);
        // Drops the cached bitmaps so onDraw rebuilds them at the new size.
        gradientBitmap = null;
        // Uses the stored field rather than getBrightness, so the position comes from the last set
        // or read value instead of the thumb's old coordinates.
        updateSelectRectFromBrightness();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            if (isTouchInRing(event.getX(), event.getY())) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Stops a scrolling parent from intercepting the drag; released again on
                        // up or cancel.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        updateBrightnessFromTouch(event.getX(), event.getY(), false);
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Moves onto the far side of the gap are ignored, so the thumb stays put
                        // instead of jumping between the ends.
                        if (!isPointerOnOppositeArc(event)) {
                            updateBrightnessFromTouch(event.getX(), event.getY(), false);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        if (!isPointerOnOppositeArc(event)) {
                            updateBrightnessFromTouch(event.getX(), event.getY(), true);
                            notifyTouchAccessibility(event.getX(), event.getY());
                        } else {
                            updateBrightnessFromTouch(selectRect.centerX(), selectRect.centerY(), true);
                            notifyTouchAccessibility(selectRect.centerX(), selectRect.centerY());
                        }
                        return true;
                }
            } else {
                // Outside the ring, only release and cancel are handled: the parent is freed and
                // the thumb's current value is reported as final; other actions go to View.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        updateBrightnessFromTouch(selectRect.centerX(), selectRect.centerY(), true);
                        notifyTouchAccessibility(selectRect.centerX(), selectRect.centerY());
                        return true;
                }
            }
        } else {
            // While disabled, the thumb still follows the touch angle, with no listener call and
            // no redraw; the new position shows once the picker is enabled.
            double ang = touchToAngle(event.getX(), event.getY());
            setSelectRectPosition(ang);
        }
        return super.onTouchEvent(event);
    }
}
