/*
 * Draws a circular white-light picker: a vertical color gradient inside a circle, evenly spaced
 * horizontal marker lines, a cursor thumb that slides up and down, and a kelvin label beside it.
 * applyPalette supplies the gradient colors and kelvin range; onLayout then sizes the cursor and
 * markers, builds a kelvin-to-pixel map and its inverse, and renders the gradient into a cached
 * bitmap. Touches move the thumb, the thumb's center y is turned back into kelvin through the
 * inverse map, and the listener is told. setSelectedRect goes the other way and places the thumb
 * from a kelvin value, while accessibility steps shift the value by a set amount and commit it at
 * once.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker.circle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.content.ContextCompat;

import app.accessibility.AccessibilitySettings;
import app.accessibility.AccessibilityViewHelper;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

import kotlin.Unit;

public class WhiteLightCirclePickerView extends View {

    private static final String TAG = WhiteLightCirclePickerView.class.getSimpleName();

    /**
     * Kelvin granularity of the keys in kelvinToPixel: every kelvin in the range is rounded to a
     * multiple of this before it is stored.
     */
    static final int TICK_STEP = 5;

    private int[] gradientColors;
    private int numMarkers;

    private Bitmap cachedBitmap;
    private Paint fillPaint;
    private Paint borderPaint;
    private Paint markerPaint;
    private TextPaint textPaint;

    private Shader gradientShader;
    private Drawable cursorDrawable;

    private RectF circleBounds = new RectF();
    private Rect thumbBounds = new Rect();
    private Rect textBounds = new Rect();

    private int markerHeight;
    private int markerOffset;
    private int cursorHeight;
    private int cursorWidth;
    private int touchY;

    /**
     * Pixel y of the first and last marker lines, which are their rect bottoms; these bound the
     * thumb's center and are the target span when kelvin is interpolated to pixels.
     */
    private int[] trackY = new int[2];
    /**
     * Lowest and highest kelvin of the applied palette; index 0 maps to trackY[0] near the top of
     * the circle.
     */
    private int[] kelvinRange = new int[2];

    /**
     * Marker rects keyed by Integer index 0 to numMarkers-1, so get(0) and get(size-1) return the
     * top and bottom markers.
     */
    private Map markerRects;
    private NavigableMap kelvinToPixel = new TreeMap<>();
    /**
     * Inverse of kelvinToPixel (pixel y to kelvin), rebuilt with it in updateMaps and read by
     * valueAt.
     */
    private NavigableMap pixelToKelvin;

    /**
     * Null means nothing is selected; the label is then skipped and onDraw does not re-place the
     * thumb.
     */
    private Integer selectedValue;
    private boolean showText = true;
    private SelectionListener selectionListener;

    private StringBuilder labelBuilder = new StringBuilder();


    public WhiteLightCirclePickerView(Context context) {
        super(context);
        init();
    }

    /**
     * Kelvin moved per accessibility step; starts at 100 and is replaced through setStepKelvin.
     */
    private int stepKelvin = 100;
    /**
     * Starts from 2700 when nothing is selected, so the first step lands on the larger of 2600 and
     * kelvinRange[0]. Unlike a drag, it sends onValueChanged and onValueCommitted back to back and
     * announces the new value, e.g. "2600K". It returns null because its Unit return type lets it
     * be passed as a Kotlin function.
     */
    private Unit stepDown() {
        // Step down, clamped to the minimum, and set the rect
        if (selectedValue == null) {
            selectedValue = 2700;
        }
        setSelectedRect(Math.max(selectedValue - stepKelvin, kelvinRange[0]));

        if (selectionListener != null) {
            selectionListener.onValueChanged(selectedValue, true);
            selectionListener.onValueCommitted(selectedValue);
        }

        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(
                this, String.format(Locale.getDefault(),"%dK", selectedValue));

        postInvalidate();
        return null;
    }
    /**
     * Counterpart of stepDown, clamped to kelvinRange[1]; e.g. from 6450 with a step of 100 on a
     * range ending at 6500 it lands on 6500, and further steps keep it there.
     */
    private Unit stepUp() {
        // Step up, clamped to the maximum, and set the rect
        if (selectedValue == null) {
            selectedValue = 2700;
        }
        setSelectedRect(Math.min(selectedValue + stepKelvin, kelvinRange[1]));
        if (selectionListener != null) {
            selectionListener.onValueChanged(selectedValue, true);
            selectionListener.onValueCommitted(selectedValue);
        }


        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(
                this, String.format(Locale.getDefault(),"%dK", selectedValue));

        postInvalidate();
        return null;
    }
    // Update the step granularity
    private Unit setStepKelvin(Integer amount) {
        stepKelvin = amount;
        return null;
    }

    /**
     * During a drag, onValueChanged gets isSelected false while the thumb moves and true on
     * release; in this view onValueCommitted is called only by the accessibility steps.
     */
    public interface SelectionListener {
        void onValueChanged(Integer value, boolean isSelected);
        default void onValueCommitted(Integer value) { }
    }

    /**
     * Converts the thumb rect to kelvin through valueAt and stores it as the selection before the
     * listener sees it; moveCompleted tells the listener whether the gesture has ended.
     */
    private void notifySelection(Rect currentRect, boolean moveCompleted) {
        int value = valueAt(currentRect);
        setSelectedValue(value);
        if (selectionListener != null) {
            selectionListener.onValueChanged(value, moveCompleted);
        }
    }

    public WhiteLightCirclePickerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhiteLightCirclePickerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Rounds to the nearest multiple, with ties going up; with a step of 5, 2701 has remainder 1,
     * which is below 5/2 = 2, so it becomes 2700, while 2702 has remainder 2 and becomes 2705.
     */
    private int roundToStep(int value, int stepSize) {
        int mod = value % stepSize;
        return value + (mod < stepSize / 2 ? -mod : (stepSize - mod));
    }

    /**
     * Samples the cached gradient bitmap at the thumb's center and fills the cursor drawable's
     * fillShape layer with that color, so the cursor matches the circle beneath it. The layer and
     * its current state are mutated first so the color change does not spread to other drawables
     * loaded from the same resource; a cast or index failure is logged and the previous color
     * stays.
     */
    private void applyThumbColor() {
        if (thumbBounds != null) {
            LayerDrawable layerDrawable = (LayerDrawable) cursorDrawable;
            GradientDrawable shape;

            try {
                shape = (GradientDrawable) layerDrawable.findDrawableByLayerId(ViewIds.fillShape);
                shape.mutate();

                int centerX = Math.round(thumbBounds.exactCenterX());
                int centerY = Math.round(thumbBounds.exactCenterY());
                int pixelColor = cachedBitmap.getPixel(centerX, centerY);
                GradientDrawable shapeCurrent = (GradientDrawable) shape.getCurrent();
                shapeCurrent.mutate();
                shapeCurrent.setColor(pixelColor);
            } catch (ClassCastException | IndexOutOfBoundsException e) {
                Log.e(TAG, Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Uses the cursor's intrinsic size, but when the circle is shorter than the drawable both
     * sides are scaled by the same factor; e.g. a drawable 40 wide and 60 tall in a 30 px circle
     * becomes 20 by 30. Must run before updateMarkers, which sizes markers from cursorWidth.
     */
    private void layoutCursor() {
        if (cursorDrawable != null) {
            final int circleHeight = (int) circleBounds.height();
            int drawableHeight = cursorDrawable.getIntrinsicHeight();
            int drawableWidth = cursorDrawable.getIntrinsicWidth();
            if (circleHeight < drawableHeight) {
                drawableWidth = (int) (drawableWidth * ((float) circleHeight / drawableHeight));
                drawableHeight = circleHeight;
            }

            cursorHeight = drawableHeight;
            cursorWidth = drawableWidth;

            cursorDrawable.setBounds(0, 0, cursorWidth, cursorHeight);
        }
    }

    private void setThumbBounds(int left, int top, int right, int bottom) {
        thumbBounds.set(left, top, right, bottom);
    }

    private void setKelvinRange(int startKelvin, int endKelvin) {
        kelvinRange[0] = startKelvin;
        kelvinRange[1] = endKelvin;
    }

    /**
     * Centers the thumb horizontally with its center at cursorY, then clamps its top so the center
     * stays between the first and last marker lines. Returns whether the bottom edge moved, which
     * the touch handler uses to skip redundant redraws and notifications; e.g. with a 40 px cursor
     * and markers at 100 and 700, a touch at y=20 gives top 80 and bottom 120.
     */
    private boolean updateThumbY(int cursorY) {
        int halfHeight = cursorHeight >> 1;
        int halfWidth = cursorWidth >> 1;
        int left = (int) (circleBounds.centerX() - halfWidth);
        int top = cursorY - halfHeight;

        Rect minRect = (Rect) markerRects.get(0);
        Rect maxRect = (Rect)markerRects.get(markerRects.size() - 1);
        int minY = minRect.bottom - halfHeight;
        int maxY = maxRect.bottom - halfHeight;

        top = (int) Math.max(minY, Math.min((float) top, (float) maxY));
        int right = cursorWidth + left;
        int bottom = cursorHeight + top;
        boolean changed = bottom != thumbBounds.bottom;
        if (changed) {
            setThumbBounds(left, top, right, bottom);
        }
        return changed;
    }

    /**
     * Vertical gradient from y=0 to the circle's bottom, with the first color at the top. Needs
     * circleBounds from onLayout and must run before createGradientBitmap, which paints with
     * fillPaint.
     */
    private void updateGradient() {
        if (gradientColors != null) {
            gradientShader = new LinearGradient(0f, 0f, 0f, circleBounds.bottom, gradientColors,
                    null, Shader.TileMode.MIRROR);
            fillPaint.setShader(gradientShader);
        }
    }

    /**
     * Splits the height into numMarkers+1 equal bands, so the marker lines (band bottoms) leave
     * one band free at the top and bottom; e.g. 800 px and 7 markers give 100 px bands and lines
     * from 100 to 700. Markers are 4dp wider than the cursor.
     */
    private void updateMarkers() {
        if (numMarkers < 1) {
            return;
        }

        markerHeight = getHeight() / (numMarkers + 1);
        markerOffset = cursorWidth + (int) ScreenUtils.dpToPx(4f, getContext());
        markerRects = buildMarkers();
    }

    /**
     * Reads the thumb's center y and looks it up in pixelToKelvin. The rounded exact center is
     * used only when it equals the bottom track line, so that line resolves to the range maximum;
     * otherwise the truncated centerY is used.
     */
    private int valueAt(Rect rect) {

        int markerY = Math.round(rect.exactCenterY());

        boolean isMax = markerY == trackY[1];
        int y = !isMax ? rect.centerY() : markerY;

        Integer closestKelvin = nearestValue(pixelToKelvin, y);

        if (closestKelvin == null) {
            return kelvinRange[0];
        } else {
            return closestKelvin;
        }
    }

    @Nullable
    private Integer getSelectedValue() {
        return selectedValue;
    }

    /**
     * Renders the filled gradient circle into an offscreen ARGB bitmap once per layout; onDraw
     * copies it to the canvas and applyThumbColor samples colors from it.
     */
    private Bitmap createGradientBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);

        bitmapCanvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(),
                circleBounds.width() / 2f, fillPaint);
        return bitmap;
    }

    /**
     * The radius is reduced by 1dp, the stroke width, so the centered stroke stays inside the
     * circle's edge.
     */
    private void drawBorder(Canvas canvas) {
        canvas.drawCircle(circleBounds.centerX(), circleBounds.centerY(),
                circleBounds.width() / 2f - ScreenUtils.dpToPx(1, getContext()), borderPaint);
    }

    /**
     * Skipped until the thumb has been placed, so a thumb zeroed by reset is not drawn. The color
     * is refreshed from the bitmap on every draw before the drawable takes the thumb bounds.
     */
    private void drawCursor(Canvas canvas) {
        if (cursorDrawable == null || !hasThumbBounds()) {
            return;
        }
        int left = thumbBounds.left;
        int right = thumbBounds.right;
        int top = thumbBounds.top;
        int bottom = thumbBounds.bottom;
        applyThumbColor();
        cursorDrawable.setBounds(left, top, right, bottom);
        cursorDrawable.draw(canvas);
    }

    /**
     * Reuses labelBuilder instead of building a new string each frame. The text takes one of two
     * fixed colors depending on whether the value is above 5000, and it is centered 30dp right of
     * the thumb's right edge because textPaint is center-aligned. Its baseline is shifted down by
     * half the text height so it lines up with the thumb center.
     */
    private void drawLabel(Canvas canvas) {
        Integer selectedValue = getSelectedValue();
        if (selectedValue == null) {
            return;
        }
        labelBuilder.setLength(0);
        labelBuilder.append(selectedValue);
        labelBuilder.append('K');
        String label = labelBuilder.toString();

        textPaint.setColor(selectedValue > 5000 ? 0xFFABB4CC : 0xFFE8A65C);
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

        int halfHeight = textBounds.height() >> 1;
        int offset = (int) ScreenUtils.dpToPx(30f, getContext());

        int right = thumbBounds.right + offset;
        float centerY = thumbBounds.exactCenterY() + halfHeight;

        canvas.drawText(label, right, centerY, textPaint);
    }

    private void drawCachedBitmap(Canvas canvas) {
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, 0f, 0f, null);
        }
    }

    /**
     * Draws a horizontal line along the bottom edge of the marker rect at the given index; a
     * missing index draws nothing.
     */
    private void drawMarker(Canvas canvas, int idx) {
        try {
            Rect markerRect = (Rect) markerRects.get(Integer.valueOf(idx));
            if (markerRect == null) {
                return;
            }
            float startX = markerRect.left;
            float stopX = markerRect.right;
            float y = markerRect.bottom;
            canvas.drawLine(startX, y, stopX, y, markerPaint);
        } catch (IndexOutOfBoundsException e) {
            System.out.println(e.getMessage());
        }
    }

    /**
     * Each rect spans one band vertically and is centered horizontally on the view with width
     * markerOffset; the LinkedHashMap keeps index order.
     */
    private Map buildMarkers() {
        Map markers = new LinkedHashMap();

        int left = (getWidth() / 2) - (markerOffset / 2);
        int right = left + markerOffset;
        for (int i = 0; i < numMarkers; i++) {
            Rect rect = new Rect(left, markerHeight * i, right, markerHeight * (i + 1));
            markers.put(Integer.valueOf(i), rect);
        }

        return markers;
    }

    /**
     * Inverts kelvinToPixel. Several kelvin keys can land on one pixel (e.g. 3800 K over 600 px),
     * and because entries are visited in ascending kelvin order, the highest kelvin for a pixel
     * wins. The two track ends are then set to the exact range ends, so the top and bottom lines
     * map to the minimum and maximum.
     */
    private NavigableMap buildPixelToKelvin() {
        NavigableMap pixelToKelvin = new TreeMap();

        if (kelvinToPixel == null || kelvinToPixel.isEmpty()) {
            return pixelToKelvin;
        }

        for(Map.Entry entry : (Set<Map.Entry>) kelvinToPixel.entrySet()) {
            int kelvin = (Integer) entry.getKey();
            int y = (Integer) entry.getValue();
            pixelToKelvin.put(y, kelvin);
        }

        int minY = trackY[0];
        int maxY = trackY[1];

        int minKelvin = kelvinRange[0];
        int maxKelvin = kelvinRange[1];

        pixelToKelvin.put(minY, minKelvin);
        pixelToKelvin.put(maxY, maxKelvin);

        return pixelToKelvin;
    }

    /**
     * Visits every integer kelvin from the start up to one below the end, rounds each to TICK_STEP
     * and stores its interpolated y, so keys fall every 5 K. For example, range 2700 to 6500 onto
     * y 100 to 700 puts 4600 at 100 + 1900*600/3800 = 400. The endpoints are then written with the
     * exact track values, and an end of zero or less, as before any palette, leaves the map empty.
     */
    private NavigableMap buildKelvinToPixel() {
        NavigableMap pixelMap = new TreeMap();
        int endKelvin = kelvinRange[1];

        if (endKelvin <= 0) {
            return pixelMap;
        }

        int startKelvin = kelvinRange[0];



        for(int i = startKelvin; i < endKelvin; i++) {
            int step = TICK_STEP;

            int roundedKelvin = roundToStep(i, step);
            int newY = interpolate(kelvinRange, trackY, roundedKelvin);
            pixelMap.put(roundedKelvin, newY);
        }

        int maxY = trackY[0];
        int minY = trackY[1];

        pixelMap.put(startKelvin, maxY);
        pixelMap.put(endKelvin, minY);

        return pixelMap;
    }

    // Looks up the value stored under the key closest to the given one; 0 when there is none
    @Nullable
    private Integer nearestValue(NavigableMap clampedMap, Integer y) {
        Integer upper = (Integer) clampedMap.ceilingKey(y);
        Integer lower = (Integer) clampedMap.floorKey(y);
        Integer closestY = null;
        // With keys on both sides the nearer one wins, and ties go to the lower key; e.g. keys
        // 2700 and 2705 with 2703 give differences 3 and 2, so 2705 is chosen.
        if (upper != null && lower != null) {
            int diffUpper = Math.abs(y - upper);
            int diffLower = Math.abs(y - lower);
            Integer minDiff = Math.min(diffUpper, diffLower);
            closestY = minDiff.equals(diffLower) ? lower : upper;
        }

        // Beyond the key range only one neighbor exists, so the result is clamped to the value of
        // the first or last entry.
        if (closestY == null && upper != null) {
            closestY = upper;
        } else if (closestY == null && lower != null) {
            closestY = lower;
        } else if (closestY == null) {
            return 0;
        }

        return (Integer) clampedMap.get(closestY);
    }

    /**
     * Creates all paints once so drawing does not allocate them. Text size is 10dp times the
     * accessibility text scale. Software layering with fillPaint applies outside the layout
     * editor, and the cursor drawable is mutated so the recoloring in applyThumbColor stays with
     * this view.
     */
    private void init() {
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(ScreenUtils.dpToPx(10f * AccessibilitySettings.INSTANCE.getTextScale(), getContext()));
        textPaint.setTextAlign(Paint.Align.CENTER);

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(ScreenUtils.dpToPx(1.0f, getContext()));
        borderPaint.setColor(ContextCompat.getColor(getContext(), ColorRes2.light_picker_circle_border));
        markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        markerPaint.setStyle(Paint.Style.STROKE);
        markerPaint.setStrokeWidth(ScreenUtils.dpToPx(1.0f, getContext()));
        markerPaint.setColor(ContextCompat.getColor(getContext(), ColorRes2.light_picker_circle_marker));
        cursorDrawable = ContextCompat.getDrawable(getContext(), DrawableIds.circular_picker_cursor);
        cursorDrawable.mutate();
        setLayerType(LAYER_TYPE_SOFTWARE,isInEditMode() ? null : fillPaint);

        setupAccessibility();
    }

    /**
     * Makes the view focusable and important for accessibility, supplies describeValue as its
     * spoken description, and passes stepDown, stepUp and setStepKelvin to
     * AccessibilityViewHelper.addWhitenessSteps.
     */
    private void setupAccessibility() {
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        setFocusable(true);

        AccessibilityUtilsKt.defaultDelegate(this).description(this::describeValue);

        AccessibilityViewHelper.addWhitenessSteps(this,
                this::stepDown,
                this::stepUp,
                this::setStepKelvin);
    }

    private void setGradientColors(int[] colorList) {
        gradientColors = colorList;
    }

    /**
     * Rebuilds the markers right away; before layout getHeight() is 0, so onLayout recomputes the
     * bands.
     */
    private void setNumMarkers(int count) {
        numMarkers = count;
        updateMarkers();
    }

    private void setSelectedValue(int kelvinVal) {
        selectedValue = kelvinVal;
    }

    /**
     * Order matters: the bottoms of the first and last marker rects set trackY, kelvinToPixel is
     * interpolated onto trackY, and pixelToKelvin is built from kelvinToPixel. With no markers the
     * previous maps are kept.
     */
    private void updateMaps() {
        if (markerRects != null && !markerRects.isEmpty()) {
            Rect minRect = (Rect) markerRects.get(0);
            Rect maxRect = (Rect)markerRects.get(markerRects.size() - 1);
            trackY[0] = minRect.bottom;
            trackY[1] = maxRect.bottom;
            kelvinToPixel = buildKelvinToPixel();
            pixelToKelvin = buildPixelToKelvin();
        }
    }

    // Maps x linearly from the range in "from" onto the range in "to"
    private int interpolate(int[] from, int[] to, int x) {
        int f1 = from[0];
        int f2 = from[1];
        int t1 = to[0];
        int t2 = to[1];
        // The product is formed before the integer division, so the result keeps whole-pixel
        // precision; from[0] and from[1] must differ.
        int y = Math.round((x - f1) * (t2 - t1) / (f2 - f1) + t1);

        return y;
    }

    /**
     * Compares squared distance from the center with the squared radius, so no square root is
     * needed; e.g. in a 200 px view, a touch at (190, 100) is 90 px from the center (100, 100) and
     * counts as inside.
     */
    private boolean isInsideCircle(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        double a = (double) x - circleBounds.centerX();
        double b = (double) y - circleBounds.centerY();
        double radius = circleBounds.width() / 2.0f;

        return a * a + b * b <= radius * radius;
    }

    /**
     * Treats a thumb with any zero edge as not yet placed; reset sets all four edges to zero.
     */
    private boolean hasThumbBounds() {
        return thumbBounds != null &&
                thumbBounds.left != 0 &&
                thumbBounds.top != 0 &&
                thumbBounds.right != 0 &&
                thumbBounds.bottom != 0;
    }

    /**
     * Spoken description: the selected kelvin inserted into the desc_white_light_k string, or the
     * generic white_light string when nothing is selected.
     */
    private String describeValue() {
        return selectedValue != null
                ? getContext().getString(StringIds.desc_white_light_k, selectedValue.toString())
                : getContext().getString(StringIds.white_light);
    }

    /**
     * Clears both the thumb and the selection, so onDraw neither draws the cursor nor re-places it
     * until a new value arrives.
     */
    public void reset() {
        if (thumbBounds == null) {
            return;
        }
        setThumbBounds(0, 0, 0, 0);
        selectedValue = null;
    }

    @VisibleForTesting
    public NavigableMap getWhiteLightMap() {
        return kelvinToPixel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw order is the cached gradient, the border, the marker lines, then the cursor and
        // label on top.
        drawCachedBitmap(canvas);
        drawBorder(canvas);

        for (int i = 0; i < numMarkers; i++) {
            drawMarker(canvas, i);
        }

        // When a value was set before the thumb could be placed, such as before layout, the thumb
        // is positioned from that value here.
        if (selectedValue != null && (thumbBounds == null || thumbBounds.left == 0)) {
            setSelectedRect(selectedValue);
        }
        drawCursor(canvas);
        if (showText) {
            drawLabel(canvas);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Order matters: cursor size feeds marker width, markers feed trackY and both maps, and
        // the gradient shader must exist before the bitmap is rendered with it.
        circleBounds.set(0f, 0f, right - left, bottom - top);
        layoutCursor();
        updateMarkers();
        updateMaps();
        updateGradient();
        cachedBitmap = createGradientBitmap(right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces a square view with the smaller of the two offered sizes as its side, so the
        // circle fits both.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int diameter = Math.min(width, height);
        setMeasuredDimension(diameter, diameter);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Rect currentRect;
        if (!isEnabled()) {
            return super.onTouchEvent(event);
        }

        boolean invalidate = false;
        if (isInsideCircle(event)) {
            touchY = (int) event.getY();
            // currentRect is the same object as thumbBounds, and updateThumbY changes it in place,
            // so notifySelection below reads the new position.
            currentRect = thumbBounds;
            invalidate = updateThumbY(touchY);
            if (invalidate) {
                invalidate();
            }

            // Down and move notify only when the thumb actually moved, while up always notifies
            // with moveCompleted true; other actions inside the circle fall through to the default
            // handler.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (invalidate) {
                       notifySelection(currentRect, false);
                    }
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (invalidate) {
                        notifySelection(currentRect, false);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    notifySelection(currentRect, true);
                    return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            notifySelection(thumbBounds, true);
            return true;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Stores the value, then finds the nearest kelvin key in kelvinToPixel and centers the thumb
     * on that key's y. Unlike a drag, this applies no clamping and does not notify the listener.
     */
    public void setSelectedRect(int kelvinVal) {
        if (kelvinToPixel == null) {
            return;
        }

        setSelectedValue(kelvinVal);

        Integer y = this.nearestValue(kelvinToPixel, kelvinVal);
        if (y == null) {
            updateThumbY(trackY[0]);
            return;
        }

        int halfWidth = cursorWidth >> 1;
        int left = (int) (circleBounds.centerX() - halfWidth);
        int right = cursorWidth + left;
        int halfHeight = cursorHeight >> 1;
        int yUpper = y + halfHeight;
        int yLower = y - halfHeight;
        setThumbBounds(left, yLower, right, yUpper);
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void setShowText(Boolean showText) {
        this.showText = showText;
    }

    /**
     * The marker count is 7 for every palette, and the endpoints are cast to Integer[], so a
     * palette must return that type. The maps and gradient are built in onLayout, so they reflect
     * a palette applied before the next layout.
     */
    public void applyPalette(WhiteLightPalettes.Palette palette) {
        setGradientColors(palette.getGradientColors());
        setNumMarkers(7);
        Integer[] ranges = (Integer[]) palette.getEndpoints();
        setKelvinRange(ranges[0], ranges[1]);
    }

    /**
     * kelvinRange is allocated with the view, so this reports whether gradient colors have been
     * applied.
     */
    public boolean hasPalette() {
        return gradientColors != null && kelvinRange != null;
    }
}
