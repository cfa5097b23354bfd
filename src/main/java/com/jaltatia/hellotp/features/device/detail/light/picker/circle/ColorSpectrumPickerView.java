/*
 * Draws a circular hue and saturation wheel and lets the user drag one or more cursors over it to
 * pick colors, reporting each pick as an HSV triple to a listener. onMeasure makes the view square
 * and creates the accessibility touch helper. onLayout sizes the cursor drawable, derives the
 * wheel radius and renders the wheel once into a cached bitmap. onDraw copies that bitmap to the
 * screen and draws each cursor filled with the pixel color beneath it. A touch moves the selected
 * cursor's Rect in place; the Rect's center is mapped back to a wheel angle and saturation, and
 * the angle is converted to a hue through a table of color segments, while the public setters run
 * the same chain in reverse to place a cursor.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.circle;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;

import app.cursor.ColorCursor;
import app.cursor.ColorSegment;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.StyleableRes;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.util.ColorConvertUtils;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.base.widget.talkback.ColorPickerTouchHelper;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.color.ColorUtils;
import com.midetec.common.color.HSB;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeMap;

/**
 * Two coordinate spaces are in play: touches and cursor rects use view coordinates, while the
 * wheel bitmap is drawn shifted right by cursorWidth / 2, so bitmap x equals view x minus that
 * half width.
 */
public class ColorSpectrumPickerView extends View {

    @VisibleForTesting
    public float getColorWheelRadius() {
        return colorWheelRadius;
    }

    private static final String TAG = ColorSpectrumPickerView.class.getSimpleName();
    /**
     * Marks that no touch point has been stored yet; touchX keeps this value until a touch lands
     * inside the outer ring.
     */
    private static final int DEFAULT_TOUCH_POINT_X = Integer.MIN_VALUE;

    /**
     * The rect of the circular color wheel
     */
    private RectF bounds = new RectF();


    /**
     * Added to the atan2 angle so that 0 lands at twelve o'clock and angles grow clockwise,
     * matching the -90 degree rotation applied to the sweep gradient.
     */
    private final int angleOffset = 90;

    /**
     * The color wheel is drawn on a bitmap, which is only regenerated when the layout changes.
     */
    private Bitmap colorWheelBitmap;

    /**
     * The paint that fills the color wheel
     */
    private Paint fillPaint;
    /**
     * The paint responsible for drawing the border around the color wheel
     */
    private Paint borderPaint;

    /**
     * The canvas responsible for actually drawing the bitmaps of the color wheels
     */
    private Canvas wheelCanvas;

    /**
     * width of the border
     */
    private float borderStrokeWidth;
    /**
     * the color of the border
     */
    private int borderStrokeColor;
    /**
     * the width of the cursor drawable
     */
    private int cursorWidth;
    /**
     * the height of the cursor drawable
     */
    private int cursorHeight;
    /**
     * the drawable of the cursor
     */
    private Drawable cursorDrawable;
    /**
     * the radius of the color wheel
     */
    private float colorWheelRadius;
    /**
     * if set to true, touches always move the first cursor.
     * if set to false, only the cursor under the point of contact is moved.
     */
    private boolean cursorFollowsTouch;
    /**
     * the currently selected cursor
     */
    private ColorCursor selectedCursor = new ColorCursor();
    /**
     * a ColorCursor holds its index and the rectangle it occupies
     */
    private List<ColorCursor> cursors = new ArrayList<>();

    /**
     * When null, selection changes are computed nowhere and reported to no one.
     */
    private SpectrumSelectionListener spectrumSelectionListener;

    /**
     * The colors of the color wheel gradient.
     */
    private int[] colors;
    /**
     * Gradient stops for the SweepGradient, one per entry in colors, evenly spaced from 0 to 1.
     */
    private float[] colorPositions;
    /**
     * Maps hue to ColorSegment(hue, wheel angle); the TreeMap keeps entries in ascending hue
     * order, which both hue conversion loops rely on, and a repeated hue replaces the earlier
     * entry.
     */
    private TreeMap colorSegments;

    /**
     * Created in onMeasure; onDraw and drawCursors call it without a null check, so a measure pass
     * must come before the first draw.
     */
    private ColorPickerTouchHelper touchHelper;

    /**
     * Kept here as well so the value reaches a touch helper created after the setter runs.
     */
    private boolean isColorPalette = false;

    /**
     * Time of the last restart of updateRunnable, used to restart it at most once every 500 ms
     * while dragging.
     */
    private long lastUpdateTime = 0L;

    /**
     * Last touch point inside the outer ring, in view pixels; updateRunnable and the accessibility
     * announcements read it.
     */
    private int touchX = DEFAULT_TOUCH_POINT_X;
    private int touchY;

    //buffer array to store hsv value, it's used in calculateMappedValue to avoid allocating memory
    //for a new float[] object for every touch event
    private float[] hsvResult = {0F, 0F, 1F};

    /**
     * Interface to pass the event when the value from the given color picker is changed
     */
    public interface SpectrumSelectionListener {
        /**
         * Called when the selection changes.
         *
         * @param hsv the hsv value of the selected cursor
         * @param isFinal indicates whether it is the final result
         */
        void onSelectionChanged(float hsv[], boolean isFinal, ColorCursor cursor);
    }

    public ColorSpectrumPickerView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Each constructor hands the possibly null attrs to init, which falls back to resource
     * defaults when they are absent.
     */
    public ColorSpectrumPickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ColorSpectrumPickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * hideSelectedCursor zeroes a rect, and a single empty rect here makes onDraw hide every
     * cursor and clear the virtual views.
     */
    private boolean anyCursorRectEmpty(List<ColorCursor> cursors) {
        for (ColorCursor cursor : cursors) {
            if (isEmptyRect(cursor.getCoordinates())) {
                return true;
            }
        }
        return false;
    }

    private boolean isEmptyRect(Rect rect) {
        // Unlike Rect.isEmpty, only a null rect or exactly (0,0,0,0) counts, so a zero-width rect
        // elsewhere is not treated as empty.
        if (rect == null) return true;

        return rect.left == 0 &&
                rect.right == 0 &&
                rect.top == 0 &&
                rect.bottom == 0;
    }

