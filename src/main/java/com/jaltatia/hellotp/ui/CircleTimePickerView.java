/*
 * Draws a 24-hour clock dial whose outer ring holds up to four colored time ranges, called
 * cirques, and lets the user select, add, remove, resize and slide them by touch, by setter calls
 * or through TalkBack. Each range is stored as a start and end angle in degrees clockwise from the
 * top, where 360 degrees is one day (4 minutes per degree). Whenever a range is reported it is
 * converted to minutes in 5-minute steps. onSizeChanged must run before drawing or touch handling,
 * because it sets the center, radius and ring width that every geometry helper reads. onDraw
 * rebuilds the accessibility nodes on each frame, and onTouchEvent routes a gesture through
 * updateTouchTarget to dragHandle or the whole-range drag, reporting results to the
 * OnTimeChangedListener.
 */
package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.ui.talkback.CircleTimePickerViewTalkbackHelper;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleTimePickerView extends View {
    private final Context context;
    /**
     * One Rect per cirque index, reused on each draw by updateAccessibilityRect so that bounds
     * handed to the talkback helper are not reallocated every frame.
     */
    private final Map accessibilityRects;
    private final Rect textBoundsRect;
    /**
     * Four ARGB colors filled in the constructor; the values in colorIndices index into this
     * array.
     */
    private final int[] palette;
    private final float referenceSize;
    /**
     * Thirteen entries, but drawHourLabels reads only the first twelve, one per 30 degrees.
     */
    private final String[] twentyFourHourLabels;
    /**
     * Start angle of each cirque in degrees clockwise from 12 o'clock, where 0 is 00:00 and 90 is
     * 06:00. Only the first cirqueCount slots are live, and they are kept in clockwise order so
     * that entry i+1 (mod cirqueCount) is the next range around the dial; the neighbour clamps and
     * gap searches depend on this. An equal start and end means a full 24-hour range.
     */
    private final float[] startAngles;
    /**
     * End angle for the same index of startAngles. It may be smaller than the start when the range
     * crosses midnight, e.g. 330 to 30 is 22:00 to 02:00.
     */
    private final float[] endAngles;
    /**
     * Palette slot (0 to 3) of each cirque, shifted together with the angle arrays on insert and
     * removal.
     */
    private final int[] colorIndices;
    /**
     * One flag per palette slot, set to 1 while some cirque uses that color, so that insertCirque
     * can hand out the first free one.
     */
    private final int[] colorUsed;
    private final String[] twelveHourLabels;
    private Paint bitmapPaint;
    private Paint capPaint;
    private int centerX;
    private int centerY;
    /**
     * Index of the selected cirque, or -1 for none; most public getters treat any value outside
     * 0..cirqueCount-1 as no selection.
     */
    private int selectedIndex;
    private Paint clockFacePaint;
    private Paint ringPaint;
    private Bitmap clockPointerBitmap;
    private int clockBackgroundColor;
    /**
     * Number of live entries in the angle arrays. It is at most 4 because every per-cirque array
     * has length 4.
     */
    private int cirqueCount;
    private OnTimeChangedListener timeChangedListener;
    private RectF ringRect;
    private Paint smallTextPaint;
    private int ringBackgroundColor;
    /**
     * Set when a touch-down lands on a cirque body. The first following move then skips the
     * whole-cirque drag and clears the flag, so that drag starts from the second move's anchor.
     */
    private boolean touchHandled;
    private boolean enabled;
    private boolean dragAble;
    /**
     * When true, drawCirques reports the selected range to the listener on every frame, not only
     * on touch and setter calls.
     */
    private boolean refreshOnChanged;
    private boolean greyMode;
    private boolean editMode;
    /**
     * Anchor of the last processed touch point. It is reset on each applied move so that
     * whole-cirque drags are measured incrementally.
     */
    private float downX;
    private float downY;
    /**
     * Angle trimmed from each end of a thin arc so that its round cap ends at the range's true
     * start or end; set in onSizeChanged.
     */
    private float ringGapAngle;
    private Bitmap sunBitmap;
    private Bitmap moonBitmap;
    private Paint largeTextPaint;
    /**
     * Radius of the clock face and of the ring's inner edge, in pixels; 95 design units in
     * scaleToRadius equal this value.
     */
    private int radius;
    private boolean dragStarted;
    /**
     * Half the thickness of the full ring. The ring spans radius to radius + 2 * ringWidth, and
     * its centre line, where handles are drawn, lies at radius + ringWidth.
     */
    private int ringWidth;
    private Paint handlePaint;
    /**
     * True when this gesture's down picked a cirque while none was selected; the first move then
     * only re-anchors instead of dragging.
     */
    private boolean wasNoneSelected;
    private Bitmap starBitmap;
    /**
     * True when the current gesture's down selected a different cirque; it keeps ACTION_UP from
     * clearing that selection.
     */
    private boolean selectedOnDown;
    /**
     * Angle of the previous touch point in [0, 360), clockwise from the top. dragHandle turns the
     * difference to the new point into an angle delta and then stores the new angle.
     */
    private float touchAngle;
    /**
     * What the current gesture acts on: 0 is the start handle, 1 the end handle and 2 the whole
     * selected cirque. -1 is nothing, and -2 is a ring touch outside every cirque when not in edit
     * mode, which also clears the selection.
     */
    private int touchTarget;
    private CircleTimePickerViewTalkbackHelper talkbackHelper;

    public CircleTimePickerView(Context context) {
        this(context, null);
    }

    /**
     * Converts the stored start, measured from 12 o'clock, to the frame of Canvas.drawArc, where 0
     * is 3 o'clock, by subtracting 90. For a range that crosses midnight with a start above 180,
     * it subtracts a further 360: start 300 with end 30 gives -150, the same direction as 210 in
     * drawArc.
     */
    private float computeStartAngle(int index) {
        float start = this.startAngles[index];
        float end = this.endAngles[index];
        if (start == end) return start - 90.0F;
        if (start > 180.0F && start > end) return -Math.abs(start - 360.0F) - 90.0F;
        if (start > end) return start - 90.0F;
        return start - 90.0F;
    }

    /**
     * Clockwise length of the range in degrees, where an equal start and end means a full 360.
     * Both wrap branches give the same result: start 300 with end 30 gives 60 + 30 = 90, and start
     * 100 with end 50 gives 360 - 50 = 310.
     */
    private float computeSweepAngle(int index) {
        float start = this.startAngles[index];
        float end = this.endAngles[index];
        if (start == end) return 360.0F;
        if (start > 180.0F && start > end) return Math.abs(Math.abs(start - 360.0F) + end);
        if (start > end) return 360.0F - (start - end);
        return Math.abs(start - end);
    }

    /**
     * Reads the face color, ring color and drag flag from the view's XML attributes, with defaults
     * of white, white smoke and true. It must run before initPaints, which copies the two colors
     * into paints.
     */
    private void readAttributes(AttributeSet set, int defStyle) {
        TypedArray array = this.getContext().obtainStyledAttributes(set, resources.StyleableResources.Circle_Time_Picker, defStyle, 0);
        this.clockBackgroundColor = array.getColor(resources.StyleableResources.Circle_Time_Picker_Clock_BackGround, this.getResources().getColor(app.resources4.ColorRes2.white));
        this.ringBackgroundColor = array.getColor(resources.StyleableResources.Circle_Time_Picker_Ring_BackGround, this.getResources().getColor(app.resources4.ColorRes2.white_smoke));
        this.dragAble = array.getBoolean(resources.StyleableResources.Circle_Time_Picker_DragAble, true);
        array.recycle();
    }

    /**
     * Creates the reusable paints. radius and ringWidth are still 0 when the constructor calls
     * this, so the stroke width and text sizes set here start at 0. drawRing, drawHourLabels and
     * the cirque draw methods set them from the current geometry on every draw.
     */
    private void initPaints() {
        (this.clockFacePaint = new Paint()).setAntiAlias(true);
        this.clockFacePaint.setColor(this.clockBackgroundColor);
        (this.ringPaint = new Paint()).setAntiAlias(true);
        this.ringPaint.setColor(this.ringBackgroundColor);
        this.ringPaint.setStyle(Paint.Style.STROKE);
        this.ringPaint.setStrokeWidth(this.ringWidth * 2);
        this.ringPaint.setStrokeCap(Paint.Cap.ROUND);
        (this.capPaint = new Paint()).setStrokeCap(Paint.Cap.ROUND);
        this.capPaint.setAntiAlias(true);
        this.capPaint.setColor(getResources().getColor(app.resources4.ColorRes2.white_smoke));
        this.ringRect = new RectF();
        (this.bitmapPaint = new Paint()).setAntiAlias(true);
        this.bitmapPaint.setColor(getResources().getColor(app.resources4.ColorRes2.grey_athens));
        (this.largeTextPaint = new Paint()).setAntiAlias(true);
        this.largeTextPaint.setTextSize(this.scaleText(14));
        this.largeTextPaint.setColor(getResources().getColor(app.resources4.ColorRes2.grey));
        Typeface typeface = Typeface.createFromAsset(this.getResources().getAssets(), "Roboto/Roboto-Bold.ttf");
        this.largeTextPaint.setTypeface(typeface);
        (this.smallTextPaint = new Paint()).setAntiAlias(true);
        this.smallTextPaint.setTextSize(this.scaleText(10));
        this.smallTextPaint.setColor(getResources().getColor(app.resources4.ColorRes2.grey));
        Typeface typeface2 = Typeface.createFromAsset(this.getResources().getAssets(), "Roboto/Roboto-Medium.ttf");
        this.smallTextPaint.setTypeface(typeface2);
        this.handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.handlePaint.setAntiAlias(true);
    }

    /**
     * Resets the selection and the count, then rasterises the four icons once. They are drawn
     * later as alpha masks tinted by the paint color.
     */
    private void loadBitmaps() {
        this.selectedIndex = -1;
        this.cirqueCount = 0;
        this.starBitmap = this.loadBitmap(app.resources4.DrawableIds.ic_star);
        this.sunBitmap = this.loadBitmap(app.resources4.DrawableIds.ic_sun);
        this.moonBitmap = this.loadBitmap(app.resources4.DrawableIds.ic_moon);
        this.clockPointerBitmap = this.loadBitmap(app.resources4.DrawableIds.ic_clock_pointer);
    }

    /**
     * Opens a slot at index by shifting entries index..cirqueCount-1 up by one, writes the new
     * range, and gives it the first palette slot whose colorUsed flag is clear. Callers must keep
     * cirqueCount below 4 and increment it themselves afterwards, and index should be the range's
     * place in clockwise order.
     */
    private void insertCirque(float start, float end, int index) {
        for (int i = this.cirqueCount - 1; i >= index; i--) {
            this.startAngles[i + 1] = this.startAngles[i];
            this.endAngles[i + 1] = this.endAngles[i];
            this.colorIndices[i + 1] = this.colorIndices[i];
        }
        this.startAngles[index] = start;
        this.endAngles[index] = end;
        for (int i = 0; i < 4; ++i) {
            if (this.colorUsed[i] == 0) {
                this.colorIndices[index] = i;
                this.colorUsed[i] = 1;
                return;
            }
        }
    }

    /**
     * Strict containment test on the circle. A range with start >= end wraps through 0, so an
     * angle qualifies when it is below the end or above the start: for 300..30, 10 is inside and
     * 200 is not. Endpoints never count, and an equal start and end covers every angle except that
     * one.
     */
    private boolean isAngleBetween(float rangeStart, float rangeEnd, float angle) {
        if (rangeStart > 180.0F && rangeEnd <= 180.0F || rangeStart >= rangeEnd) {
            return !(angle >= rangeEnd) || !(angle <= rangeStart);
        } else {
            return angle > rangeStart && angle < rangeEnd;
        }
    }

    /**
     * Hit-tests a point against the cirques. The point must lie within ringWidth of the ring's
     * centre line; its angle is then measured clockwise from the top, where atan2 plus 180 gives
     * values up to 360 and straight up reads 360. A hit on the selected cirque sets target 2. A
     * hit on another cirque selects it, records whether nothing was selected before, and reruns
     * updateTouchTarget, so a touch on one of its handles becomes target 0 or 1. On a miss it
     * returns false and leaves touchTarget unchanged.
     */
    private boolean selectCirqueAt(float x, float y) {
        double distanceToCenterX = Math.abs(Math.hypot(Math.abs(x) - this.centerX, Math.abs(y) - this.centerY) - this.radius - this.ringWidth);
        if (distanceToCenterX > this.ringWidth)
            return false;
        double touchAngle = Math.toDegrees(Math.atan2(this.centerX - x, y - this.centerY)) + 180.0;
        if (this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount && this.isAngleInCirque(this.selectedIndex, touchAngle)) {
            this.touchTarget = 2;
            this.touchHandled = true;
            return true;
        }
        for (int i = 0; i < this.cirqueCount; i++) {
            if (i != this.selectedIndex && this.isAngleInCirque(i, touchAngle)) {
                this.touchTarget = 2;
                this.wasNoneSelected = this.selectedIndex == -1;
                this.selectedOnDown = true;
                this.selectedIndex = i;
                this.updateTouchTarget(x, y);
                this.touchHandled = true;
                return true;
            }
        }
        return false;
    }

    /**
     * Exact float comparison, so any sub-pixel change counts as movement.
     */
    private boolean hasMoved(float x1, float y1, float x2, float y2) {
        return x1 != x2 || y1 != y2;
    }

    /**
     * Like isAngleBetween, but reads stored ranges. Out-of-range indices miss, a full-day range
     * (start == end) always hits, a range with end < start wraps past 0, and endpoints are
     * excluded.
     */
    private boolean isAngleInCirque(int index, double targetAngle) {
        if (index >= this.cirqueCount)
            return false;
        float start = this.startAngles[index];
        float end = this.endAngles[index];
        if (start == end)
            return true;
        if (end > start && targetAngle > start && targetAngle < end)
            return true;
        return end < start && (!(targetAngle > end) || !(targetAngle < start));
    }

    /**
     * True for any point in the band drawn by drawRing, from radius out to radius + 2 * ringWidth,
     * whether or not a cirque covers it.
     */
    private boolean isInRing(float x, float y) {
        double distance = Math.hypot(x - this.centerX, y - this.centerY);
        return distance >= this.radius && distance <= this.radius + this.ringWidth * 2;
    }

    /**
     * The handle centre lies on the ring's centre line at the end angle; x uses sin and y uses
     * -cos because angles run clockwise from 12 o'clock. A hit is any point within ringWidth, the
     * radius of the drawn handle disc.
     */
    private boolean hitEndHandle(float x, float y, int index) {
        return Math.hypot(x - (this.centerX + (this.radius + this.ringWidth) * Math.sin(Math.toRadians(this.endAngles[index]))), y - (this.centerY - (this.radius + this.ringWidth) * Math.cos(Math.toRadians(this.endAngles[index])))) <= this.ringWidth;
    }

    /**
     * Same test as hitEndHandle, at the start angle.
     */
    private boolean hitStartHandle(float x, float y, int index) {
        return Math.hypot(x - (this.centerX + (this.radius + this.ringWidth) * Math.sin(Math.toRadians(this.startAngles[index]))), y - (this.centerY - (this.radius + this.ringWidth) * Math.cos(Math.toRadians(this.startAngles[index])))) <= this.ringWidth;
    }

    /**
     * Wraps by at most one day, so inputs must lie in [-1440, 2880). Four minutes then make one
     * degree: 1500 becomes 60, which is 15 degrees.
     */
    private float minutesToDegrees(int minutes) {
        if (minutes >= 1440) minutes -= 1440;
        if (minutes < 0) minutes += 1440;
        return minutes / 4.0F;
    }

    /**
     * Converts design units, in which the face radius is 95, to pixels; with radius 146,
     * scaleToRadius(12) is about 18.4.
     */
    private float scaleToRadius(float value) {
        return value / 95.0F * this.radius;
    }

    /**
     * Returns value/base of the full ring thickness (2 * ringWidth); with ringWidth 27,
     * scaleForStroke(20, 38) is about 28.4 pixels.
     */
    private float scaleForStroke(float value, int base) {
        return value / base * this.ringWidth * 2.0F;
    }

    /**
     * Scales an sp size by the face's size relative to 95 dp. At density 2 with radius 190 px the
     * factor is 1, so 12 sp gives 24 px at normal font scale.
     */
    private float scaleText(int sp) {
        return (float) this.radius / this.dpToPx(95.0F) * this.spToPx(sp);
    }

    /**
     * Moves one end of the selected cirque by the angle the finger swept since the last event. It
     * keeps the range at least 15 degrees (one hour) long and at most a full day, and stops it at
     * its neighbours. The first test in each branch treats the motion as clockwise when the finger
     * crossed 12 o'clock clockwise, or when the delta is positive without a counter-clockwise
     * crossing. Example: touchAngle 350 and dragAngle 5 give a delta of -345, which counts as
     * clockwise, and (delta + 360) % 360 recovers the 15 degrees actually moved. Requires a valid
     * selectedIndex.
     */
    private void dragHandle(float globalX, float globalY, boolean startHandle) {
        // Finger angle clockwise from 12 o'clock, normalised to [0, 360).
        float dragAngle = (float) Math.toDegrees(Math.atan2(globalX - this.centerX, this.centerY - globalY));
        if (dragAngle < 0.0F) dragAngle += 360.0F;
        float deltaAngle = dragAngle - this.touchAngle;
        // Span before this step, with a full day counted as 360, used by the limits below.
        float currentSpan = this.angleSpan(this.startAngles[this.selectedIndex], this.endAngles[this.selectedIndex], true);
        if (startHandle) {
            this.startAngles[this.selectedIndex] = (this.startAngles[this.selectedIndex] + deltaAngle + 360.0F) % 360.0F;
            // Moving the start clockwise shrinks the range.
            if (this.touchAngle > 270.0F && dragAngle <= 90.0F || deltaAngle > 0.0F && (!(this.touchAngle < 90.0F) || !(dragAngle > 270.0F))) {
                float newSpan = (deltaAngle + 360.0F) % 360.0F;
                // If less than 15 degrees would remain, pin the start 15 degrees before the end.
                if (currentSpan - newSpan <= 15.0F) {
                    this.startAngles[this.selectedIndex] = (this.endAngles[this.selectedIndex] - 15.0F + 360.0F) % 360.0F;
                }
                // If the following cirque's start now lies inside this range, the range is set to
                // end there with the minimum 15-degree span.
                if (this.cirqueCount > 1) {
                    float neighborStart = this.startAngles[(this.selectedIndex + 1) % this.cirqueCount];
                    if (this.isAngleBetween(this.startAngles[this.selectedIndex], this.endAngles[this.selectedIndex], neighborStart)) {
                        this.endAngles[this.selectedIndex] = neighborStart;
                        this.startAngles[this.selectedIndex] = (neighborStart - 15.0F + 360.0F) % 360.0F;
                    }
                }
            } else {
                // Moving the start counter-clockwise grows the range; newSpan is the growth, e.g.
                // a delta of -5 gives 5.
                float newSpan = (360.0F - deltaAngle) % 360.0F;
                // Reaching a full day makes the start equal to the end, which encodes a full
                // circle.
                if (currentSpan + newSpan >= 360.0F) {
                    this.startAngles[this.selectedIndex] = this.endAngles[this.selectedIndex];
                }
                if (this.cirqueCount > 1) {
                    // The previous cirque's end limits how far back the start may go.
                    float neighborEnd = this.endAngles[(this.selectedIndex - 1 + this.cirqueCount) % this.cirqueCount];
                    if (this.isAngleBetween(this.startAngles[this.selectedIndex], this.endAngles[this.selectedIndex], neighborEnd)) {
                        this.startAngles[this.selectedIndex] = neighborEnd;
                    }
                }
            }
        } else {
            this.endAngles[this.selectedIndex] = (this.endAngles[this.selectedIndex] + deltaAngle + 360.0F) % 360.0F;
            // Moving the end clockwise grows the range; this is the same test as for the start
            // handle.
            if (this.touchAngle > 270.0F && dragAngle <= 90.0F || deltaAngle > 0.0F && (!(this.touchAngle < 90.0F) || !(dragAngle > 270.0F))) {
                float newSpan = (deltaAngle + 360.0F) % 360.0F;
                // Growth to a full day collapses to start == end.
                if (currentSpan + newSpan >= 360.0F) {
                    this.endAngles[this.selectedIndex] = this.startAngles[this.selectedIndex];
                }
                // The next cirque's start caps the end. With one cirque, the next index is the
                // cirque itself, and its own start is never strictly inside its range.
                if (this.isAngleBetween(this.startAngles[this.selectedIndex], this.endAngles[this.selectedIndex], this.startAngles[(this.selectedIndex + 1 + this.cirqueCount) % this.cirqueCount])) {
                    this.endAngles[this.selectedIndex] = this.startAngles[(this.selectedIndex + 1 + this.cirqueCount) % this.cirqueCount];
                }
            } else {
                // Moving the end counter-clockwise shrinks the range; keep it at least 15 degrees
                // past the start.
                if (currentSpan + deltaAngle <= 15.0F) {
                    this.endAngles[this.selectedIndex] = (this.startAngles[this.selectedIndex] + 15.0F) % 360.0F;
                }
            }
        }
        // Store the new angle so that the next event's delta is incremental.
        this.touchAngle = dragAngle;
    }

    /**
     * Registers cirque index with the talkback helper. Its bounds are a square on the ring's
     * centre line at the arc's midpoint, and it carries the start and end in minutes. The Rect
     * comes from accessibilityRects, or is created and cached there on first use, so each index
     * keeps one Rect across frames.
     */
    private void updateAccessibilityRect(int index) {
        Rect rect = (Rect) this.accessibilityRects.getOrDefault(index, new Rect());
        if (null != rect) {
            this.talkbackHelper.addCirque(new CircleTimePickerViewTalkbackHelper.CirqueInfo(index, computeHandleBounds(rect, this.ringRect, this.computeStartAngle(index), this.computeSweepAngle(index), this.ringWidth * 2), this.angleToMinutes(this.startAngles[index]), this.angleToMinutes(this.endAngles[index])));
        }
        if (!this.accessibilityRects.containsKey(index)) {
            this.accessibilityRects.put(index, rect);
        }
    }

    /**
     * Tries to fill the clockwise gap from start to end with a new cirque at index. A gap of 90
     * degrees or more gets a 90-degree (6-hour) range beginning at start, a gap of 15 to 90 is
     * filled exactly, and a smaller gap is refused. E.g. the gap 200..250 inserts 200..250, and
     * the gap 200..320 inserts 200..290. An equal start and end counts as no gap.
     */
    private boolean tryInsertCirque(float start, float end, int index) {
        float gap = this.angleSpan(start, end, false);
        if (gap >= 90.0F) {
            this.insertCirque(start, (start + 90.0F) % 360.0F, index);
            ++this.cirqueCount;
            return true;
        } else if (gap >= 15.0F) {
            this.insertCirque(start, end, index);
            ++this.cirqueCount;
            return true;
        }
        return false;
    }

    /**
     * Rounds down to 5-minute steps, since 1.25 degrees is 5 minutes: 101 degrees gives 80 steps,
     * which is 400 minutes (06:40). Results stay in 0..1435 for angles below 360; callers add 1440
     * themselves when a range crosses midnight.
     */
    private int angleToMinutes(float angle) {
        return (int) (angle / 1.25) * 5;
    }

    /**
     * Asks the talkback helper to announce a change for pos, which callers pass as a touchTarget
     * code (0 start, 1 end, 2 whole). Nothing is announced while dragging is off or the view is
     * disabled.
     */
    private void notifyTalkbackChanged(int pos) {
        if (this.dragAble && this.enabled) {
            CircleTimePickerViewTalkbackHelper helper = this.talkbackHelper;
            if (null != helper) helper.announceLater(pos);
        }
    }

    /**
     * Fills rect with a square centred where the arc's middle crosses the circle of rectF. It
     * works in drawArc angles, where 0 points to 3 o'clock, so cos gives x and sin gives y, and
     * half the square's side equals handleWidth. For a 0..90 cirque the drawArc start is -90 and
     * the sweep 90, so the centre lies at -45 degrees, up and to the right.
     */
    private Rect computeHandleBounds(Rect rect, RectF rectF, float startAngle, float sweepAngle, float handleWidth) {
        float xHalf = rectF.width() / 2.0F;
        float centerX = rectF.centerX();
        float centerY = rectF.centerY();
        double angleRad = Math.toRadians(startAngle + sweepAngle / 2.0F);
        float confuseX = centerX + (float) Math.cos(angleRad) * xHalf;
        float confuseY = centerY + xHalf * (float) Math.sin(angleRad);
        float handleHalfWidth = handleWidth * 2.0F / 2.0F;
        rect.left = (int) (confuseX - handleHalfWidth);
        rect.top = (int) (confuseY - handleHalfWidth);
        rect.right = (int) (confuseX + handleHalfWidth);
        rect.bottom = (int) (confuseY + handleHalfWidth);
        return rect;
    }

    /**
     * Clockwise distance from start to end, like computeSweepAngle. Equal angles give 360 when
     * fullCircle is set and 0 otherwise, which lets gap searches treat touching ranges as having
     * no gap. E.g. 330 to 30 gives 60.
     */
    private float angleSpan(float start, float end, boolean fullCircle) {
        if (start == end) return fullCircle ? 360.0F : 0.0F;
        else if (start > 180.0F && end < start) return Math.abs(360.0F - start) + end;
        else if (start > end) return 360.0F - (start - end);
        else return end - start;
    }

    /**
     * Resolves what a touch-down acts on, in priority order: the selected cirque's start handle,
     * then its end handle, then any cirque body through selectCirqueAt, and finally bare ring. A
     * ring touch outside every cirque keeps the selection in edit mode (target -1) and otherwise
     * clears it (target -2). A touch off the ring leaves touchTarget unchanged.
     */
    private void updateTouchTarget(float x, float y) {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount) {
            if (this.hitStartHandle(x, y, this.selectedIndex)) {
                this.touchTarget = 0;
                return;
            }
            if (this.hitEndHandle(x, y, this.selectedIndex)) {
                this.touchTarget = 1;
                return;
            }
        }
        this.selectCirqueAt(x, y);
        if (this.touchTarget < 0 && this.isInRing(x, y)) {
            if (this.editMode) {
                this.touchTarget = -1;
            } else {
                this.selectedIndex = -1;
                this.touchTarget = -2;
            }

        }
    }

    /**
     * Follows the system 12/24-hour setting on each call, so the labels switch without recreating
     * the view.
     */
    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(this.getContext());
    }

    private int getAvailableColor() {
        for (int i = 0; i < 4; ++i) {
            boolean used = false;
            for (int j = 0; j < this.cirqueCount; ++j) {
                if (this.palette[i] == this.colorIndices[j]) {
                    used = true;
                    break;
                }
            }
            if (!used) return this.palette[i];
        }
        return this.palette[0];
    }

    /**
     * Minutes since local midnight expressed as degrees, e.g. 06:00 is 360 minutes, which is 90
     * degrees.
     */
    private double timeToAngle(Date time) {
        return (time.getHours() * 60 + time.getMinutes()) / 1440.0 * 360.0;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating.
     */
    private int dpToPx(float dp) {
        return (int) (dp * this.context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * The pointer bitmap's rect starts just above the centre and runs downward. The extra
     * 180-degree rotation turns it to point at 12 o'clock, and the time angle then turns it
     * clockwise to the current time. save and restore keep the rotation from affecting later
     * drawing.
     */
    private void drawCurrentTimePointer(Canvas canvas) {
        double pertime = timeToAngle(new Date());
        this.bitmapPaint.setColor(getResources().getColor(app.resources4.ColorRes2.white_smoke));
        canvas.save();
        canvas.rotate((float) (pertime) + 180.0F, centerX, centerY);
        int pointer_height = (int) (scaleToRadius(73) + 0.5f);
        int pointer_width = (int) (scaleToRadius(4) + 0.5f);
        int pointer_padding = (int) (scaleToRadius(82) + 0.5f);
        canvas
                .drawBitmap(
                        this.clockPointerBitmap,
                        null,
                        new Rect((centerX - (pointer_width / 2)), (centerY - radius + pointer_padding), (centerX + pointer_width / 2),
                                (centerY - radius + pointer_padding + pointer_height)), this.bitmapPaint);
        canvas.restore();
    }

    /**
     * Draws a dot of 5 design units at the centre, then the time pointer on top of it.
     */
    private void drawCenterDot(Canvas canvas) {
        Paint dotPaint = new Paint();
        dotPaint.setColor(getResources().getColor(app.resources4.ColorRes2.white_smoke));
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(centerX, centerY, scaleToRadius(5), dotPaint);
        drawCurrentTimePointer(canvas);
    }

    /**
     * The face ends at radius, exactly where the ring begins, and its 4-unit shadow falls over the
     * inner edge of the ring drawn before it.
     */
    private void drawClockFace(Canvas canvas) {
        clockFacePaint.setShadowLayer(scaleToRadius(4), 0.0F, 0.0F, 0xFFDFDFDF);
        canvas.drawCircle(centerX, centerY, radius, clockFacePaint);
    }

    /**
     * Draws the background track. The stroke is 2 * ringWidth wide around ringRect, whose edge
     * lies at radius + ringWidth, so the band covers radius to radius + 2 * ringWidth, the same
     * region that isInRing tests.
     */
    private void drawRing(Canvas canvas) {
        ringPaint.setColor(ringBackgroundColor);
        ringPaint.setStrokeWidth(ringWidth * 2);
        canvas.drawArc(ringRect, 0, 360, false, ringPaint);
    }

    /**
     * Draws 48 ticks, one per 7.5 degrees (30 minutes), rotating the canvas each time without save
     * and restore; the 48 steps add up to 360, so the canvas ends where it started. Even ticks
     * mark whole hours and are longer, every twelfth tick (each 6 hours) is darker, and odd ticks
     * mark half hours. Each tick is drawn after its rotation, so i = 48 is the one at 12 o'clock.
     */
    private void drawTickMarks(Canvas canvas) {
        Paint tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStrokeWidth(scaleToRadius(1));
        for (int i = 1; i <= 48; ++i) {
            canvas.rotate(360.0F / 48.0F, this.centerX, this.centerY);
            if (i % 2 == 0) {
                tickPaint.setColor(this.getResources().getColor(app.resources4.ColorRes2.clock_not_main_scale_color));
                if (i % 12 == 0) {
                    tickPaint.setColor(this.getResources().getColor(app.resources4.ColorRes2.gray_dark));
                }

                canvas.drawLine((float) this.centerX, (float) this.centerY - (float) this.radius + this.scaleToRadius(2.0F), (float) this.centerX, (float) this.centerY - (float) this.radius + this.scaleToRadius(8.0F), tickPaint);
            } else {
                tickPaint.setColor(this.getResources().getColor(app.resources4.ColorRes2.clock_not_main_scale_color));
                canvas.drawLine((float) this.centerX, (float) this.centerY - (float) this.radius + this.scaleToRadius(2.0F), (float) this.centerX, (float) this.centerY - (float) this.radius + this.scaleToRadius(6.0F), tickPaint);
            }
        }

    }

    /**
     * Places twelve labels every 30 degrees (2 hours), 12 design units inside the face edge, using
     * the larger paint for every third one (00, 06, 12 and 18 hours). drawText anchors at the left
     * end of the baseline, so each branch shifts the anchor by the measured text bounds to keep
     * the label inside the dial. The top label is centred and moved down, right-side labels move
     * left, and labels 7 and 8 need no shift.
     */
    private void drawHourLabels(Canvas canvas) {
        largeTextPaint.setTextSize(scaleText(12));
        smallTextPaint.setTextSize(scaleText(8));
        float distance = scaleToRadius(12);
        String[] labels = get24HourMode() ? twentyFourHourLabels : twelveHourLabels;

        for (int i = 0; i < 12; i++) {
            int angle = i * 360 / 12;
            String label = labels[i];
            Paint paint = i % 3 == 0 ? largeTextPaint : smallTextPaint;
            paint.getTextBounds(label, 0, label.length(), textBoundsRect);
            double tx = centerX + (radius - distance) * Math.sin(Math.toRadians(angle));
            double ty = centerY - (radius - distance) * Math.cos(Math.toRadians(angle));
            if (i == 0) {
                tx -= textBoundsRect.width() / 2;
                ty += textBoundsRect.height();
            } else if (i < 3) {
                tx -= textBoundsRect.width();
                ty += textBoundsRect.height();
            } else if (i == 3) {
                tx -= textBoundsRect.width();
                ty += textBoundsRect.height() / 2;
            } else if (i < 6) {
                tx -= textBoundsRect.width();
            } else if (i == 6) {
                tx -= textBoundsRect.width() / 2;
            } else if (i == 9) {
                ty += textBoundsRect.height() / 2;
            } else if (i > 9 && i < 12) {
                ty += textBoundsRect.height();
            }
            canvas.drawText(label, (float) tx, (float) ty, paint);
        }
    }

    /**
     * Draws one range as a thin arc trimmed by ringGapAngle at each end, so the round caps stop at
     * the range's true ends. For example, with a trim of 4.5 degrees a 90-degree range is drawn
     * over 81 degrees, and a full-day sweep of 360 becomes 351.
     */
    private void drawCirqueArc(Canvas canvas, int index) {
        float start = this.computeStartAngle(index);
        float sweep = this.computeSweepAngle(index);
        canvas.drawArc(this.ringRect, (start + this.ringGapAngle) % 360.0F, (sweep - this.ringGapAngle * 2.0F + 360.0F) % 360.0F, false, this.ringPaint);
    }

    /**
     * Grey-mode rendering: every range is drawn in one neutral color at half thickness with no
     * handles, and each still registers its accessibility node.
     */
    private void drawAllCirques(Canvas canvas) {
        this.ringPaint.setColor(getResources().getColor(app.resources4.ColorRes2.grey_athens));
        this.ringPaint.setStrokeWidth(this.ringWidth);
        for (int i = 0; i < this.cirqueCount; i++) {
            this.drawCirqueArc(canvas, i);
            this.updateAccessibilityRect(i);
        }
    }

    /**
     * Places the moon near 12 o'clock (00:00) and the sun near 6 o'clock (12:00), each 29 design
     * units in from the face edge.
     */
    private void drawSunMoonIcons(Canvas canvas) {
        int sunSize = (int) (scaleToRadius(12) + 0.5f);
        int moonSize = (int) (scaleToRadius(13) + 0.5f);
        int padding = (int) (scaleToRadius(29) + 0.5f);
        bitmapPaint.setColor(getResources().getColor(app.resources4.ColorRes2.grey_athens));
        Rect moonRect = new Rect((centerX - (sunSize / 2)), (centerY - radius + padding), (centerX + sunSize / 2),
                (centerY - radius + padding + sunSize));
        Rect sunRect = new Rect((centerX - (moonSize / 2)), (centerY + radius - padding - sunSize), (centerX + moonSize / 2),
                (centerY + radius - padding));
        canvas.drawBitmap(sunBitmap, null, sunRect, bitmapPaint);
        canvas.drawBitmap(moonBitmap, null, moonRect, bitmapPaint);
    }

    /**
     * Overlays white ticks every 7.5 degrees across the selected range's stroke. The canvas is
     * first turned to the start angle and each tick is drawn after a further step, so a 90-degree
     * range gets 12 ticks, at 7.5 through 90. Needs a valid selectedIndex.
     */
    private void drawDragTicks(Canvas canvas) {
        Paint tickPaint = new Paint();
        tickPaint.setColor(getResources().getColor(app.resources4.ColorRes2.white));
        tickPaint.setStrokeWidth(scaleToRadius(2));
        tickPaint.setAntiAlias(true);
        canvas.save();
        canvas.rotate(startAngles[selectedIndex], centerX, centerY);
        float sweep = this.angleSpan(this.startAngles[this.selectedIndex], this.endAngles[this.selectedIndex], true);
        float step = 360.0F / 48.0F;
        for (float current = 0.0F; current < sweep; current += step) {
            canvas.rotate(step, this.centerX, this.centerY);
            canvas.drawLine((float) this.centerX, (float) this.centerY - (float) this.radius - (float) this.ringWidth * 2 + this.scaleToRadius(10.0F), (float) this.centerX, (float) this.centerY - (float) this.radius - this.scaleToRadius(12.0F), tickPaint);
        }
        canvas.restore();
    }

    /**
     * Draws the range at full ring thickness in its palette color, without trimming. For the
     * selected index it adds drag ticks, two white handle discs and tinted star icons at both
     * ends. The discs are drawn at 3 o'clock on a canvas rotated first by the drawArc start and
     * then by the sweep, since drawArc's 0 points to 3 o'clock. When dragging is allowed, each
     * handle is also registered with the talkback helper as a square of side 2 * ringWidth,
     * matching the hit radius used by hitStartHandle and hitEndHandle.
     */
    private void drawSelectedCirque(Canvas canvas, int index) {
        this.ringPaint.setColor(this.palette[this.colorIndices[index]]);
        this.ringPaint.setStrokeWidth(this.ringWidth * 2);
        float start = this.computeStartAngle(index);
        float sweep = this.computeSweepAngle(index);
        canvas.drawArc(this.ringRect, start, sweep, false, this.ringPaint);
        this.updateAccessibilityRect(index);
        if (index == this.selectedIndex) {
            drawDragTicks(canvas);
            canvas.save();
            canvas.rotate(start, centerX, centerY);
            Paint handleFill = new Paint();
            handleFill.setColor(getResources().getColor(app.resources4.ColorRes2.white));
            handleFill.setAntiAlias(true);
            canvas.drawCircle(centerX + radius + ringWidth, centerY, ringWidth, handleFill);
            canvas.rotate(sweep, centerX, centerY);
            canvas.drawCircle(centerX + radius + ringWidth, centerY, ringWidth, handleFill);
            canvas.restore();
            // The star's size is 20/38 of the ring thickness.
            int size = (int) scaleForStroke(20, 38);
            int startX = (int) (centerX + (radius + ringWidth) * Math.sin(Math.toRadians(startAngles[selectedIndex])) + 0.5);
            int startY = (int) (centerY - (radius + ringWidth) * Math.cos(Math.toRadians(startAngles[selectedIndex])) + 0.5);
            int endX = (int) (centerX + (radius + ringWidth) * Math.sin(Math.toRadians(endAngles[selectedIndex])) + 0.5);
            int endY = (int) (centerY - (radius + ringWidth) * Math.cos(Math.toRadians(endAngles[selectedIndex])) + 0.5);
            // The star bitmaps are alpha masks, so this color tints them.
            handlePaint.setColor(palette[colorIndices[index]]);
            Rect start_rect = new Rect((startX - size / 2), (startY - size / 2), (startX + size / 2), (startY + size / 2));
            Rect end_rect = new Rect((endX - size / 2), (endY - size / 2), (endX + size / 2), (endY + size / 2));
            canvas.drawBitmap(starBitmap, null, start_rect, handlePaint);
            canvas.drawBitmap(starBitmap, null, end_rect, handlePaint);
            if (this.dragAble) {
                int rect_size = this.ringWidth * 2 / 2;
                start_rect.set((startX - rect_size), (startY - rect_size), (startX + rect_size), (startY + rect_size));
                this.talkbackHelper.addCirque(new CircleTimePickerViewTalkbackHelper.CirqueInfo(10086, start_rect, this.angleToMinutes(this.startAngles[index]), this.angleToMinutes(this.endAngles[index])));
                end_rect.set((endX - rect_size), (endY - rect_size), (endX + rect_size), (endY + rect_size));
                this.talkbackHelper.addCirque(new CircleTimePickerViewTalkbackHelper.CirqueInfo(10087, end_rect, this.angleToMinutes(this.startAngles[index]), this.angleToMinutes(this.endAngles[index])));
            }
        }
    }

    /**
     * Draws unselected ranges first and the selected one last, so the selected range sits on top.
     */
    private void drawCirques(Canvas canvas) {
        for (int i = 0; i < this.cirqueCount; i++) {
            if (i != this.selectedIndex) {
                this.drawUnselectedCirque(canvas, i);
                this.updateAccessibilityRect(i);
            }
        }
        if (this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount) {
            this.drawSelectedCirque(canvas, this.selectedIndex);
            if (this.timeChangedListener != null && refreshOnChanged) {
                int minutes1 = this.angleToMinutes(this.startAngles[this.selectedIndex]);
                int minutes2 = this.angleToMinutes(this.endAngles[this.selectedIndex]);
                // A range that ends at or before its start crosses midnight or covers a full day,
                // so its end is reported past 1440: 330..30 degrees is reported as 1320 and 1560.
                if (this.startAngles[this.selectedIndex] >= this.endAngles[this.selectedIndex])
                    minutes2 += 1440;
                this.timeChangedListener.onTimeChanged(minutes1, minutes2, this.selectedIndex);
                this.timeChangedListener.onCirqueSelected(this.selectedIndex);
            }
        }
    }

    /**
     * Draws the same trimmed thin arc as drawCirqueArc, but in the range's own palette color.
     */
    private void drawUnselectedCirque(Canvas canvas, int index) {
        this.ringPaint.setColor(this.palette[this.colorIndices[index]]);
        this.ringPaint.setStrokeWidth(this.ringWidth);
        float start = this.computeStartAngle(index);
        float sweep = this.computeSweepAngle(index);
        canvas.drawArc(this.ringRect, (start + this.ringGapAngle) % 360.0F, (sweep - this.ringGapAngle * 2.0F + 360.0F) % 360.0F, false, this.ringPaint);
    }

    /**
     * Searches clockwise from cirque index for the first gap of at least 15 degrees between a
     * cirque's end and the next cirque's start. It inserts a new range right after that cirque and
     * selects it. Each cirque is tried once, and the method returns the new index, or -1 when no
     * gap fits or index is out of range. Inserting after the last cirque appends at cirqueCount,
     * which keeps the clockwise order.
     */
    private int selectAdjacent(int index) {
        if (index < 0 || index >= this.cirqueCount)
            return -1;
        int current = index;
        for (int i = 0; i < this.cirqueCount; ++i) {
            if (this.tryInsertCirque(this.endAngles[current], this.startAngles[(current + 1) % this.cirqueCount], current + 1)) {
                this.selectedIndex = current + 1;
                this.invalidate();
                return this.selectedIndex;
            }
            current = (current + 1) % this.cirqueCount;
        }
        return -1;
    }

    /**
     * Rasterises a drawable at its intrinsic size into an ALPHA_8 bitmap, which keeps only
     * coverage, so later draws take their color from the paint.
     */
    private Bitmap loadBitmap(int resId) {
        Drawable drawable = ContextCompat.getDrawable(this.getContext(), resId);
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Ignores out-of-range indices and the current one, so neither triggers a redraw; the listener
     * is not called.
     */
    public void setSelectedIndex(int index) {
        if (index != this.selectedIndex && index >= 0 && index < this.cirqueCount) {
            this.selectedIndex = index;
            this.invalidate();
        }
    }

    /**
     * Sets the selected range's end from minutes. It accepts anything from 15 degrees (one hour)
     * after the start up to the next cirque's start, both inclusive; with one cirque the upper
     * limit is its own start, which allows a full day. It returns 0 on success, -1 if the end
     * would fall within the hour after the start, -2 for any other rejected value, and -3 with no
     * selection. Example: with start 90 and next start 180, 500 minutes (125 degrees) is accepted,
     * 380 (95) gives -1 and 800 (200) gives -2.
     */
    public int setEndTime(int endTime) {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount) {
            float angle = this.minutesToDegrees(endTime);
            float minEnd = (this.startAngles[this.selectedIndex] + 15.0F) % 360.0F;
            float maxEnd = this.startAngles[(this.selectedIndex + 1) % this.cirqueCount];
            if (angle != minEnd && angle != maxEnd && !this.isAngleBetween(minEnd, maxEnd, angle)) {
                if (this.isAngleBetween(this.startAngles[this.selectedIndex], minEnd, angle)) {
                    this.notifyTalkbackChanged(1);
                    return -1;
                } else {
                    this.notifyTalkbackChanged(1);
                    return -2;
                }
            } else {
                this.endAngles[this.selectedIndex] = angle;
                this.invalidate();
                if (this.timeChangedListener != null) {
                    int start = this.angleToMinutes(this.startAngles[this.selectedIndex]);
                    int end = this.angleToMinutes(this.endAngles[this.selectedIndex]);
                    if (this.startAngles[this.selectedIndex] >= this.endAngles[this.selectedIndex])
                        end += 1440;
                    this.timeChangedListener.onTimeChanged(start, end, this.selectedIndex);
                }
                this.notifyTalkbackChanged(1);
                return 0;
            }
        } else {
            return -3;
        }
    }

    /**
     * Mirror of setEndTime for the start. It accepts anything from the previous cirque's end up to
     * 15 degrees before this range's end, both inclusive. It returns -1 when the value falls in
     * that last hour before the end, -2 for other rejections, and -3 with no selection. Example:
     * with a previous end of 60 and an end of 180, 400 minutes (100 degrees) is accepted, 680
     * (170) gives -1 and 120 (30) gives -2.
     */
    public int setStartTime(int startTime) {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount) {
            float angle = this.minutesToDegrees(startTime);
            float minStart = this.endAngles[(this.selectedIndex - 1 + this.cirqueCount) % this.cirqueCount];
            float maxStart = (this.endAngles[this.selectedIndex] - 15.0F + 360.0F) % 360.0F;
            if (angle != minStart && angle != maxStart && !this.isAngleBetween(minStart, maxStart, angle)) {
                if (this.isAngleBetween(maxStart, this.endAngles[this.selectedIndex], angle)) {
                    this.notifyTalkbackChanged(0);
                    return -1;
                } else {
                    this.notifyTalkbackChanged(0);
                    return -2;
                }

            } else {
                this.startAngles[this.selectedIndex] = angle;
                this.invalidate();
                if (this.timeChangedListener != null) {
                    int start = this.angleToMinutes(this.startAngles[this.selectedIndex]);
                    int end = this.angleToMinutes(this.endAngles[this.selectedIndex]);
                    if (this.startAngles[this.selectedIndex] >= this.endAngles[this.selectedIndex])
                        end += 1440;
                    this.timeChangedListener.onTimeChanged(start, end, this.selectedIndex);
                }
                this.notifyTalkbackChanged(0);
                return 0;
            }
        } else {
            return -3;
        }
    }

    /**
     * Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the result follows both density and the user's font
     * scale; it is truncated.
     */
    public int spToPx(int sp) {
        return (int) TypedValue.applyDimension(2, sp, this.context.getResources().getDisplayMetrics());
    }

    /**
     * Adds a range, selects it and returns its index; it returns -4 when four ranges exist and -1
     * when no gap of 15 degrees is left. With a selection, the search starts from the selected
     * range. An empty dial gets 00:00 to 06:00 in the first color. Otherwise the search starts at
     * the cirque touching or covering 00:00; if no cirque does, the gap from 00:00 to the earliest
     * start is tried first, with a search from that cirque as the fallback.
     */
    public int addCirque() {
        if (this.cirqueCount >= 4) return -4;
        if (this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount)
            return this.selectAdjacent(this.selectedIndex);
        if (this.cirqueCount == 0) {
            this.startAngles[0] = 0.0F;
            this.endAngles[0] = 90.0F;
            ++this.cirqueCount;
            this.selectedIndex = 0;
            this.colorIndices[0] = 0;
            this.colorUsed[0] = 1;
            this.invalidate();
            return 0;
        }
        int emptyIndex = -1;
        // Finds a cirque that starts at, ends at or passes through 0 degrees.
        for (int i = 0; i < this.cirqueCount; ++i) {
            if (this.startAngles[i] == 0.0F || this.endAngles[i] == 0.0F || this.isAngleBetween(this.startAngles[i], this.endAngles[i], 0.0F)) {
                emptyIndex = i;
                break;
            }
        }
        if (emptyIndex == -1) {
            float minAngle = 360.0F;
            int insertIndex = 0;
            // The smallest start marks the end of the gap after midnight; the new range goes in
            // before that cirque to keep the clockwise order.
            for (int i = 0; i < this.cirqueCount; ++i) {
                if (this.startAngles[i] < minAngle) {
                    insertIndex = i;
                    minAngle = this.startAngles[i];
                }
            }
            if (this.tryInsertCirque(0.0F, minAngle, insertIndex)) {
                this.selectedIndex = insertIndex;
                this.invalidate();
                return this.selectedIndex;
            } else {
                return this.selectAdjacent(insertIndex);
            }
        } else {
            return this.selectAdjacent(emptyIndex);
        }
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // With TalkBack on, hover events from explore-by-touch go to the helper first, which maps
        // them to the virtual nodes registered in onDraw.
        if (AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            if (this.talkbackHelper != null && this.talkbackHelper.dispatchHoverEvent(event)) {
                return true;
            }
        }
        return super.dispatchHoverEvent(event);
    }

    public int getCurrentTimeNumbers() {
        return this.cirqueCount;
    }

    /**
     * Returns the palette slot (0 to 3), not a color value; 0 also means no selection.
     */
    public int getSelectedCirqueColor() {
        return this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount ? this.colorIndices[this.selectedIndex] : 0;
    }

    /**
     * Minutes of the end, plus 1440 when the range crosses midnight or covers a full day, matching
     * what the listener receives.
     */
    public int getSelectedCirqueEndTime() {
        if (this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount) {
            float start = this.startAngles[this.selectedIndex];
            float end = this.endAngles[this.selectedIndex];
            return start >= end ? this.angleToMinutes(end) + 1440 : this.angleToMinutes(end);
        } else {
            return 0;
        }
    }

    /**
     * ARGB color of the selected range, or the neutral grey when nothing is selected.
     */
    public int getSelectedCirqueRGBColor() {
        return this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount ? this.palette[this.colorIndices[this.selectedIndex]] : this.getResources().getColor(app.resources4.ColorRes2.grey_athens);
    }

    public int getSelectedCirqueStartTime() {
        return this.selectedIndex >= 0 && this.selectedIndex < this.cirqueCount ? this.angleToMinutes(this.startAngles[this.selectedIndex]) : 0;
    }

    public int getSelectedPos() {
        return this.selectedIndex;
    }

    /**
     * Snapshots every range in stored clockwise order, with raw minutes in 0..1435. Unlike the
     * listener, an end that crosses midnight is not raised by 1440, so it can be smaller than the
     * start.
     */
    public List<TimeCirque> getTimeCirques() {
        List<TimeCirque> timeCirques = new ArrayList<>();
        for (int i = 0; i < this.cirqueCount; ++i) {
            TimeCirque timeCirque = new TimeCirque(this.angleToMinutes(this.startAngles[i]), this.angleToMinutes(this.endAngles[i]), this.colorIndices[i]);
            timeCirques.add(timeCirque);
        }
        return timeCirques;
    }

    public void setTimeCirque(TimeCirque timeCirque, int pos) {

    }

    /**
     * Replaces all ranges with the given minutes and palette slots, and ignores a null or empty
     * list. The list must be mutable, hold at most four items and use colors 0 to 3. It is
     * consumed, ending empty, while it is reordered into a clockwise chain: the chain starts at
     * the first item and repeatedly takes the remaining range whose start is nearest clockwise
     * after the current end. Example: 0..360, 1200..1320 and 480..800 minutes are ordered as the
     * first, then the third (a gap of 30 degrees), then the second.
     */
    public void setTimeCirques(List<TimeCirque> timeCirques, int selectedPos) {
        if (timeCirques != null && timeCirques.size() != 0) {
            this.cirqueCount = timeCirques.size();
            TimeCirque selectedCirque = null;
            if (selectedPos >= 0 && selectedPos < this.cirqueCount) selectedCirque = timeCirques.get(selectedPos);
            List<TimeCirque> sortedCirques = new ArrayList<>();
            sortedCirques.add(timeCirques.get(0));
            timeCirques.remove(0);
            for (int i = 0; i < this.cirqueCount - 1; ++i) {
                float currentEnd = this.minutesToDegrees(sortedCirques.get(i).endTime);
                float minDist = 360.0F;
                int targetIdx = -1;
                for (int j = 0; j < timeCirques.size(); ++j) {
                    float nextStart = this.minutesToDegrees(timeCirques.get(j).startTime);
                    float dist = this.angleSpan(currentEnd, nextStart, false);
                    if (minDist > dist) {
                        targetIdx = j;
                        minDist = dist;
                    }
                }
                sortedCirques.add(timeCirques.get(targetIdx));
                timeCirques.remove(targetIdx);
            }
            // TimeCirque does not override equals, so this finds the very object that was at
            // selectedPos and maps the selection to its new index.
            if (selectedCirque != null) {
                for (int i = 0; i < this.cirqueCount; ++i) {
                    if (sortedCirques.get(i).equals(selectedCirque)) {
                        selectedPos = i;
                        break;
                    }
                }
            }
            // Colors are marked again from the incoming items only.
            for (int i = 0; i < this.colorUsed.length; ++i) {
                this.colorUsed[i] = 0;
            }
            for (int i = 0; i < this.cirqueCount; ++i) {
                TimeCirque cirque = sortedCirques.get(i);
                this.startAngles[i] = this.minutesToDegrees(cirque.startTime);
                this.endAngles[i] = this.minutesToDegrees(cirque.endTime);
                this.colorIndices[i] = cirque.color;
                this.colorUsed[cirque.color] = 1;
            }
            // An out-of-range selectedPos leaves the previous selectedIndex in place.
            if (selectedPos >= 0 && selectedPos < sortedCirques.size()) this.selectedIndex = selectedPos;
            this.invalidate();
        }
    }

    public void clearSelection() {
        this.selectedIndex = -1;
        this.invalidate();
    }

    /**
     * Also tells the talkback helper that its virtual tree changed, so accessibility nodes follow
     * every redraw request, including those from the setters.
     */
    @Override
    public void invalidate() {
        super.invalidate();
        if (null != this.talkbackHelper) {
            this.talkbackHelper.invalidateRoot();
        }
    }

    /**
     * Deletes the selected range, frees its color and shifts later entries down. With one range it
     * is removed whatever the selection; with more, a valid selectedIndex is required. The
     * selection then moves to the range that followed, wrapping to 0 when the last one was
     * removed: removing index 2 of 3 selects index 0.
     */
    public void removeSelectedCirque() {
        if (this.cirqueCount <= 0) return;
        if (this.cirqueCount == 1) {
            this.selectedIndex = -1;
            this.colorUsed[this.colorIndices[0]] = 0;
            --this.cirqueCount;
            this.invalidate();
        } else {
            this.colorUsed[this.colorIndices[this.selectedIndex]] = 0;
            for (int i = this.selectedIndex; i < this.cirqueCount - 1; ++i) {
                this.startAngles[i] = this.startAngles[i + 1];
                this.endAngles[i] = this.endAngles[i + 1];
                this.colorIndices[i] = this.colorIndices[i + 1];
            }
            --this.cirqueCount;
            if (this.cirqueCount == 0) this.selectedIndex = -1;
            else this.selectedIndex = this.selectedIndex % this.cirqueCount;
            this.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.drawRing(canvas);
        this.drawClockFace(canvas);
        this.drawSunMoonIcons(canvas);
        this.drawTickMarks(canvas);
        this.drawHourLabels(canvas);
        this.drawCenterDot(canvas);
        if (null != this.talkbackHelper) {
            this.talkbackHelper.clear();
        }
        if (this.greyMode) {
            this.drawAllCirques(canvas);
        } else {
            this.drawCirques(canvas);
        }
        if (null != this.talkbackHelper) {
            this.talkbackHelper.setSelectedId(this.selectedIndex);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int finalWidth, finalHeight;
        if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSize;
        } else {
            finalWidth = this.dpToPx(260.0f);
            if (widthMode == MeasureSpec.AT_MOST) {
                finalWidth = Math.min(finalWidth, widthSize);
            }
        }
        if (heightMode == MeasureSpec.EXACTLY) {
            finalHeight = heightSize;
        } else {
            finalHeight = this.dpToPx(260.0f);
            if (heightMode == MeasureSpec.AT_MOST) {
                finalHeight = Math.min(finalHeight, heightSize);
            }
        }
        this.setMeasuredDimension(finalWidth, finalHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.centerX = this.getMeasuredWidth() / 2;
        this.centerY = this.getMeasuredHeight() / 2;
        int minDimension = Math.min(this.centerX, this.centerY);
        this.radius = (int) (minDimension * 0.7307692F);
        this.ringWidth = (minDimension - this.radius) / 2;
        this.ringRect.set(this.centerX - this.radius - this.ringWidth, this.centerY - this.radius - this.ringWidth, this.centerX + this.radius + this.ringWidth, this.centerY + this.radius + this.ringWidth);
        // Angle subtended on the centre line by half a thin stroke (ringWidth / 2), which is how
        // far a round cap overhangs each end.
        float radians = this.ringWidth / 2.0F / (this.radius + this.ringWidth);
        this.ringGapAngle = (float) Math.toDegrees(radians);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (enabled && cirqueCount != 0) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    double angle = Math.toDegrees(Math.atan2(x - centerX, centerY - y));
                    // Rounded to whole degrees; dragHandle measures its first delta from here.
                    this.touchAngle = (float) Math.round(angle < 0.0 ? angle + 360.0 : angle);
                    updateTouchTarget(x, y);
                    if (timeChangedListener != null) {
                        // Targets 0 to 2 imply a valid selection, so its current range is
                        // reported.
                        if (this.touchTarget >= 0) {
                            int start = angleToMinutes(startAngles[this.selectedIndex]);
                            int end = angleToMinutes(endAngles[this.selectedIndex]);
                            if (this.startAngles[selectedIndex] >= this.endAngles[selectedIndex])
                                end += 1440;
                            timeChangedListener.onTimeChanged(start, end, this.selectedIndex);
                        }
                        // A deselection (-2) is reported with position -1.
                        if (this.touchTarget != -1)
                            this.timeChangedListener.onCirqueSelected(this.selectedIndex);
                    }
                    if (this.touchTarget == -2 || this.selectedOnDown)
                        this.invalidate();
                    if (this.touchTarget < 0)
                        return false;
                    // There is no break: down falls through into the move code, where x and y
                    // still equal the anchor, so it only stops the parent from intercepting and
                    // returns true.
                    this.dragStarted = false;
                case MotionEvent.ACTION_MOVE:
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (this.hasMoved(downX, downY, x, y)) {
                        this.dragStarted = true;
                        // With dragging off, the gesture is consumed but nothing moves.
                        if (!dragAble)
                            return true;
                        // A cirque just picked from no selection does not move on the first
                        // motion; only the anchor moves.
                        if (wasNoneSelected) {
                            this.selectedOnDown = wasNoneSelected = false;
                            this.downX = x;
                            this.downY = y;
                            return true;
                        }
                        if (this.touchTarget == 0) {
                            dragHandle(x, y, true);
                        } else if (touchTarget == 1) {
                            dragHandle(x, y, false);
                        } else if (touchTarget == 2 && !touchHandled) {
                            // drag the whole cirque along the ring
                            double denominator = Math.sqrt((this.centerY - downY) * (this.centerY - downY) +
                                    (this.centerX - downX) * (this.centerX - downX));
                            // The two expressions give the new point's signed distance from the
                            // line through the centre and the anchor, and its projection along the
                            // anchor's direction from the centre. atan2 of the pair is the angle
                            // swept since the anchor, positive clockwise. E.g. with the centre at
                            // (0, 0), the anchor straight up and a new point to the right, the
                            // result is 90.
                            float a_ = (this.centerY - downY);
                            float b_ = (downX - this.centerX);
                            float c_ = ((downY * this.centerX) - (this.centerY * downX));
                            double distance_src = ((a_ * x) + (b_ * y) + c_) / denominator;
                            a_ = (downX - this.centerX);
                            b_ = -(this.centerY - this.downY);
                            c_ = (-(a_ * centerX) - (b_ * centerY));
                            denominator = Math.sqrt(a_ * a_ + b_ * b_);
                            double second = Math.atan2(distance_src, ((a_ * x) + (b_ * y) + c_) / denominator);
                            double distance = Math.toDegrees(second);
                            float oldStart = this.startAngles[selectedIndex];
                            float oldEnd = this.endAngles[selectedIndex];
                            // The span is kept so that a clamp against a neighbour shifts the
                            // whole range without resizing it.
                            float sum = angleSpan(oldStart, oldEnd, true);
                            this.startAngles[selectedIndex] += distance;
                            this.startAngles[selectedIndex] = (this.startAngles[selectedIndex] + 360.0F) % 360.0F;
                            this.endAngles[selectedIndex] += distance;
                            this.endAngles[selectedIndex] = (this.endAngles[selectedIndex] + 360.0F) % 360.0F;
                            if (this.cirqueCount > 1) {
                                // handle neighbours overlap
                                if (distance < 0) {
                                    // Moving counter-clockwise: if the previous range's end was
                                    // reached or passed, the range is placed to start exactly
                                    // there.
                                    float startBack = this.endAngles[(selectedIndex - 1 + this.cirqueCount) % cirqueCount];
                                    if (oldStart == startBack || isAngleBetween(this.startAngles[selectedIndex], oldStart, startBack)) {
                                        this.startAngles[selectedIndex] = startBack;
                                        this.endAngles[selectedIndex] = (startBack + sum) % 360.0F;
                                    }
                                } else {
                                    // Moving clockwise: stop the end at the next range's start.
                                    float endThis = this.endAngles[selectedIndex];
                                    float startForward = this.startAngles[(selectedIndex + 1 + this.cirqueCount) % cirqueCount];
                                    if (oldEnd == startForward || isAngleBetween(oldEnd, endThis, startForward)) {
                                        this.endAngles[selectedIndex] = startForward;
                                        this.startAngles[selectedIndex] = ((startForward - sum) + 360.0F) % 360.0F;
                                    }
                                }
                            }
                        }
                        // Clear the down flag and re-anchor so the next move measures from here.
                        touchHandled = false;
                        downX = x;
                        downY = y;
                        this.invalidate();
                        return true;
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    // A gesture that neither selected a new range nor dragged acts as a tap and
                    // clears the selection, unless in edit mode.
                    if (!this.selectedOnDown && !this.dragStarted && !this.editMode)
                        this.selectedIndex = -1;
                    if (this.timeChangedListener != null && this.touchTarget >= 0) {
                        if (this.selectedIndex != -1) {
                            int start = this.angleToMinutes(this.startAngles[this.selectedIndex]);
                            int end = this.angleToMinutes(this.endAngles[this.selectedIndex]);
                            if (this.startAngles[this.selectedIndex] >= this.endAngles[this.selectedIndex])
                                end += 1440;
                            this.timeChangedListener.onTimeChanged(start, end, this.selectedIndex);
                        }
                        this.timeChangedListener.onCirqueSelected(this.selectedIndex);
                    }
                    // Only drags are announced, with the code of the handle or body that moved.
                    if (this.dragStarted && this.touchTarget >= 0 && this.touchTarget <= 2)
                        notifyTalkbackChanged(this.touchTarget);
                    this.wasNoneSelected = this.selectedOnDown = false;
                    this.touchTarget = -1;
                    this.invalidate();
                    return true;
                // Other actions, such as cancel, only redraw.
                default:
                    this.invalidate();
                    return true;
            }
        }
        return false;
    }

    public void setDragAble(boolean dragAble) {
        this.dragAble = dragAble;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Gates onTouchEvent and talkback announcements, independently of View.setEnabled.
     */
    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    /**
     * Grey mode also turns touch off and switches onDraw to the neutral rendering without handles;
     * leaving grey mode turns touch back on.
     */
    public void setGreyMode(boolean greyMode) {
        this.enabled = !greyMode;
        this.greyMode = greyMode;
        this.invalidate();
    }

    public void setOnTimeChanged(OnTimeChangedListener listener) {
        this.timeChangedListener = listener;
    }

    public void setRefreshOnCirqueChanged(boolean enableRefresh) {
        this.refreshOnChanged = enableRefresh;
    }

    public CircleTimePickerView(Context context, @Nullable AttributeSet set) {
        this(context, set, 0);
    }

    public CircleTimePickerView(Context context, @Nullable AttributeSet set, int defStyle) {
        // Fields are initialised before readAttributes, loadBitmaps and initPaints, which read
        // colors and resources. The angle and color arrays have room for four ranges, and unused
        // slots default to 0..90 with no color.
        super(context, set, defStyle);
        this.colorUsed = new int[]{0, 0, 0, 0};
        this.textBoundsRect = new Rect();
        this.selectedIndex = -1;
        this.cirqueCount = 0;
        this.enabled = true;
        this.dragAble = true;
        this.refreshOnChanged = false;
        this.greyMode = false;
        this.editMode = false;
        referenceSize = 95.0f;
        twentyFourHourLabels = new String[]{"00", "02", "04", "06", "08", "10", "12", "14", "16", "18", "20", "22", "24"};
        twelveHourLabels = new String[]{"12AM", "2", "4", "6AM", "8", "10", "12PM", "2", "4", "6PM", "8", "10",};
        startAngles = new float[]{0.0F, 0.0F, 0.0F, 0.0F,};
        endAngles = new float[]{90.0F, 90.0F, 90.0F, 90.0F,};
        colorIndices = new int[]{-1, -1, -1, -1};
        palette = new int[4];
        this.touchTarget = -1;
        this.accessibilityRects = new HashMap();
        this.context = context;

        this.palette[0] = this
                .getResources().getColor(app.resources4.ColorRes2.blue_robins_egg);
        this.palette[1] = this
                .getResources().getColor(app.resources4.ColorRes2.camera_clip_manually_deleted_color);
        this.palette[2] = this
                .getResources().getColor(app.resources4.ColorRes2.camera_clip_expired_color);
        this.palette[3] = this
                .getResources().getColor(app.resources4.ColorRes2.blue_medium_slate);

        this.readAttributes(set, defStyle);
        this.loadBitmaps();
        this.initPaints();
        if (null == this.talkbackHelper) {
            this.talkbackHelper = new CircleTimePickerViewTalkbackHelper(this);
        }
    }

    /**
     * startMinutes is in 0..1435, and endMinutes exceeds 1440 when the range crosses midnight or
     * covers a full day. onCirqueSelected receives -1 when the selection was cleared.
     */
    public interface OnTimeChangedListener {
        void onTimeChanged(int startMinutes, int endMinutes, int position);

        void onCirqueSelected(int position);
    }

    /**
     * A range in minutes of the day plus a palette slot from 0 to 3. It uses identity equality,
     * which setTimeCirques relies on to track the selected item.
     */
    public static class TimeCirque {
        int startTime;
        int endTime;
        int color;

        public TimeCirque(int startTime, int endTime, int color) {
            this.startTime = startTime;
            this.endTime = endTime;
            this.color = color;
        }
    }
}