    private boolean isInsideWheel(float touchX, float touchY) {
        // Compares squared distances against the inner radius (wheel radius minus border), and the
        // test is strict; with radius 128 and border 2 a point counts as inside only when it is
        // less than 126 px from the center.
        return Math.pow(calculateDistanceFromCenter(touchX, touchY), 2) <
                Math.pow(colorWheelRadius - borderStrokeWidth, 2);
    }

    private boolean containsPoint(float touchX, float touchY, Rect r) {
        // Floats are truncated to int, and Rect.contains excludes the right and bottom edges.
        return r.contains((int)touchX, (int)touchY);
    }

    private boolean isInsideOuterRing(float touchX, float touchY) {
        // The allowed ring reaches one cursor width past the inner radius; with radius 128, border
        // 2 and cursor 40, touches closer than 166 px from the center still drag a cursor.
        return Math.pow(calculateDistanceFromCenter(touchX, touchY), 2) <
                Math.pow(colorWheelRadius - borderStrokeWidth + cursorWidth, 2);
    }

    private void notifySelectionChanged(ColorCursor cursor, boolean isFinal) {

        if (spectrumSelectionListener != null) {
            // calculateMappedValue returns the shared hsvResult buffer, so the listener receives
            // an array that the next mapping overwrites and must copy it to keep it.
            float[] result = calculateMappedValue(cursor.getCoordinates());

            final float colorWheelAngle = result[0];
            Log.d(TAG, "notifySelectionChanged rawHue = " + colorWheelAngle * 360);
            // Element 0 is a wheel angle fraction; it is replaced by the hue from the segment
            // table before the listener sees it.
            float colorWheelHue = calculateHueValue(colorWheelAngle);
            result[0] = colorWheelHue;
            try {
                spectrumSelectionListener.onSelectionChanged(result, isFinal, cursor);
            } catch (IllegalArgumentException exception) {
                Log.d(TAG, Log.getStackTraceString(exception));
            }
        }
    }

    private void updateCursorSize() {
        if (cursorDrawable != null) {
            // Relies on bounds having been set by onLayout just before this call.
            int viewHeight = (int) bounds.height();
            int drawableHeight = cursorDrawable.getIntrinsicHeight();
            int drawableWidth = cursorDrawable.getIntrinsicWidth();

            cursorWidth = drawableWidth;
            cursorHeight = drawableHeight;

            // Only scales down, keeping the aspect ratio: a 60x60 drawable in a 40 px tall view
            // gives factor 0.667 and a 40x40 cursor.
            if (viewHeight < drawableHeight) {
                float factor = (float)viewHeight / (float)drawableHeight;
                cursorHeight = viewHeight;
                cursorWidth = (int)((float)drawableWidth * factor);
            }

            cursorDrawable.setBounds(0, 0, cursorWidth, cursorHeight);
        }
    }

    /**
     * Updates the coordinates for the cursor
     *
     * @return true if the coordinates are updated, false otherwise.
     */
    private boolean updateCursorRect(Rect rect, int touchPointX, int touchPointY) {
        int left;
        int right;
        int top;
        int bottom;


        // A right shift halves the size and rounds odd sizes down; a 41 px cursor gives a half of
        // 20.
        int cursorHalfX = cursorWidth >> 1;
        int cursorHalfY = cursorHeight >> 1;

        boolean updated;


        float minX = bounds.left;
        float minY = bounds.top;
        float maxX = bounds.right;
        float maxY = bounds.bottom;

        // X Coordinates
        left = (int) Math.max(minX, Math.min(touchPointX - cursorHalfX,
                maxX - cursorWidth));
        // left is clamped to [bounds.left, bounds.right - cursorWidth]; in a 300 px view with a 40
        // px cursor, a touch at x 290 gives min(270, 260) = 260, so the rect spans 260 to 300.
        right = left + cursorWidth;

        // Y Coordinates
        top = (int) Math.max(minY, Math.min(touchPointY - cursorHalfY,
                maxY - cursorHeight));
        bottom = top + cursorHeight;

        // Inside the wheel the rect is centered on the touch point; only right and bottom are
        // compared, since the cursor size is fixed and a move shifts them too, and an unchanged
        // pair means the caller neither redraws nor notifies.
        if (isInsideWheel(touchPointX, touchPointY)) {
            updated = (right != rect.right || bottom != rect.bottom);
            if (updated) {
                setRectBounds(rect, left, top, right, bottom);
            }
        } else
        {
            // Outside the wheel the point is projected onto the inner edge in bitmap x; the rect's
            // x range then sits about half a cursor width further right, moving its center back
            // into view coordinates. With view 300, cursor 40 and border 2, a touch at (300,150)
            // gives point (256,150) and a rect of 260..296 by 130..170.
            float[] point = calculateCursorRectPosition(touchPointX, touchPointY);
            left = (int)((int)point[0] + borderStrokeWidth * 2);
            right = (int) (point[0] + cursorWidth);
            // The vertical extent uses cursorWidth as well, so the rect is square here whatever
            // cursorHeight is.
            top = (int)(point[1] - cursorWidth/2);
            bottom = (int)(point[1] + cursorWidth/2);

            updated = (right != rect.right || bottom != rect.bottom);
            if (updated)
                setRectBounds(rect, left, top, right, bottom);
        }

        return updated;
    }

    private void setRectBounds(Rect rect, int left, int top, int right, int bottom) {
        // Mutates the caller's Rect in place; because ColorCursor holds that same object, drawing
        // and mapping see the change without reassignment.
        rect.left = left;
        rect.top = top;
        rect.right = right;
        rect.bottom = bottom;
    }

    /**
     * Announces the last touch point through the touch helper and reposts itself every 500 ms
     * until removeCallbacks runs on ACTION_UP, on ACTION_CANCEL or on a throttled restart during
     * ACTION_MOVE.
     */
    private Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (touchHelper != null) {
                touchHelper.announceTouchItem(touchX, touchY);
            }
            ColorSpectrumPickerView.this.postDelayed(this, 500);
        }
    };


    private float calculateColorWheelAngle(float hue) {

        // Converts a hue fraction into a wheel angle fraction, the inverse of calculateHueValue:
        // find segment i whose hue range holds the hue, then angle = (i + position within the
        // segment) / n. With 12 segments 30 degrees apart, hue 45 degrees falls in segment 1 at
        // 0.5, giving 1.5 / 12 = 0.125 (45 degrees).
        List<ColorSegment> list = new ArrayList<>(colorSegments.values());
        // Fewer than two segments, or a hue whose whole degree equals that of the first segment,
        // yields angle 0.
        if(!list.isEmpty() && list.size() > 1 && Math.floor(hue * 360) != Math.floor(list.get(0).getHue() * 360)) {
            final float minDegree = 360F / list.size();
            final float colorWheelMinX = minDegree / 360;
            float colorWheelAngle = 0f;

            boolean isHueStartingWithZero = list.get(0).getHue() == 0;
            for (int i = 0; i < list.size(); i++) {

                ColorSegment start = list.get(i);

                int nextPos = ((i + 1) >= list.size()) ? 0 : (i + 1);
                ColorSegment end = list.get(nextPos);

                // The last segment wraps around to the first one and is taken as a fallback when
                // no earlier segment matched.
                boolean isTranslatePositionForHueZero = (i == list.size() - 1);

                Log.d(TAG, "calculateColorWheelAngle start = " + start.toString() + " end = " + end.toString());
                if ((hue >= start.getHue() && hue <= end.getHue()) || isTranslatePositionForHueZero) {
                    float touchXPosValue = hue;
                    float diff = end.getHue() - start.getHue();

                    // A hue below the segment start is shifted by one full turn so that the
                    // wrapped segment gives a positive offset.
                    if (start.getHue() >= hue) {
                        touchXPosValue++;
                    }

                    // With the first hue at 0 the wrapped end hue is 0, so the span becomes 1 -
                    // start; for a start at 330 degrees and hue 345 that is (345-330)/30 = 0.5,
                    // giving 11.5 / 12 = 345 degrees.
                    if (isHueStartingWithZero && isTranslatePositionForHueZero) {
                        diff = 1 - start.getHue();
                    }

                    colorWheelAngle = ((touchXPosValue - start.getHue()) / diff + (float)i) * colorWheelMinX;
                    Log.d(TAG, "calculateColorWheelAngle = " + colorWheelAngle * 360);

                    break;
                }
            }
            return colorWheelAngle;
        }

        return 0f;
    }

    private float[] getHsvFromColor(int color) {
        // Goes from ARGB to HSV through XYZ; generateColorSegmentMap reads only element 0.
        int[] rgb = ColorConvertUtils.toRgb(color);
        double[] xyz = ColorUtils.rgbToXyz(rgb);
        return ColorUtils.xyzToHsv(xyz);
    }


    private ColorCursor getSelectedCursor() {
        return selectedCursor;
    }

    //returns the hue for the given color wheel angle
    private float calculateHueValue(float colorWheelAngle) {
        // Converts a wheel angle fraction into a hue: the segment whose wheel angle range holds
        // the angle is picked, and hue = start hue + (angle * n - i) * span. With 12 segments 30
        // degrees apart, angle 0.125 matches segment 1, giving 30 + 0.5 * 30 = 45 degrees.
        List<ColorSegment> list = new ArrayList<>(colorSegments.values());

        if(!list.isEmpty() && list.size() > 1) {
            float hue = 0f;

            final float minDegree = 360F / list.size();
            final float colorWheelMinX = minDegree / 360;
            Log.d(TAG, "calculateHueValue colorWheelAngle = " + colorWheelAngle * 360);

            boolean isHueStartingWithZero = list.get(0).getHue() == 0;
            for (int i = 0; i < list.size(); i++) {

                ColorSegment start = list.get(i);

                int nextPos = ((i + 1) >= list.size()) ? 0 : (i + 1);
                ColorSegment end = list.get(nextPos);

                boolean isTranslatePositionForHueZero = (i == list.size() -1);

                Log.d(TAG, "calculateHueValue i = " + i + " start = " + start.toString() + " end = " + end.toString() + " colorWheelAngle = " + colorWheelAngle * 360);
                // The last segment's end angle is that of the first segment (0), so its range test
                // fails and the fallback flag alone selects it.
                if ((colorWheelAngle >= start.getColorWheelAngle() && colorWheelAngle <= end.getColorWheelAngle()) || isTranslatePositionForHueZero) {
                    float diff = end.getHue() - start.getHue();
                    if (isHueStartingWithZero && isTranslatePositionForHueZero) {
                        diff = 1 - start.getHue();
                    }
                    hue = start.getHue() + (((colorWheelAngle / colorWheelMinX) - i) * diff);
                    Log.d(TAG, "calculateHueValue = " + hue * 360);
                    break;
                }
            }

            return hue;
        }

        // With fewer than two segments the angle is returned unchanged as the hue.
        return colorWheelAngle;
    }

    /**
     * Maps the draggable Cursor coordinate to an HSV value from 0.0 to 1.0
     */
    private float[] calculateMappedValue(Rect cursorCoordinates) {
        float cursorCenterX = cursorCoordinates.exactCenterX();
        float cursorCenterY = cursorCoordinates.exactCenterY();

        // The center is taken from integer halves of the view size, in view coordinates, as in
        // calculateDistanceFromCenter.
        double x1 = getWidth() >> 1;
        double y1 = getHeight() >> 1;
        double x2 = cursorCenterX;
        double y2 = cursorCenterY;
        double distanceFromCenter = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        // atan2 with y pointing down gives 0 at the right, 90 below and -90 above; adding
        // angleOffset maps above to 0, right to 0.25, below to 0.5 and left to 0.75 of a turn.
        Double rawAngle = Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
        // Used only in the log output below.
        Double hue = (rawAngle < 0) ? (rawAngle + 360) : rawAngle;
        Double mappedAngle = (rawAngle + angleOffset < 0) ? (rawAngle + angleOffset + 360) : (rawAngle + angleOffset);
        hsvResult[0] = mappedAngle.floatValue() / 360;
        // Saturation is the distance over the inner radius, clamped to [0,1]; 49 px from the
        // center with inner radius 98 gives 0.5.
        hsvResult[1] = Math.max(0, Math.min(1, (float) (distanceFromCenter / (colorWheelRadius - borderStrokeWidth))));
        hsvResult[2] = 1F;
        Log.d(TAG, "calculateMappedValue: angleNoOffset = " + hue);
        Log.d(TAG, "calculateMappedValue: normalizedAngle = " + mappedAngle);
        Log.d(TAG, "calculateMappedValue: rawAngle = " + rawAngle);
        Log.d(TAG, "calculateMappedValue: halfWidth = " + x1);
        Log.d(TAG, "calculateMappedValue: halfHeight = " + y1);
        Log.d(TAG, "calculateMappedValue: distance = " + distanceFromCenter);
        Log.d(TAG, "calculateMappedValue: colorWheelRadius = " + colorWheelRadius);
        Log.d(TAG, "calculateMappedValue: exactCenterX = " + cursorCenterX);
        Log.d(TAG, "calculateMappedValue: exactCenterY = " + cursorCenterY);
        Log.d(TAG, "calculateMappedValue: saturation = " + hsvResult[1]);
        Log.d(TAG, "calculateMappedValue: tx = " + (x2 - x1));
        Log.d(TAG, "calculateMappedValue: ty = " + (y2 - y1));

        // Always the same shared array, which each call overwrites.
        return hsvResult;
    }

    private int calculatePixelColor(Rect rect) {
        float cursorCenterX = rect.exactCenterX();
        float cursorCenterY = rect.exactCenterY();

        // Shifts the rect center from view to bitmap coordinates by removing the cursorWidth / 2
        // draw offset and the border; the edge rect centered at x 278 reads bitmap x 256, on the
        // inner edge of a 260 px bitmap.
        int x2 = Math.round(Math.abs(cursorCenterX - (float) cursorWidth /2 - borderStrokeWidth));
        int y2 = Math.round(cursorCenterY );
        // Bitmap.getPixel throws IllegalArgumentException for coordinates outside the bitmap,
        // which setCircularDrawableColor catches; the bitmap must already exist from onLayout.
        int pixelColor = colorWheelBitmap.getPixel(x2, y2);

        int[] rgb = ColorConvertUtils.toRgb(pixelColor);
        double[] xyz = ColorUtils.rgbToScaledXyz(rgb);
        // The HSB values feed only the log line; the raw pixel color is what is returned.
        int[] hsb = ColorUtils.xyzToHsb(xyz);

        Log.d(TAG, "calculatePixelColor - x2 = " + x2 + " y2 = " + y2 + " pixelColor Hue = " + hsb[0]);

        return pixelColor;
    }

    /**
     * Creates the color wheel drawable.
     */
    private Bitmap createColorWheelBitmap(int width, int height, int[] colors, float[] colorsPositions) {
        Bitmap colorWheelBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float halfWidth = width / 2F;
        float halfHeight = height / 2F;

        // SweepGradient starts at three o'clock; rotating the local matrix by -90 degrees about
        // the center moves the first color to twelve o'clock, the zero point used by
        // calculateMappedValue.
        SweepGradient sweepGradient = new SweepGradient(halfWidth, halfHeight, colors, colorsPositions);
        Matrix matrix = new Matrix();
        matrix.postRotate(-90, halfWidth, halfHeight);
        sweepGradient.setLocalMatrix(matrix);

        // Fades from opaque white at the center to transparent white at the radius; drawn over the
        // sweep with SRC_OVER, it makes colors grow more saturated with distance, matching
        // saturation = distance / inner radius.
        RadialGradient radialGradient = new RadialGradient(halfWidth, halfHeight, colorWheelRadius,
                Color.WHITE, Color.WHITE & 0x00FFFFFF, Shader.TileMode.CLAMP);

        ComposeShader composeShader =
                new ComposeShader(sweepGradient, radialGradient, PorterDuff.Mode.SRC_OVER);

        fillPaint.setShader(composeShader);

        // wheelCanvas is reused and retargeted to each new bitmap; colorWheelRadius must already
        // hold the new value, which onLayout sets before calling this.
        wheelCanvas.setBitmap(colorWheelBitmap);
        wheelCanvas.drawCircle(halfWidth, halfHeight, colorWheelRadius, fillPaint);

        //now draw the border of the wheel
        drawColorWheelBorder(wheelCanvas, width, height);

        return colorWheelBitmap;
    }

    private void drawColorWheelBorder(Canvas wheelCanvas, int width, int height) {

        float halfWidth = width / 2F;
        float halfHeight = height / 2F;

        // The stroke is centered on the wheel radius and drawn into the cached bitmap, so it costs
        // nothing per frame.
        wheelCanvas.drawCircle(halfWidth, halfHeight, colorWheelRadius, borderPaint);
    }

    /**
     * The single cursorDrawable is shared by every cursor, so its bounds and fill color are reset
     * for each one just before drawing.
     */
    private void drawCursor(Rect rect, Canvas canvas) {
        int halfHeight = cursorHeight >> 1;
        int halfWidth = cursorWidth >> 1;
        int x = 0;
        int y = 0;

        float centerX = rect.exactCenterX();
        float centerY = rect.exactCenterY();

        // The drawable is recentered on the rect center at the cursor's own size, which can differ
        // from the rect's size on the edge branch.
        int left = (int)(centerX - halfWidth);
        int right = (int)(centerX + halfWidth);
        int top = (int)(centerY - halfHeight);
        int bottom = (int)(centerY + halfHeight);

        // Ensures that the cursor is always within the bounds of the bitmap.
        if (left < 0) {
            right = cursorWidth;
            x = 1;
        } else if (right > bounds.right) {
            right = (int) bounds.right;
            x = right - cursorWidth;
        } else {
            x = left;
        }

        if (top < 0) {
            bottom = cursorHeight;
            y = 1;
        } else if (bottom > bounds.bottom) {
            bottom = (int) bounds.bottom;
            y = bottom - cursorHeight;
        } else {
            y = top;
        }

        setCircularDrawableColor(rect);
        cursorDrawable.setBounds(x, y, right, bottom);
        cursorDrawable.draw(canvas);
    }

    private void drawCursors(List<ColorCursor> cursors, Canvas canvas) {
        if(cursors != null) {
            for (ColorCursor cursor : cursors) {
                // A cursor whose rect equals the selected one, the selected cursor included, is
                // skipped here and drawn once last, so the selected cursor is painted on top.
                if(!cursor.getCoordinates().equals(selectedCursor.getCoordinates()))
                    drawCursor(cursor.getCoordinates(), canvas);
                // Every cursor, drawn or skipped, is registered as an accessibility virtual view
                // with its index and the color under it.
                touchHelper.addVirtualView(cursor.getCoordinates(), cursor.getIndex(), calculatePixelColor(cursor.getCoordinates()));
            }

            drawCursor(selectedCursor.getCoordinates(), canvas);
        }
    }

    private void drawColorWheel(Canvas canvas) {
        // The bitmap is cursorWidth narrower than the view; offsetting it by half that width
        // centers it and leaves room for cursors at either edge.
        float colorWheelCanvasX = cursorWidth / 2F;
        float colorWheelCanvasY = 0;
        canvas.drawBitmap(colorWheelBitmap, colorWheelCanvasX, colorWheelCanvasY, null);
    }

    private int[] getDefaultColors() {
        return generateDefaultColors();
    }

    private TreeMap generateColorSegmentMap(int[] colors) {
        // Each color gets wheel angle i / n in input order, while the TreeMap reorders entries by
        // hue; with the 12 default colors the angles run 0, 1/12, ..., 11/12.
        TreeMap map = new TreeMap<Float, ColorSegment>();

        final float minDegree = 360F / colors.length;
        final float colorWheelMinX = minDegree / 360;
        float colorWheelAngle = 0;

        for(int i : colors) {
            float hue = getHsvFromColor(i)[0];

            ColorSegment colorSegment = new ColorSegment(hue, colorWheelAngle);
            map.put(hue, colorSegment);
            Log.d(TAG, "generateColorSegmentMap colorSegment = hue - " + hue +
                    " at angle = " + colorWheelAngle  + " " + colorSegment.toString());

            colorWheelAngle += colorWheelMinX;
        }

        return map;
    }

    private int[] generateDefaultColors() {
        // Twelve fully saturated colors at 30 degree steps from 0 to 330; a 13th copy of the first
        // closes the sweep gradient so 360 degrees blends back into red.
        int[] colours = new int[12];
        float increment = 30f;
        float hue = 0.0F;
        float[] HSVValue = new float[3];
        HSVValue[1] = 1.0F;//Saturation
        HSVValue[2] = 1.0F;//Value

        for (int i = 0; i < colours.length; i++) {
            HSVValue[0] = hue % 360;
            colours[i] = Color.HSVToColor(HSVValue);
            hue += increment;
        }
        int[] returnColours = new int[13];
        System.arraycopy(colours, 0, returnColours, 0, 12);
        returnColours[12] = returnColours[0];

        return returnColours;
    }

    private float[] generateColorPositions(int length) {
        int count = length - 1;
        // For length 13 the step is 1/12, giving 0, 0.083, ...; the last stop is forced to exactly
        // 1 so float drift cannot leave it short.
        float pos = 1F / count;
        float[] colorPositions = new float[length];
        float currentPos = 0F;
        for (int i = 0; i < count; i++) {
            colorPositions[i] = currentPos;
            currentPos += pos;
        }
        colorPositions[count] = 1F;

        return colorPositions;
    }

    private void setCircularDrawableColor(Rect rect) {
        if (rect == null) {
            return;
        }

        // Expects a LayerDrawable whose fillShape layer is a GradientDrawable; any other shape
        // raises a ClassCastException, which is logged, and the cursor keeps its current fill.
        LayerDrawable layerDrawable = (LayerDrawable) cursorDrawable;

        try {
            GradientDrawable gradientDrawable = (GradientDrawable) layerDrawable.findDrawableByLayerId(ViewIds.fillShape);
            // mutate keeps the color change from spreading to other drawables loaded from the same
            // resource.
            gradientDrawable.mutate();
            int pixelColor = calculatePixelColor(rect);
            GradientDrawable currentDrawable = (GradientDrawable) gradientDrawable.getCurrent();
            currentDrawable.mutate();
            currentDrawable.setColor(pixelColor);
        } catch (ClassCastException|IllegalArgumentException caste) {
            Log.d(TAG, "setCircularDrawableColor: throws exception.");
        }

    }

    private void setSelectedCursor(ColorCursor selectedCursor) {
        this.selectedCursor = selectedCursor;
    }


    private float[] calculateCursorPosition(float[] hsv) {

        float[] point;

        // Returns null before layout, while the radius is still 0; callers then leave the cursor
        // where it is.
        if (colorWheelRadius <= 0)
            return null;

        float radius = colorWheelRadius - borderStrokeWidth;
        float x_center = getWidth() >> 1;
        float y_center = getHeight() >> 1;

        // The radial distance: saturation times the inner radius, capped at that radius.
        double radialDistance = hsv[1] * radius;
        // Treats hsv[0] as a wheel angle fraction θ: sin(180° - θ) equals sin θ and cos(180° - θ)
        // equals -cos θ, so θ 0 is straight up and 0.25 is to the right. With center 150, inner
        // radius 126, θ 0.25 and saturation 0.5 the point is (213,150).
        double cursorX = x_center + (Math.min((float) radialDistance, radius)) *
                Math.sin(Math.toRadians(180 - hsv[0] * 360));
        double cursorY = y_center + (Math.min((float) radialDistance, radius)) *
                Math.cos(Math.toRadians(180 - hsv[0] * 360));

        point = new float[2];
        point[0] = (float)cursorX;
        point[1] = (float)cursorY;

        return point;
    }

    /**
     * Projects a touch point outside the wheel onto the edge of the wheel.
     */
    private float[] calculateCursorRectPosition(float touchX, float touchY) {

        float[] point;
        // Only called for touches outside the wheel, so the distance is positive. x starts from
        // the bitmap's center (bitmap x) while y stays in view coordinates.
        float radius = colorWheelRadius - borderStrokeWidth;
        float x_0 = colorWheelBitmap.getWidth() / 2F;
        double x1 = getWidth() >> 1;
        double y1 = (getHeight() >> 1);
        double x2 = touchX;
        double y2 = touchY;
        double distanceFromCenter = Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
        double diff_x = Math.abs(x2 - x1);
        double diff_y = Math.abs(y2 - y1);

        double radian_angle = Math.atan2(y2 - y1, x2 - x1);
        double angle = Math.toDegrees(radian_angle);

        //add 90 deg offset
        double new_angle = angle + 90;
        if(new_angle < 0)
            new_angle = new_angle + 360;

        point = new float[2];
        point[1] = (float) y1;
        point[0] = x_0;

        double phi_angle;

        //quadrant 1
        if (new_angle >= 0 && new_angle <= 90) {
            // Scales the touch offset by radius / distance to land on the inner circle; a touch at
            // (300,150) in a 300 px view gives x 130 + 150 * 126 / 150 = 256 and y 150.
            phi_angle = diff_x * radius / distanceFromCenter;
            point[0] = (float)(point[0] + phi_angle);

            y2 = radius * diff_y / distanceFromCenter;
            // In the upper quadrants the y offset is subtracted from the center; the abs leaves
            // that unchanged because the offset never exceeds the radius, which is below the
            // center y.
            point[1] = (float)(Math.abs(y2 - y1));
        }

        //quadrant 2
        if (new_angle > 90 && new_angle <= 180) {
            phi_angle = diff_x * radius / distanceFromCenter;
            point[0] = (float)(point[0] + phi_angle);

            y2 = radius * diff_y / distanceFromCenter;
            point[1] = (float)(y1 + y2);
        }

        //quadrant 3
        if (new_angle > 180 && new_angle <= 270) {
            phi_angle = diff_x * radius / distanceFromCenter;
            point[0] = (float)Math.abs(point[0] - phi_angle);

            y2 = radius * diff_y / distanceFromCenter;
            point[1] = (float)(y1 + y2);
        }

        //quadrant 4
        if (new_angle > 270 && new_angle <= 360) {
            phi_angle = diff_x * radius / distanceFromCenter;
            point[0] = (float)Math.abs(point[0] - phi_angle);

            y2 = radius * diff_y / distanceFromCenter;
            point[1] = (float)(Math.abs(y2 - y1));
        }

        return point;
    }

    /**
     * Distance from the view center in view pixels, using the same integer halves as the mapping
     * code.
     */
    private double calculateDistanceFromCenter(float touchX, float touchY) {
        double x1 = getWidth() >> 1;
        double y1 = getHeight() >> 1;
        double x2 = touchX;
        double y2 = touchY;
        return (Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)));
    }

    private ColorCursor findCursorAtTouch(MotionEvent event) {
        // Searches from the last cursor back, so a later cursor wins where rects overlap; null
        // tells onTouchEvent to decline the event.
        for (int i = cursors.size() - 1; i >= 0; i--) {
            ColorCursor cursor = cursors.get(i);
            if (containsPoint(event.getX(), event.getY(), cursor.getCoordinates())) {
                return cursor;
            }
        }

        return null;
    }

    /**
     * Initializes the view and read attributes set in XML.
     */
    private void init(AttributeSet attributeSet) {
        // readAttributes must run first: it supplies cursorDrawable and the border values read
        // below. Activation enables both touch handling and cursor drawing.
        readAttributes(attributeSet);
        setActivated(true);

        cursorDrawable.mutate();

        wheelCanvas = new Canvas();

        colors = getDefaultColors();
        // The closing duplicate is dropped; its hue equals the first color's and would otherwise
        // replace that entry with a later wheel angle.
        colorSegments = generateColorSegmentMap(Arrays.copyOf(colors, colors.length - 1));
        colorPositions = generateColorPositions(colors.length);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setDither(true);

        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setDither(true);
        borderPaint.setStrokeWidth(borderStrokeWidth);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(borderStrokeColor);

        // Draws the view through a software layer with fillPaint as the layer paint, or with no
        // paint in edit mode.
        setLayerType(View.LAYER_TYPE_SOFTWARE, (isInEditMode()) ? null : fillPaint);

        // Runs before any layout, while bounds is empty and cursorWidth is 0, so the default
        // cursor's rect is all zeros; anyCursorRectEmpty then keeps cursors hidden until a setter
        // places one after layout.
        addDefaultCursor();
    }

    private void readAttributes(AttributeSet attributeSet) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, StyleableRes.ColorSpectrumPickerView);
        try {
            if(attributeSet != null) {
                // With XML attributes, each missing value falls back to a 1 dp border, the
                // resource border color, follow-touch mode and the packaged cursor drawable; the
                // same defaults apply when attrs is null.
                borderStrokeWidth = typedArray.getDimensionPixelSize(StyleableRes.ColorSpectrumPickerView_csp_border_stroke_width, ScreenUtils.dpIntToPxSystem(1));
                borderStrokeColor = typedArray.getColor(StyleableRes.ColorSpectrumPickerView_csp_border_stroke_color, ContextCompat.getColor(this.getContext(), ColorRes2.light_picker_circle_border));
                cursorFollowsTouch = typedArray.getBoolean(StyleableRes.ColorSpectrumPickerView_csp_cursor_follows_touch, true);
                cursorDrawable = typedArray.getDrawable(StyleableRes.ColorSpectrumPickerView_csp_cursor_drawable);
                if(cursorDrawable == null) {
                    cursorDrawable = ContextCompat.getDrawable(this.getContext(), DrawableIds.circular_picker_cursor);
                }
            } else {
                borderStrokeWidth = ScreenUtils.dpIntToPxSystem(1);
                borderStrokeColor = getResources().getColor(ColorRes2.light_picker_circle_border);
                cursorFollowsTouch = true;
                cursorDrawable = ContextCompat.getDrawable(this.getContext(), DrawableIds.circular_picker_cursor);
            }
        } catch (Exception ex) {
            Log.e(TAG, Log.getStackTraceString(ex));
        } finally {
            typedArray.recycle();
        }
    }

    public void hideSelectedCursor() {

        // Does nothing while TalkBack is on, leaving the cursor and its virtual views in place.
        if (selectedCursor == null || AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            return;
        }

        // Zeroing the rect makes anyCursorRectEmpty true, so the next draw hides every cursor, not
        // just this one; no invalidate is issued here.
        setRectBounds(selectedCursor.getCoordinates(), 0,0,0,0);
        if(touchHelper != null)
            touchHelper.clearVirtualViews();
    }

    public void addDefaultCursor() {

        final float HSV_UNIT = 1;
        float max = HSV_UNIT;
        float hue = 0;
        float saturation = 0.5F;
        float value = HSV_UNIT;
        // Hue 0 over max 1 puts the cursor at the top of the wheel, and saturation 0.5 puts it
        // halfway between the center and the inner edge.
        float hsv[] = {hue / max, saturation, value};

        addCursor(hsv);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // With TalkBack on, hover events go to the touch helper first so the virtual cursor views
        // can be explored, and fall back to the default handling when it is absent or declines
        // them.
        if(AccessibilityUtilsKt.isTalkBackEnabled(getContext())){
            return touchHelper != null && touchHelper.dispatchHoverEvent(event) ||super.dispatchHoverEvent(event);
        } else {
            return super.dispatchHoverEvent(event);
        }
    }

    public void addCursor(float[] hsv) {
        int halfWidth = cursorWidth / 2;
        int x = (int) bounds.centerX();
        int y = (int) bounds.centerY();

        // Starts as a cursorWidth square centered in the view, then is moved to the HSV position
        // when layout has run.
        Rect coordinate = new Rect(x - halfWidth,
                y - halfWidth,
                x + halfWidth,
                y + halfWidth);

        float[] point = calculateCursorPosition(hsv);
        // A null point means layout has not run yet (radius still zero); the
        // cursor then keeps its centered placeholder rect.
        if(point != null)
            updateCursorRect(coordinate, Math.round(point[0]), Math.round(point[1]));

        // The index is the list size before adding, giving indices 0..n-1 in insertion order; the
        // new cursor also becomes the selected one.
        ColorCursor cursor = new ColorCursor(cursors.size(), coordinate);
        setSelectedCursor(cursor);
        cursors.add(cursor);
    }

    public int getNumCursors() {
        return cursors.size();
    }

    public float[] getSelectedValue() {
        // Element 0 here is the raw wheel angle fraction, not passed through calculateHueValue as
        // for the listener, and the array is the shared buffer.
        return calculateMappedValue(selectedCursor.getCoordinates());
    }

    public List<float[]> getSelectedValues() {
        List<float[]> values = new ArrayList<>();
        for (ColorCursor cursor : cursors){
            float[] value = calculateMappedValue(cursor.getCoordinates());
            // Each value is cloned because calculateMappedValue reuses one buffer; without the
            // clone every list entry would be the same array holding the last cursor's values.
            values.add(value.clone());
        }
        return values;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Also invalidates the helper's virtual view tree so accessibility sees the new cursor
        // positions.
        if (touchHelper != null)
            touchHelper.invalidateRoot();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The wheel is always drawn; colorWheelBitmap must already exist from onLayout.
        drawColorWheel(canvas);

        // Cursors are drawn only when the view is activated and no cursor rect is empty; otherwise
        // the virtual views are cleared.
        if (anyCursorRectEmpty(cursors) || !isActivated())
            touchHelper.clearVirtualViews();
        else {
            drawCursors(cursors, canvas);
            touchHelper.sortVirtualViews();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // bounds is in local coordinates, with its origin at the view's top left.
        bounds.set(0, 0, right - left, bottom - top);
        // The cursor size must be known first, because the wheel width leaves out one cursor
        // width.
        updateCursorSize();
        int width = (right - left) - cursorWidth;
        int height = bottom - top;
        // A 300 px square view with a 40 px cursor and a 2 px border gives a 260 px wide bitmap
        // and a radius of 128.
        colorWheelRadius = width / 2F - borderStrokeWidth;
        // The bitmap is rebuilt only when the layout reports a change, so repeated layouts at the
        // same size reuse the cache.
        if (changed) {
            colorWheelBitmap =
                    createColorWheelBitmap(width, height, colors, colorPositions);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the smaller spec size regardless of mode, so a 320x480 offer becomes 320x320 and
        // the wheel stays circular.
        int minimumLength = Math.min(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        setMeasuredDimension(minimumLength, minimumLength);

        if (touchHelper == null) {
            touchHelper = new ColorPickerTouchHelper(this);
            touchHelper.setColorPalette(isColorPalette);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        ColorCursor selected = null;

        if (isActivated()) {
            int action =  MotionEventCompat.getActionMasked(event);

            // MOVE without follow-touch, UP and CANCEL keep the cursor already selected; any other
            // action either always takes cursor 0 (follow-touch) or hit-tests and returns false
            // when nothing is under the finger.
            if ((!cursorFollowsTouch && action == MotionEvent.ACTION_MOVE)
                    || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                selected = getSelectedCursor();
            } else if (cursorFollowsTouch) {
                selected = cursors.get(0);
                setSelectedCursor(selected);
            } else {
                selected = findCursorAtTouch(event);
                if (selected != null) {
                    setSelectedCursor(selected);
                } else {
                    return false;
                }
            }

            final float touchX = event.getX();
            final float touchY = event.getY();
            // CANCEL releases the parent and stops announcements; it then passes through the
            // positioning below, and since no case matches it, it ends in super.
            if (action == MotionEvent.ACTION_CANCEL) {
                getParent().requestDisallowInterceptTouchEvent(false);
                if (getHandler() != null) {
                    getHandler().removeCallbacks(updateRunnable);
                }
            }
            // Touches within one cursor width of the wheel edge move the cursor and are stored for
            // announcements; touches farther out leave every cursor where it is.
            if (isInsideOuterRing(touchX, touchY)) {
                this.touchX = (int) touchX;
                this.touchY = (int) touchY;
                final boolean updated = updateCursorRect(selected.getCoordinates(), this.touchX, this.touchY);
                if (updated) {
                    invalidate();
                }
                // The unmasked action is switched on, so only the primary DOWN, MOVE and UP values
                // match; other actions fall through to super.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if (touchHelper != null) {
                            touchHelper.enableAnnounce();
                        }
                        // Stops a scrolling parent from taking over the drag; returning true keeps
                        // the rest of the gesture coming to this view.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (updated) {
                            if (touchHelper != null) {
                                touchHelper.announceTouchItem(this.touchX, this.touchY);
                            }
                            notifySelectionChanged(selected, false);
                        }
                        return true;

                    case MotionEvent.ACTION_MOVE:
                        getParent().requestDisallowInterceptTouchEvent(true);
                        if (updated) {
                            final long now = System.currentTimeMillis();
                            // The announcement runnable is restarted at most once per 500 ms, and
                            // lastUpdateTime starting at 0 lets the first move restart it; the
                            // listener is still told about every move that changed the rect.
                            if (now - lastUpdateTime >= 500L) {
                                lastUpdateTime = now;
                                if (getHandler() != null) {
                                    getHandler().removeCallbacks(updateRunnable);
                                    getHandler().post(updateRunnable);
                                }
                            }
                            notifySelectionChanged(selected, false);
                        }
                        return true;

                    case MotionEvent.ACTION_UP:
                        getParent().requestDisallowInterceptTouchEvent(false);
                        // The final notification is sent even when this last event did not move
                        // the cursor.
                        notifySelectionChanged(selected, true);
                        if (getHandler() != null) {
                            getHandler().removeCallbacks(updateRunnable);
                        }
                        if (touchHelper != null) {
                            touchHelper.announceFocusedItem(this.touchX, this.touchY);
                        }
                        return true;
                    default:
                        break;
                }
            } else {
                // Outside the ring only UP is consumed: it reports the cursor's current position
                // as final, and the event coordinates are not stored.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    notifySelectionChanged(selected, true);
                    if (getHandler() != null) {
                        getHandler().removeCallbacks(updateRunnable);
                    }
                    if (touchHelper != null) {
                        touchHelper.announceFocusedItem(touchX, touchY);
                    }
                    return true;
                }
            }

        }
        // Reached when the view is not activated, or when no branch above consumed the event.
        return super.onTouchEvent(event);
    }

    /**
     * Sets the list of HSB colours where a cursor is created for each HSB instance
     *
     * @param colours The list of HSB colours to create cursor for
     */
    public void setCursors(List<HSB> colours) {
        // An empty list leaves the existing cursors; a non-empty one replaces them all, and the
        // last one added becomes the selected cursor.
        if (!colours.isEmpty()) {
            cursors.clear();
            if (touchHelper != null) {
                touchHelper.clearVirtualViews();
            }
        }
        for (HSB hsb : colours) {
            // HSB hue 0-360 and saturation 0-100 are scaled to fractions; the hue is used directly
            // as the wheel angle, without the calculateColorWheelAngle step that setSelectedColor
            // applies.
            float hue = hsb.getHue().floatValue() / 360.0F;
            float saturation = hsb.getSaturation().floatValue() / 100F;
            float[] hsbResult = {hue, saturation, 1F};
            addCursor(hsbResult);
        }
    }

    public void setIsColorPalette(boolean isColorPalette) {
        this.isColorPalette = isColorPalette;
        // When no helper exists yet, onMeasure applies the stored value on creation.
        if (touchHelper != null)
            touchHelper.setColorPalette(isColorPalette);
    }

    /**
     * Set the color that will be selected in circle picker
     *
     * @param hue Hue value of Color 0-360
     * @param saturation Saturation value of Color 0-100
     */
    public void setSelectedColor(Integer hue, Integer saturation) {
        // Hue 180 and saturation 40 become 0.5 and 0.4; the hue is then converted to a wheel angle
        // before the cursor is placed.
        float hsv[] = {hue/360F, saturation/100F, 1F};

        hsv[0] = calculateColorWheelAngle(hsv[0]);
        setSelectedCursor(hsv);
    }

    public void setSpectrumSelectionListener(SpectrumSelectionListener spectrumSelectionListener) {
        this.spectrumSelectionListener = spectrumSelectionListener;
    }

    public void setSelectedCursor(float[] hsvResult) {
        // Moves the currently selected cursor; hsvResult[0] is read as a wheel angle fraction.
        setSelectedCursor(getSelectedCursor() != null ? getSelectedCursor().getIndex() : 0, hsvResult);
    }

    public void setSelectedCursor(int index, float[] hsvResult) {
        // Ignored before layout, when no point can be computed; an out-of-range index is printed
        // and leaves every cursor unchanged.
        float[] point = calculateCursorPosition(hsvResult);
        if(point != null) {
            Rect coordinates = null;
            try {
                ColorCursor cursor = cursors.get(index);
                if (cursor != null)
                    coordinates = cursor.getCoordinates();
            } catch (IndexOutOfBoundsException ex) {
                ex.printStackTrace();
            }

            if(coordinates != null) {
                // Moves the cursor's rect in place without changing which cursor is selected or
                // notifying the listener; the view is invalidated even when the rect did not move.
                updateCursorRect(coordinates, Math.round(point[0]), Math.round(point[1]));
                invalidate();
            }
        }
    }
}
