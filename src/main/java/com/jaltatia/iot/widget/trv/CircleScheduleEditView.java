/*
 * Draws a 24-hour dial with up to six schedule segments, lets the user select a segment, turn it
 * around the ring or drag its start and end handles, and reports times through
 * OnTimeChangeListener. Times enter and leave as minutes of the day but are held as compass
 * degrees (0 at north, clockwise, 4 minutes per degree) in startAngles and endAngles, which
 * setTimeCirques fills in ring order. Touch-down sets hitTarget and selectedIndex through
 * updateSelection and selectHandleAt; moves then edit the arrays and redraw. Each onDraw pass
 * rebuilds the TalkBack helper's nodes from those arrays, using geometry set in onSizeChanged.
 */
package com.jaltatia.iot.widget.trv;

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

import resources.StyleableResources;

import com.jaltatia.iot.cloud.bean.thing.result.Rule;
import com.jaltatia.iot.widget.trv.talkback.CircleScheduleEditViewTalkbackHelper;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CircleScheduleEditView extends View {
    /**
     * Reused by drawHourLabels for each label's measured bounds, so drawing the dial does not
     * allocate a Rect per label.
     */
    private final Rect textBounds;

    /**
     * One schedule segment in minutes of the day. The end may be 1440 or more for a segment that
     * runs into the next day: 22:00 to 02:00 is start 1320, end 1560, which minutesToDegrees folds
     * back by one day.
     */
    public static class TimeCirque {
        int start;
        int end;
        String label;

        public TimeCirque(int start, int end, String label) {
            this.start = start;
            this.end = end;
            this.label = label;
        }

        public int getStartTime() {
            return start;
        }

        public int getEndTime() {
            return end;
        }

        public String getLabel() {
            return label;
        }
    }

    /**
     * In onTimeChanging, type is the grabbed part (start handle 0, end handle 1, whole segment 2)
     * when reported from a touch-down, and -1 when reported from a redraw or from
     * adjustStartTime/adjustEndTime; endTime has 1440 added when the segment crosses midnight.
     */
    public interface OnTimeChangeListener {
        void onTimeChanging(int startTime, int endTime, int pos, int type);
        void onTimeChangeFinished(int startTime, int endTime, int pos);
        void onCirqueSelected(int pos);
    }

    private final Context viewContext;
    /**
     * Both colors are read from styled attributes in readAttributes and must be set before
     * initPaints copies them into ringPaint and arcPaint.
     */
    private int ringColor;
    private int sweepColor;
    /**
     * scheduleColor fills unselected segments; highlightColor fills the selected segment and tints
     * its star handles.
     */
    private final int scheduleColor;
    private final int highlightColor;
    private Paint centerDotPaint;
    private Paint ringPaint;
    private Paint capPaint;
    private Paint arcPaint;
    /**
     * All four bitmaps are alpha-only masks from loadBitmap, so each is drawn in the color of the
     * paint handed to drawBitmap.
     */
    private Bitmap starBitmap;
    private Bitmap sunBitmap;
    private Bitmap moonBitmap;
    private Bitmap clockPointerBitmap;
    private Paint endDotPaint;

    private Paint iconPaint;
    private Paint hourTextPaint;
    private Paint minorTextPaint;
    private Paint pointerPaint;
    private Paint handlePaint;
    private Paint scaleTickPaint;
    private Paint labelPaint;

    private CircleScheduleEditViewTalkbackHelper talkbackHelper;

    /**
     * Set in onSizeChanged; before the first size change they are 0, and every size scaled from
     * radius is 0 as well.
     */
    private int centerX, centerY;
    private int radius;
    /**
     * Half the track thickness: the ring band runs from radius to radius + 2 * ringWidth, and its
     * midline, where handles and the arc strokes sit, is at radius + ringWidth.
     */
    private int ringWidth;
    /**
     * What the current gesture grabbed, one of the HIT_TARGET constants; ACTION_UP resets it to
     * -1.
     */
    private int hitTarget = -1;
    /**
     * Anchor of the last handled touch point; moves re-anchor here after each step so every step
     * is measured from the previous event.
     */
    private float downX, downY;
    /**
     * Finger angle at the previous handle-drag event, clockwise from north; moveCirqueEdge may
     * store 0 or 360 - minGap here after clamping, which later checks use to keep the handle
     * pinned.
     */
    private float lastAngle;
    /**
     * Degrees trimmed from each end of unselected arcs, computed in onSizeChanged.
     */
    private float arcPadding;
    private static final int HIT_TARGET_START = 0;
    private static final int HIT_TARGET_END = 1;
    private static final int HIT_TARGET_CIRQUE = 2;
    private static final int HIT_TARGET_NONE = -1;
    private static final int HIT_TARGET_EMPTY = -2;

    private final float referenceSize = 95.0f; // 设计稿参考圈大半径
    private final String[] hour24Labels = { "00", "02", "04", "06", "08", "10", "12",
            "14", "16", "18", "20", "22", "24" };
    private final String[] hour12Labels = { "12AM", "2", "4", "6AM", "8", "10", "12PM",
            "2", "4", "6PM", "8", "10" };

    private final float[] startAngles = { 0, 0, 0, 0, 0, 0 };// 原点在位置正北方向，顺时针旋转360度。
    /**
     * Up to six slots; only the first cirqueCount entries are used. setTimeCirques stores them in
     * clockwise ring order, so slots (i - 1) and (i + 1) modulo cirqueCount are segment i's
     * neighbours in the collision checks.
     */
    private final float[] endAngles = { 90, 90, 90, 90, 90, 90 };
    private final String[] cirqueLabels = { "", "", "", "", "", "" };
    private OnTimeChangeListener onTimeChangeListener;
    /**
     * Number of used slots; 0 makes onTouchEvent decline every touch.
     */
    private int cirqueCount = 0;
    /**
     * Index into the angle arrays, -1 when nothing is selected.
     */
    private int selectedIndex = -1;
    private float minGap; // 划分两段时间最小间距
    /**
     * moved records any real move in the gesture; selectionChanged and newSelection mark that
     * touch-down picked a different segment, newSelection only when none was selected;
     * circleDragged marks a body grab so the first move only re-anchors.
     */
    private boolean moved;
    private boolean selectionChanged;
    private boolean newSelection;
    private boolean circleDragged;
    /**
     * enable gates all touch handling; dragEnable only stops moves from changing times and hides
     * the handle nodes from TalkBack.
     */
    private boolean enable = true;
    private boolean dragEnable = true;
    private boolean refreshOnChange = false;
    private boolean editMode = false;
    private List ruleList;
    private Rect pointerRect = new Rect();
    private Rect moonRect = new Rect();
    private Rect sunRect = new Rect();
    private Rect startHandleRect = new Rect();
    private Rect endHandleRect = new Rect();
    private Rect labelBounds = new Rect();
    private RectF ringBounds;
    /**
     * Holds one Rect per segment index, reused as that segment's accessibility node bounds on
     * every draw.
     */
    private final Map rectCache = new HashMap<>();
    public CircleScheduleEditView(Context context) {
        this(context, null);
    }

    public CircleScheduleEditView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleScheduleEditView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Order matters here: readAttributes sets the colors that initPaints copies, and
        // talkbackHelper is created last.
        super(context, attrs, defStyleAttr);
        textBounds = new Rect();
        ringBounds = new RectF();
        scheduleColor = getResources().getColor(R.color.schedule_yellow);
        highlightColor = getResources().getColor(R.color.camera_clip_manually_deleted_color);
        viewContext = context;
        readAttributes(attrs, defStyleAttr);
        initBitmaps();
        initPaints();

        // Initialize talkback helper
        if (talkbackHelper == null) {
            talkbackHelper = new CircleScheduleEditViewTalkbackHelper(this);
        }
    }

    private void initBitmaps() {
        // Each icon becomes an ALPHA_8 mask through loadBitmap.
        starBitmap = loadBitmap(R.drawable.ic_star);
        sunBitmap = loadBitmap(R.drawable.ic_sun);
        moonBitmap = loadBitmap(R.drawable.ic_moon);
        clockPointerBitmap = loadBitmap(R.drawable.ic_clock_pointer);

        // 初始化全局变量
        selectedIndex = -1;
        cirqueCount = 0;
        minGap = 0.25f; // one minute
    }

    private void readAttributes(AttributeSet attrs, int defStyleAttr) {
        // The DragAble attribute sets enable, which gates all touch handling, not dragEnable. The
        // TypedArray is recycled straight after reading, as the platform requires.
        TypedArray ta = getContext().obtainStyledAttributes(attrs,
                StyleableResources.Circle_Time_Picker, defStyleAttr, 0);

        ringColor = ta.getColor(StyleableResources.Circle_Time_Picker_Clock_BackGround,
                getResources().getColor(R.color.white));
        sweepColor = ta.getColor(StyleableResources.Circle_Time_Picker_Ring_BackGround,
                getResources().getColor(R.color.white_smoke));
        enable = ta.getBoolean(StyleableResources.Circle_Time_Picker_DragAble, true);
        ta.recycle();
    }

    /**
     * When called from the constructor, radius is still 0, so scaleToRing and sizeForText return 0
     * here; the draw methods set text sizes, arc widths and colors again before each use.
     */
    private void initPaints() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(ringColor);

        capPaint = new Paint();
        capPaint.setStrokeCap(Paint.Cap.ROUND);
        capPaint.setAntiAlias(true);
        capPaint.setColor(getResources().getColor(R.color.white_smoke));

        centerDotPaint = new Paint();
        centerDotPaint.setColor(getResources().getColor(R.color.white_smoke));
        centerDotPaint.setAntiAlias(true);
        centerDotPaint.setStyle(Paint.Style.FILL); // 填充

        arcPaint = new Paint();
        arcPaint.setAntiAlias(true);
        arcPaint.setColor(sweepColor);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(ringWidth * 2);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
        iconPaint.setColor(getResources().getColor(R.color.grey_athens));

        hourTextPaint = new Paint();
        hourTextPaint.setAntiAlias(true);
        hourTextPaint.setTextSize(sizeForText(14));
        hourTextPaint.setColor(getResources().getColor(R.color.grey));
        Typeface tf = Typeface.createFromAsset(getResources().getAssets(),
                "Roboto/Roboto-Bold.ttf");
        hourTextPaint.setTypeface(tf);

        minorTextPaint = new Paint();
        minorTextPaint.setAntiAlias(true);
        minorTextPaint.setTextSize(sizeForText(10));
        minorTextPaint.setColor(getResources().getColor(R.color.grey));
        Typeface mtf = Typeface.createFromAsset(getResources().getAssets(),
                "Roboto/Roboto-Medium.ttf");
        minorTextPaint.setTypeface(mtf);

        // Only the color of this paint matters: the star bitmap is an alpha mask and takes the
        // paint's color.
        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setAntiAlias(true);

        pointerPaint = new Paint();
        pointerPaint.setColor(getResources().getColor(R.color.white));
        pointerPaint.setStrokeWidth(scaleToRing(2));
        pointerPaint.setAntiAlias(true);

        endDotPaint = new Paint();
        endDotPaint.setColor(getResources().getColor(R.color.white));
        endDotPaint.setAntiAlias(true);

        scaleTickPaint = new Paint();
        scaleTickPaint.setAntiAlias(true);
        scaleTickPaint.setStrokeWidth(scaleToRing(1));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(getResources().getColor(R.color.white));
        // Fixed at 12 sp and not scaled to the ring, unlike the hour labels.
        labelPaint.setTextSize(spToPx(12)); // 12sp text size
        labelPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Renders a drawable at its intrinsic size into an ALPHA_8 bitmap, which keeps only coverage;
     * Canvas fills such a bitmap with the paint's color, which is how the icons take iconPaint or
     * handlePaint colors. A drawable without an intrinsic size (-1) makes createBitmap throw.
     */
    private Bitmap loadBitmap(int id) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), id);
        Bitmap b = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ALPHA_8);
        Canvas canvas = new Canvas(b);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return b;
    }

    /**
     * Maps a length from the design ring of referenceSize units to pixels on the actual ring: with
     * radius 190, scaleToRing(2) gives 4 px.
     */
    private float scaleToRing(float designSize) {
        return designSize / referenceSize * radius;
    }

    /**
     * Scales a design sp size by the ratio of the real radius to the design radius in pixels. At
     * density 2 and font scale 1, dpToPx(95) is 190, so a radius of 190 gives ratio 1 and
     * sizeForText(14) gives 28 px.
     */
    private float sizeForText(int designSize) {
        return (float) radius / dpToPx(referenceSize) * spToPx(designSize);
    }

    @Override
    protected boolean dispatchHoverEvent(MotionEvent event) {
        // With TalkBack on, hover events from explore-by-touch go to the helper first so they land
        // on segment and handle nodes; the view's own handling runs only when the helper does not
        // consume the event.
        if (AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
            if (talkbackHelper != null) {
                return talkbackHelper.dispatchHoverEvent(event) || super.dispatchHoverEvent(event);
            }
        }
        return super.dispatchHoverEvent(event);
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Every redraw request also refreshes the helper's node tree so nodes follow the arrays;
        // talkbackHelper is null until the constructor's last step, hence the check.
        if (talkbackHelper != null) {
            talkbackHelper.invalidateRoot();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // A side that is not EXACTLY defaults to 260 dp, limited by an AT_MOST size: AT_MOST 400
        // px at density 2 gives min(520, 400) = 400. Sides are measured separately, so the view
        // may be non-square; geometry uses the smaller half.
        int width = widthSize;
        int height = heightSize;
        if (widthMode != MeasureSpec.EXACTLY) {
            width = dpToPx(260);
            if (widthMode == MeasureSpec.AT_MOST) {
                width = Math.min(width, widthSize);
            }
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            height = dpToPx(260);
            if (heightMode == MeasureSpec.AT_MOST) {
                height = Math.min(height, heightSize);
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getMeasuredWidth() / 2;
        centerY = getMeasuredHeight() / 2;
        int max = Math.min(centerX, centerY);
        // For a 200 x 260 px view, max = 100, radius = 73 and ringWidth = (100 - 73) / 2 = 13, so
        // the band ends at 99 px, inside the smaller half. ringBounds is the square through the
        // band's midline because drawArc centres its stroke on that path.
        radius = (int) (max * 0.7307692f);
        ringWidth = (max - radius) / 2;
        ringBounds.set(
                centerX - radius - ringWidth, centerY - radius - ringWidth,
                centerX + radius + ringWidth, centerY + radius + ringWidth);
        // The angle that 0.7 * ringWidth covers on the midline: with the numbers above, 9.1 / 86
        // rad is about 6.06°. That length is half the stroke of unselected arcs, so trimming it
        // keeps their round caps inside the segment's true ends.
        arcPadding = (float) Math.toDegrees(ringWidth * 0.7f / (radius + ringWidth));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Layers go back to front: track, shaded disc, sun and moon, ticks, hour labels, center
        // dot and clock hand, then segments on top. Segment drawing re-adds the accessibility
        // nodes cleared just before, and the helper then gets the current selection.
        drawRing(canvas);
        drawRingShadow(canvas);
        drawSunMoon(canvas);
        drawScaleTicks(canvas);
        drawHourLabels(canvas);
        drawCenter(canvas);
        if (talkbackHelper != null) {
            talkbackHelper.clearCirques();
        }
        if (greyMode) {
            drawAllSegments(canvas);
        } else {
            drawCirques(canvas);
        }
        if (talkbackHelper != null) {
            talkbackHelper.selectCirque(selectedIndex);
        }
    }

    /**
     * 以View的中心点为原点，建立平面直角坐标系。顺时针旋转是角度的正增长方向。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touch is ignored while disabled or with no segments; returning false also keeps the rest
        // of the gesture away from this view.
        if (!enable || cirqueCount == 0) {
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                // Finger angle clockwise from north: atan2(dx, -dy) with screen y pointing down,
                // so a touch straight right of center gives 90. Negatives are moved into 0–360 and
                // the value is rounded to whole degrees.
                double angle0 = Math.toDegrees(Math.atan2(x - centerX, centerY - y));
                lastAngle = Math.round(angle0 < 0 ? angle0 + 360 : angle0);
                updateSelection(x, y);

                if (onTimeChangeListener != null) {
                    // Only a real grab of a handle or body reports times, with the grabbed part as
                    // type. Example: 330° to 30° reports 1320 and 1560 because the end lies past
                    // midnight.
                    if (hitTarget >= 0) {
                        int sm = degreesToMinutes(startAngles[selectedIndex]);
                        int em = degreesToMinutes(endAngles[selectedIndex]);
                        if (startAngles[selectedIndex] >= endAngles[selectedIndex]) {
                            em += 24 * 60;
                        }
                        onTimeChangeListener.onTimeChanging(sm, em, selectedIndex, hitTarget);
                    }
                    if (hitTarget != HIT_TARGET_NONE) {
                        onTimeChangeListener.onCirqueSelected(selectedIndex);
                    }
                }

                if (hitTarget == HIT_TARGET_EMPTY || selectionChanged) {
                    invalidate();
                }
                // Declining ACTION_DOWN when nothing was grabbed means the later events of this
                // gesture do not reach the view.
                if (hitTarget < 0) {
                    return false;
                }
                moved = false;
            // ACTION_DOWN falls through here with the point it just stored in downX/downY, so
            // isPositionChanged is false and this case returns true right after stopping the
            // parent from intercepting.
            case MotionEvent.ACTION_MOVE:
                // Keeps a scrolling parent from taking over the gesture while a segment or handle
                // is dragged.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (isPositionChanged(downX, downY, x, y)) {
                    moved = true;
                } else {
                    return true;
                }
                if (!dragEnable) {
                    return true;
                }

                // The first move after picking a segment when none was selected only re-anchors,
                // so the pick does not also shift the segment.
                if (newSelection) {
                    downX = x;
                    downY = y;
                    selectionChanged = newSelection = false;
                    return true;
                }
                if (hitTarget == HIT_TARGET_START) {
                    // move start handle
                    moveCirqueEdge(x, y, true);
                } else if (hitTarget == HIT_TARGET_END) {
                    // move end handle
                    moveCirqueEdge(x, y, false);
                } else if (hitTarget == HIT_TARGET_CIRQUE) {
                    // Same for a body grab: its first move only re-anchors and redraws.
                    if (circleDragged) {
                        circleDragged = false;
                        downX = x;
                        downY = y;
                        invalidate();
                        return true;
                    }
                    // move time circle
                    float dy = centerY - downY, dx = downX - centerX;
                    // perpendicular and parallel are the cross and dot products of the
                    // center-to-anchor and center-to-finger vectors, each divided by the anchor
                    // vector's length; their atan2 is the signed turn since the last event,
                    // positive clockwise on screen.
                    double perpendicular = (dy * x + dx * y + (downY * centerX - centerY * downX))
                            / Math.sqrt(dy * dy + dx * dx);
                    dy = -dy;
                    double parallel = (dx * x + dy * y + (-dx * centerX - centerY * dy))
                            / Math.sqrt(dx * dx + dy * dy);
                    double angle = Math.toDegrees(Math.atan2(perpendicular, parallel));

                    float prevStartAngle = startAngles[selectedIndex];
                    float prevEndAngle = endAngles[selectedIndex];
                    float span = angleSpan(prevStartAngle, prevEndAngle, true);

                    // A body move that would carry the start to or below north, or the end to or
                    // past it, is refused with a boundary vibration, so the segment stays inside
                    // one day.
                    if (prevStartAngle + angle <= 0) {
                        vibrateBoundary();
                    } else if (prevEndAngle + angle >= 360) {
                        vibrateBoundary();
                    } else {
                        startAngles[selectedIndex] += angle;
                        startAngles[selectedIndex] = (startAngles[selectedIndex] + 360) % 360;
                        endAngles[selectedIndex] += angle;
                        endAngles[selectedIndex] = (endAngles[selectedIndex] + 360) % 360;

                        // A counter-clockwise move that runs the start into the preceding segment
                        // snaps the start to that segment's end plus minGap; a clockwise move into
                        // the following segment snaps the end to its start minus minGap, keeping
                        // the span. Example: previous end 90°, start 92°, turn -5° gives 87°,
                        // which brackets 90, so start becomes 90.25°.
                        if (cirqueCount > 1) {
                            if (angle < 0) {
                                float prevEnd = endAngles[(selectedIndex - 1 + cirqueCount) % cirqueCount];
                                if (prevStartAngle == prevEnd || isAngleBetween(startAngles[selectedIndex], prevStartAngle, prevEnd)) {
                                    startAngles[selectedIndex] = prevEnd + minGap;
                                    endAngles[selectedIndex] = (startAngles[selectedIndex] + span) % 360;
                                }
                            } else {
                                float nextStart = startAngles[(selectedIndex + 1 + cirqueCount) % cirqueCount];
                                if (prevEndAngle == nextStart || isAngleBetween(prevEndAngle, endAngles[selectedIndex], nextStart)) {
                                    endAngles[selectedIndex] = nextStart - minGap;
                                    startAngles[selectedIndex] = (endAngles[selectedIndex] - span + 360) % 360;
                                }
                            }
                        }
                    }
                }
                // Re-anchors to the current point after every step, so the next step is measured
                // from here.
                circleDragged = false;
                downX = x;
                downY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (!selectionChanged && !moved && !editMode) {
                    selectedIndex = -1;
                }
                // A grab on a valid selection reports the final times, with the end lifted by a
                // day when it crosses midnight, then reports the selection again.
                if (onTimeChangeListener != null && hitTarget >= 0 && selectedIndex != -1) {
                    int sm = degreesToMinutes(startAngles[selectedIndex]);
                    int em = degreesToMinutes(endAngles[selectedIndex]);
                    if (startAngles[selectedIndex] >= endAngles[selectedIndex]) {
                        em += 24 * 60;
                    }
                    onTimeChangeListener.onTimeChangeFinished(sm, em, selectedIndex);
                    onTimeChangeListener.onCirqueSelected(selectedIndex);
                }

                // Announces the moved part to TalkBack only after real movement on a handle or
                // body.
                if (moved && hitTarget >= 0 && hitTarget <= 2) {
                    notifyTalkbackChanged(hitTarget);
                }

                newSelection = false;
                selectionChanged = false;
                hitTarget = -1;
            // ACTION_UP falls through here, so it too ends with a redraw; any other action only
            // redraws.
            default:
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Decides what touch-down grabbed: outside edit mode nothing; otherwise a handle of the
     * selected segment wins first, then a segment body through selectHandleAt, and a touch on the
     * ring band hitting neither is recorded as HIT_TARGET_NONE.
     */
    private void updateSelection(float x, float y) {
        if (!editMode) {
            hitTarget = HIT_TARGET_NONE;
            return;
        }
        // Handle tests only make sense for a valid selection, so they use selectedIndex as a
        // bounds-checked index.
        if (selectedIndex >= 0 && selectedIndex < cirqueCount) {
            // 是否点击到开始/结束handle
            if (isNearStartHandle(x, y, selectedIndex)) {
                hitTarget = HIT_TARGET_START;
                vibrateLight();
                return;
            } else if (isNearEndHandle(x, y, selectedIndex)) {
                hitTarget = HIT_TARGET_END;
                vibrateLight();
                return;
            }
        }
        // 是否点击到圈，按层优先级找
        if (selectHandleAt(x, y)) {
            return;
        }

        // In edit mode a touch on the band that found no handle or segment is reported as no
        // target, so ACTION_DOWN declines the gesture.
        if (hitTarget < 0 && isInsideRing(x, y)) {
            if (editMode) {
                hitTarget = HIT_TARGET_NONE;
                return;
            }
            selectedIndex = -1;
            hitTarget = HIT_TARGET_EMPTY;
        }
    }

    /**
     * Hit circle of radius ringWidth around the handle on the midline; its center uses compass
     * math (sin for x, minus cos for y), so 90° puts it at (centerX + radius + ringWidth,
     * centerY).
     */
    private boolean isNearStartHandle(float x, float y, int index) {
        double cx = centerX + (radius + ringWidth) * Math.sin(Math.toRadians(startAngles[index]));
        double cy = centerY - (radius + ringWidth) * Math.cos(Math.toRadians(startAngles[index]));
        double d = ringWidth;
        double distance = Math.hypot(x - cx, y - cy);
        return distance <= d;
    }

    private boolean isNearEndHandle(float x, float y, int index) {
        double cx = centerX + (radius + ringWidth) * Math.sin(Math.toRadians(endAngles[index]));
        double cy = centerY - (radius + ringWidth) * Math.cos(Math.toRadians(endAngles[index]));
        double d = ringWidth;
        double distance = Math.hypot(x - cx, y - cy);
        return distance <= d;
    }

    /**
     * True for the whole band from radius to radius + 2 * ringWidth, both limits included.
     */
    private boolean isInsideRing(float x, float y) {
        double distance = Math.hypot(x - centerX, y - centerY);
        return distance >= radius && distance <= radius + ringWidth * 2;
    }

    /**
     * Exact float comparison: any sub-pixel difference counts as a move.
     */
    private boolean isPositionChanged(float lastX, float lastY, float x, float y) {
        return lastX != x || lastY != y;
    }

    /**
     * 处理overlap拖动的选中逻辑，选中的圈移动到最顶层
     */
    private boolean selectHandleAt(float x, float y) {
        // Accepts touches within ringWidth of the midline, the band isInsideRing tests. The angle
        // formula gives degrees clockwise from north in (0, 360], with north as 360. The selected
        // segment is tested first so it stays on top where arcs overlap.
        double distance = Math.hypot(Math.abs(x) - centerX, Math.abs(y) - centerY);
        if (Math.abs(distance - radius - ringWidth) > ringWidth) {
            return false;
        }
        double angle = 180 + Math.toDegrees(Math.atan2(centerX - x, y - centerY));
        if (selectedIndex >= 0 && selectedIndex < cirqueCount && isAngleInSegment(selectedIndex, angle)) {
            circleDragged = true;
            hitTarget = HIT_TARGET_CIRQUE;
            vibrateLight();
            return true;
        }
        // bring to top
        for (int i = 0; i < cirqueCount; i++) {
            // Otherwise the first other segment containing the angle becomes selected, and
            // updateSelection runs again so a touch on the new segment's handle grabs the handle;
            // that second pass stops at the selected-segment test above.
            if (i != selectedIndex && isAngleInSegment(i, angle)) {
                circleDragged = true;
                hitTarget = HIT_TARGET_CIRQUE;
                vibrateLight();
                newSelection = selectedIndex == -1;
                selectionChanged = true;
                selectedIndex = i;

                updateSelection(x, y);
                return true;
            }
        }
        return false;
    }

    /**
     * Equal start and end means a full-day segment that matches every angle. A non-wrapping
     * segment matches strictly between its ends; one that crosses north (end < start) matches
     * angle <= end or angle >= start, so 300°–60° contains both 10° and 360°.
     */
    private boolean isAngleInSegment(int index, double angle) {
        if (index >= cirqueCount) {
            return false;
        }
        float startAngle = startAngles[index];
        float endAngle = endAngles[index];
        if (startAngle == endAngle) {
            return true;
        }
        if (endAngle > startAngle && angle > startAngle && angle < endAngle) {
            return true;
        }
        return endAngle < startAngle && (!(angle > endAngle) || !(angle < startAngle));
    }

    /**
     * The empty track at full thickness, drawn as a 360° stroke on the midline.
     */
    private void drawRing(Canvas canvas) {
        arcPaint.setColor(sweepColor);
        arcPaint.setStrokeWidth(ringWidth * 2);
        canvas.drawArc(ringBounds, 0, 360, false, arcPaint);
    }

    /**
     * Grey mode draws each segment as a thinner grey arc with no labels or handles, but still adds
     * each segment's accessibility node.
     */
    private void drawAllSegments(Canvas canvas) {
        arcPaint.setColor(getResources().getColor(R.color.grey_athens));
        arcPaint.setStrokeWidth(ringWidth);
        for (int i = 0; i < cirqueCount; i++) {
            drawSegmentBackground(canvas, i);
            updateAccessibilityNode(i);
        }
    }

    /**
     * Uses the same trimmed arc as drawSegmentLabel, with arcPaint prepared by the caller.
     */
    private void drawSegmentBackground(Canvas canvas, int index) {
        float startAngle = getStartArcAngle(index), sweepAngle = getSweepAngle(index);
        canvas.drawArc(ringBounds, (startAngle + arcPadding) % 360,
                (sweepAngle - arcPadding * 2 + 360) % 360, false, arcPaint);
    }

    /**
     * Filled disc inside the track; its shadow layer, blurred by scaleToRing(4), shows around the
     * edge.
     */
    private void drawRingShadow(Canvas canvas) {
        ringPaint.setShadowLayer(scaleToRing(4), 0, 0, 0xffdfdfdf);
        canvas.drawCircle(centerX, centerY, radius, ringPaint);
    }

    private void drawCenter(Canvas canvas) {
        canvas.drawCircle(centerX, centerY, scaleToRing(5), centerDotPaint);
        // 中心指针
        drawClockPointer(canvas);
    }

    /**
     * The needle rect runs from 13/95 of radius above center to 60/95 below it, so its long part
     * points down before rotating. Rotating by the time angle plus 180° turns the long part toward
     * the current time: 06:00 gives 270°, pointing east.
     */
    private void drawClockPointer(Canvas canvas) {
        double ct = timeToAngle(new Date());
        iconPaint.setColor(getResources().getColor(R.color.white_smoke));
        canvas.save();
        canvas.rotate((float) ct + 180, centerX, centerY);

        int needleLen = (int)(scaleToRing(73f) + 0.5f);
        int needleWidth = (int)(scaleToRing(4f) + 0.5f);
        int pointerOffset = (int)(scaleToRing(82f) + 0.5f);
        pointerRect.left = centerX - needleWidth / 2;
        pointerRect.top  = centerY - radius + pointerOffset;
        pointerRect.right = centerX + needleWidth / 2;
        pointerRect.bottom = pointerRect.top + needleLen;

        canvas.drawBitmap(clockPointerBitmap, null, pointerRect, iconPaint);
        canvas.restore();
    }

    /**
     * Minutes since midnight as compass degrees, 0.25° per minute: 18:30 gives 1110 / 1440 * 360 =
     * 277.5.
     */
    private double timeToAngle(Date time) {
        return (time.getHours() * 60 + time.getMinutes()) / (24.0 * 60) * 360;
    }

    /**
     * Puts the moon just inside the top of the dial (midnight) and the sun just inside the bottom
     * (noon), each offset inward by scaleToRing(29).
     */
    private void drawSunMoon(Canvas canvas) {
        int moonSize = (int)(scaleToRing(12f) + 0.5f);
        int sunSize = (int)(scaleToRing(13f) + 0.5f);
        int offset = (int)(scaleToRing(29f) + 0.5f);

        iconPaint.setColor(getResources().getColor(R.color.grey_athens));
        moonRect.left = centerX - moonSize / 2;
        moonRect.top  = centerY - radius + offset;
        moonRect.right = centerX + moonSize / 2;
        moonRect.bottom = moonRect.top + moonSize;

        sunRect.left = centerX - sunSize / 2;
        sunRect.top  = centerY + radius - offset - moonSize;
        sunRect.right = centerX + sunSize / 2;
        sunRect.bottom = centerY + radius - offset;

        canvas.drawBitmap(sunBitmap, null, sunRect, iconPaint);
        canvas.drawBitmap(moonBitmap, null, moonRect, iconPaint);
    }

    /**
     * Places twelve labels every 30° (two hours) on a circle of radius - gap; indices 0, 3, 6 and
     * 9 use the bold paint. drawText anchors at the left of the baseline, so each index shifts its
     * text by its width or height to stay inside the dial; index 3 (east) moves left by its width
     * and down by half its height.
     */
    private void drawHourLabels(Canvas canvas) {
        hourTextPaint.setTextSize(sizeForText(12));
        minorTextPaint.setTextSize(sizeForText(8));

        float gap = scaleToRing(12f);
        String[] labels = get24HourMode() ? hour24Labels : hour12Labels;
        for (int i = 0; i < 12; i++) {
            String label = labels[i];
            int angle = i * 30;
            Paint p = (i % 3 == 0) ? hourTextPaint : minorTextPaint;
            p.getTextBounds(label, 0, label.length(), textBounds);
            double x = centerX + (radius - gap) * Math.sin(Math.toRadians(angle));
            double y = centerY - (radius - gap) * Math.cos(Math.toRadians(angle));
            if (i == 0) {
                x -= textBounds.width() / 2;
                y += textBounds.height();
            } else if (i < 3) {
                x -= textBounds.width();
                y += textBounds.height();
            } else if (i == 3) {
                x -= textBounds.width();
                y += textBounds.height() / 2;
            } else if (i < 6) {
                x -= textBounds.width();
            } else if (i == 6) {
                x -= textBounds.width() / 2;
            } else if (i == 9) {
                y += textBounds.height() / 2;
            } else if (i > 9 && i < 12) {
                y += textBounds.height();
            }
            canvas.drawText(label, (float)x, (float)y, p);
        }
    }

    /**
     * Draws 48 ticks, one per 30 minutes, rotating the canvas 7.5° before each, so the first is at
     * 7.5° and the 48th at north. The 48 rotations make a full turn, returning the canvas to its
     * start without save/restore. Even ticks (hours) are longer, every twelfth (six hours) darker.
     */
    private void drawScaleTicks(Canvas canvas) {
        for (int i = 1; i <= 48; i++) {
            canvas.rotate(7.5f, centerX, centerY);
            if (i % 2 == 0) {
                scaleTickPaint.setColor(getResources().getColor(R.color.clock_not_main_scale_color));
                if (i % 12 == 0) {
                    scaleTickPaint.setColor(getResources().getColor(R.color.gray_dark));
                }
                canvas.drawLine(centerX, centerY - radius + scaleToRing(2),
                        centerX, centerY - radius + scaleToRing(8), scaleTickPaint);
            } else {
                scaleTickPaint.setColor(getResources().getColor(R.color.clock_not_main_scale_color));
                canvas.drawLine(centerX, centerY - radius + scaleToRing(2),
                        centerX, centerY - radius + scaleToRing(6), scaleTickPaint);
            }
        }
    }

    /**
     * Unselected segments are drawn first and the selected one last, so it covers any overlap.
     */
    private void drawCirques(Canvas canvas) {
        for (int i = 0; i < cirqueCount; i++) {
            if (i != selectedIndex) {
                drawSegmentLabel(canvas, i);
                updateAccessibilityNode(i);
            }
        }

        if (selectedIndex >= 0 && selectedIndex < cirqueCount) {
            drawSelectedSegment(canvas, selectedIndex);
            // With refreshOnChange set, each draw with a selection reports its times with type -1,
            // so listeners follow changes from any source that redraws.
            if (onTimeChangeListener != null && refreshOnChange) {
                int sm = degreesToMinutes(startAngles[selectedIndex]);
                int em = degreesToMinutes(endAngles[selectedIndex]);
                if (startAngles[selectedIndex] >= endAngles[selectedIndex]) {
                    em += 24 * 60; // 结束时间在次日
                }
                onTimeChangeListener.onTimeChanging(sm, em, selectedIndex, -1);
            }
        }
    }

    /**
     * The selected segment is drawn at full track thickness without arcPadding, with white dots at
     * both ends and star handles over them.
     */
    private void drawSelectedSegment(Canvas canvas, int index) {
        arcPaint.setColor(highlightColor);
        arcPaint.setStrokeWidth(ringWidth * 2);
        float startAngle = getStartArcAngle(index);
        float sweepAngle = getSweepAngle(index);
        canvas.drawArc(ringBounds, startAngle, sweepAngle, false, arcPaint);
        updateAccessibilityNode(index);

        if (index == selectedIndex) {
            drawSelectionTicks(canvas);

            canvas.save();
            canvas.rotate(startAngle, centerX, centerY);
            // After rotating by the arc start, which counts from east, the point right of center
            // lands on the segment's start; rotating again by the sweep moves it to the end.
            canvas.drawCircle(centerX + radius + ringWidth, centerY, ringWidth, endDotPaint);

            canvas.rotate(sweepAngle, centerX, centerY);
            canvas.drawCircle(centerX + radius + ringWidth, centerY, ringWidth, endDotPaint);

            canvas.restore();

            // draw handle icons
            int handleSizePx = (int) scaleHandleSize(20, 38);
            // Handle centers use the same compass math as isNearStartHandle and isNearEndHandle,
            // so icons sit over the hit circles. Their size from scaleHandleSize is 20/38 of the
            // track thickness: ringWidth 13 gives 13.68, cut to 13 px.
            int cx = (int)(centerX + (radius + ringWidth) * Math.sin(Math.toRadians(startAngles[selectedIndex])) + 0.5f);
            int cy = (int)(centerY - (radius + ringWidth) * Math.cos(Math.toRadians(startAngles[selectedIndex])) + 0.5f);
            int cx_e = (int)(centerX + (radius + ringWidth) * Math.sin(Math.toRadians(endAngles[selectedIndex])) + 0.5f);
            int cy_e = (int)(centerY - (radius + ringWidth) * Math.cos(Math.toRadians(endAngles[selectedIndex])) + 0.5f);

            handlePaint.setColor(highlightColor);
            startHandleRect.left   = cx - handleSizePx / 2;
            startHandleRect.top    = cy - handleSizePx / 2;
            startHandleRect.right  = cx + handleSizePx / 2;
            startHandleRect.bottom = cy + handleSizePx / 2;
            endHandleRect.left     = cx_e - handleSizePx / 2;
            endHandleRect.top      = cy_e - handleSizePx / 2;
            endHandleRect.right    = cx_e + handleSizePx / 2;
            endHandleRect.bottom   = cy_e + handleSizePx / 2;

            canvas.drawBitmap(starBitmap, null, startHandleRect, handlePaint);
            canvas.drawBitmap(starBitmap, null, endHandleRect, handlePaint);

            // With dragging on, each handle also gets a TalkBack node as wide as the track,
            // reusing the handle rects once the icons are drawn.
            if (dragEnable) {
                int handleBound = ringWidth * 2;
                int halfHandleBound = handleBound / 2;

                startHandleRect.set(cx - halfHandleBound, cy - halfHandleBound, 
                        cx + halfHandleBound, cy + halfHandleBound);
                talkbackHelper.addCirque(new CircleScheduleEditViewTalkbackHelper.CirqueInfo(
                        10086, startHandleRect,
                        degreesToMinutes(startAngles[index]), degreesToMinutes(endAngles[index])));

                endHandleRect.set(cx_e - halfHandleBound, cy_e - halfHandleBound, 
                        cx_e + halfHandleBound, cy_e + halfHandleBound);
                talkbackHelper.addCirque(new CircleScheduleEditViewTalkbackHelper.CirqueInfo(
                        10087, endHandleRect,
                        degreesToMinutes(startAngles[index]), degreesToMinutes(endAngles[index])));
            }
        }
    }

    /**
     * Marks the selected span with white ticks every 7.5° (30 minutes) across the track, starting
     * 7.5° after the start; a 60° span gets eight ticks, at 7.5° through 60°.
     */
    private void drawSelectionTicks(Canvas canvas) {
        canvas.save();
        canvas.rotate(startAngles[selectedIndex], centerX, centerY);

        float span = angleSpan(startAngles[selectedIndex], endAngles[selectedIndex], true);
        int step = 15;
        for (float i = 0; i < span; i += step / 2.0f) {
            canvas.rotate(step / 2.0f, centerX, centerY);
            canvas.drawLine(centerX, centerY - radius - ringWidth * 2 + scaleToRing(10),
                    centerX, centerY - radius - scaleToRing(12), pointerPaint);
        }
        canvas.restore();
    }

    /**
     * Unselected segment arc at 70% of the track thickness, trimmed by arcPadding at both ends,
     * with its label centred on the midline 2 * arcPadding past the start.
     */
    private void drawSegmentLabel(Canvas canvas, int index) {
        arcPaint.setColor(scheduleColor);
        arcPaint.setStrokeWidth(ringWidth * 2 * 0.7f);
        float startAngle = getStartArcAngle(index);
        float sweepAngle = getSweepAngle(index);
        canvas.drawArc(ringBounds, (startAngle + arcPadding) % 360,
            (sweepAngle - arcPadding * 2 + 360) % 360, false, arcPaint);

        float angle = startAngles[index] + arcPadding * 2f;
        int bx = (int)(centerX + (radius + ringWidth) * Math.sin(Math.toRadians(angle)) + 0.5f);
        int by = (int)(centerY - (radius + ringWidth) * Math.cos(Math.toRadians(angle)) + 0.5f);
        String label = cirqueLabels[index];
        labelPaint.getTextBounds(label, 0, label.length(), labelBounds);
        float h = labelBounds.bottom - labelBounds.top;
        canvas.drawText(label, bx - labelPaint.measureText(label) / 2, by + h / 2, labelPaint);
    }

    /**
     * Converts the compass start to drawArc's angle, which counts clockwise from east, by
     * subtracting 90°. The wrapping branch gives start - 450, the same direction one turn earlier:
     * 300° gives -150°, the same as 210°.
     */
    private float getStartArcAngle(int index) {
        float start = startAngles[index];
        float end = endAngles[index];
        float startArcAngle = start - 90;
        if (start == end) {
            startArcAngle = start - 90;
        } else if (start > 180 && start > end) {
            startArcAngle = -Math.abs(start - 360) - 90;
        } else if (start > end) {
            startArcAngle = start - 90;
        } else {
            startArcAngle = start - 90;
        }
        return startArcAngle;
    }

    /**
     * Clockwise extent from start to end: 360 for equal ends, 360 - start + end for a segment
     * crossing north (330° to 30° gives 60°), otherwise end - start.
     */
    private float getSweepAngle(int index) {
        float start = startAngles[index];
        float end = endAngles[index];
        if (start == end) {
            return 360;
        } else if (start > 180 && start > end) {
            return Math.abs(Math.abs(start - 360) + end);
        } else if (start > end) {
            return 360 - (start - end);
        } else {
            return Math.abs(start - end);
        }
    }

    /**
     * Adds a TalkBack node for segment index with its start and end minutes, placed at the arc's
     * middle; the Rect cached for that index is reused as the node bounds on every draw.
     */
    private void updateAccessibilityNode(int index) {
        Rect bounds = (Rect) rectCache.getOrDefault(index, new Rect());
        if (bounds != null) {
            talkbackHelper.addCirque(new CircleScheduleEditViewTalkbackHelper.CirqueInfo(
                    index, computeHandleRect(bounds, ringBounds,
                    getStartArcAngle(index), getSweepAngle(index), ringWidth * 2),
                    degreesToMinutes(startAngles[index]), degreesToMinutes(endAngles[index])));
        }
        if (!rectCache.containsKey(index)) {
            rectCache.put(index, bounds);
        }
    }

    /**
     * Finds the arc's middle on the ringBounds midline using drawArc angles, where cos and sin
     * apply directly because 0° points east: compass 0°–90° gives start -90, sweep 90, middle -45,
     * up and right of center. The square is 2 * width per side.
     */
    private Rect computeHandleRect(Rect inDstRect, RectF rectF, float startAngle, float sweepAngle, float width) {
        float radius = rectF.width() / 2;
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        double angle = Math.toRadians(startAngle + sweepAngle / 2);
        float x = cx + (float) Math.cos(angle) * radius;
        float y = cy + radius * (float) Math.sin(angle);
        float halfWidth = width * 2 / 2;
        inDstRect.left = (int) (x - halfWidth);
        inDstRect.top = (int) (y - halfWidth);
        inDstRect.right = (int) (x + halfWidth);
        inDstRect.bottom = (int) (y + halfWidth);
        return inDstRect;
    }

    /**
     * Moves one end of the selected segment by the change in finger angle since lastAngle. The
     * finger angle is compass degrees in 0–360, so crossing north makes delta jump by about 360;
     * the quadrant tests below tell a real clockwise step from such a jump. The clamps hold the
     * start at 0, the end at 360 - minGap (1439 minutes), and the span at no less than about 15°
     * (60 minutes).
     */
    private void moveCirqueEdge(float x, float y, boolean isStart) {
        float angle = (float) Math.toDegrees(Math.atan2(x - centerX, centerY - y));
        if (angle < 0) {
            angle += 360;
        }
        float delta = angle - lastAngle;
        float span = angleSpan(startAngles[selectedIndex], endAngles[selectedIndex], true);
        if (isStart) {
            // dragging the start handle
            startAngles[selectedIndex] += delta;
            startAngles[selectedIndex] = (startAngles[selectedIndex] + 360) % 360;

            // Clockwise start step (positive delta that is not a jump from the first quadrant to
            // the last, or a crossing from the last quadrant into the first) shrinks the span. If
            // what remains, span - ((delta + 360) % 360), is 15° or less, start goes to end - 15 +
            // minGap: end 120°, span 20°, step 8° gives 105.25°.
            if (lastAngle > 270 && angle <= 90 || delta > 0 && (lastAngle >= 90 || angle <= 270) && lastAngle != 0) {
                // keep a span of at least 15 degrees
                if ((span - (delta + 360) % 360) <= 15) {
                    startAngles[selectedIndex] = (endAngles[selectedIndex] - 15 + minGap + 360) % 360;
                }
            } else {
                // Counter-clockwise start step: the start stops at north when it passed the end,
                // when already pinned there (lastAngle 0), or when the finger crossed from the
                // first quadrant into the last while the end lies in the last quadrant; storing 0
                // in angle keeps it pinned next time.
                if (startAngles[selectedIndex] >= endAngles[selectedIndex] || lastAngle == 0
                        || lastAngle >= 0 && lastAngle < 90 && endAngles[selectedIndex] > 270 && endAngles[selectedIndex] < 360
                                && angle > 270 && angle < 360) {
                    // stop at 0 o'clock
                    startAngles[selectedIndex] = 0;
                    vibrateBoundary();
                    angle = 0;
                }

                // A start that entered the preceding segment goes to that segment's end plus
                // minGap: previous end 60°, start dragged to 55°, end 120° gives 60.25°.
                if (cirqueCount > 1) {
                    float prevEnd = endAngles[(selectedIndex - 1 + cirqueCount) % cirqueCount];
                    if (isAngleBetween(startAngles[selectedIndex], endAngles[selectedIndex], prevEnd)) {
                        startAngles[selectedIndex] = prevEnd + minGap;
                    }
                }
            }
        } else {
            // dragging the end handle
            endAngles[selectedIndex] += delta;
            endAngles[selectedIndex] = (endAngles[selectedIndex] - minGap + 360) % 360;

            // Clockwise end step, or the handle already pinned before midnight. A
            // counter-clockwise step that leaves 15° or less instead puts the end at start + 15 -
            // minGap.
            if (lastAngle > 270 && angle <= 90 || delta > 0 && (lastAngle >= 90 || angle <= 270)
                    || lastAngle == 360 - minGap) {
                // The end stops at 360 - minGap when it wrapped past the start, when already
                // pinned, or when the finger crossed north into the first quadrant while the start
                // lies in the first quadrant.
                if (startAngles[selectedIndex] > endAngles[selectedIndex] || lastAngle == 360 - minGap
                        || lastAngle > 270 && lastAngle <= 360 - minGap && startAngles[selectedIndex] >= 0 && startAngles[selectedIndex] < 90
                                && angle >= 0 && angle < 90) {
                    // stop just before midnight
                    endAngles[selectedIndex] = 360 - minGap;
                    angle = 360 - minGap;
                    vibrateBoundary();
                }

                // An end that entered the following segment is pulled back to that segment's start
                // minus minGap.
                if (cirqueCount > 1) {
                    float nextStart = startAngles[(selectedIndex + 1 + cirqueCount) % cirqueCount];
                    if (isAngleBetween(startAngles[selectedIndex], endAngles[selectedIndex], nextStart)) {
                        endAngles[selectedIndex] = startAngles[(selectedIndex + 1 + cirqueCount) % cirqueCount] - minGap;
                    }
                }
            } else if ((span + delta) <= 15) {
                // keep a span of at least 15 degrees
                endAngles[selectedIndex] = (startAngles[selectedIndex] - minGap + 15) % 360;
            }
        }
        // The next step's delta is measured from here, including any clamped value set above.
        lastAngle = angle;
    }

    /**
     * A single 50 ms pulse confirms a grab.
     */
    private void vibrateLight() {
        VibratorUtils.vibrateIfEnabled(viewContext, 50);
    }

    /**
     * Three 30 ms requests in a row mark a limit: midnight, the minimum span or a refused body
     * move.
     */
    private void vibrateBoundary() {
        VibratorUtils.vibrateIfEnabled(viewContext, 30);
        VibratorUtils.vibrateIfEnabled(viewContext, 30);
        VibratorUtils.vibrateIfEnabled(viewContext, 30);
    }

    /**
     * Clockwise distance from start to end. For equal ends isSweepAngle picks 360 or 0: drawing
     * and dragging treat equal ends as a full day, while setTimeCirques needs 0 so a start
     * touching the previous end counts as closest.
     */
    private float angleSpan(float start, float end, boolean isSweepAngle) {
        if (start == end) {
            return isSweepAngle ? 360 : 0;
        }
        if (start > 180 && end < start) {
            return Math.abs(360 - start) + end;
        }
        if (start > end) {
            return 360 - (start - end);
        }
        return end - start;
    }

    /**
     * Tests whether angle lies in the clockwise range start to end. When the range wraps past
     * north (start >= end) the test is angle < end or angle > start, limits excluded, so some
     * callers compare for equality separately; otherwise both limits count. Example: 300, 60, 10
     * gives true.
     */
    private boolean isAngleBetween(float start, float end, float angle) {
        if (start > 180 && end <= 180 || start >= end) {
            return !(angle >= end) || !(angle <= start);
        }
        return angle >= start && angle <= end;
    }

    /**
     * Truncates the scaled value: 12 sp at scaled density 2.625 gives 31 px.
     */
    public int spToPx(int k) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
            k, viewContext.getResources().getDisplayMetrics());
    }

    /**
     * 判断格式是否时24小时制度
     */
    private boolean get24HourMode() {
        return DateFormat.is24HourFormat(getContext());
    }

    /**
     * Rounds half up: 260 dp at density 2.625 gives 683 px.
     */
    private int dpToPx(float dp) {
        float density = viewContext.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Four minutes per degree, truncated: 90° gives 360 (06:00), and 359.75°, the latest end,
     * gives 1439.
     */
    private int degreesToMinutes(float degrees) {
        return (int) (degrees * 4.0f);
    }

    // from minutes of day to degrees
    private float minutesToDegrees(int minutes) {
        // Folds one next-day wrap back into the day, so 1560 (02:00 next day) becomes 120 minutes,
        // 30°; values of 2880 or more are not folded again.
        if (minutes >= 24 * 60) { // 次日的时间，比如早2点->4点
            minutes -= 24 * 60;
        }
        return minutes / 4.0f;
    }

    /**
     * Keeps a design size relative to a design ring thickness: the result is designSize /
     * designRingWidth of the real thickness 2 * ringWidth.
     */
    private float scaleHandleSize(float designSize, int designRingWidth) {
        return designSize / designRingWidth * ringWidth * 2;
    }

    /**
     * When false, touches still select segments but moves leave the times unchanged, handle
     * TalkBack nodes are not added and notifyTalkbackChanged stays silent.
     */
    public void setDragAble(boolean enable) {
        dragEnable = enable;
    }

    public void setOnTimeChanged(OnTimeChangeListener listener) {
        this.onTimeChangeListener = listener;
    }

    public void setRefreshOnCirqueChanged(boolean refresh) {
        this.refreshOnChange = refresh;
    }

    public int getCurrentTimeNumbers() {
        return cirqueCount;
    }

    /**
     * Also sets cirqueCount to 0, so no segments are drawn and touches are ignored until
     * setTimeCirques runs; the angle arrays keep their old values.
     */
    public void clearSelection() {
        selectedIndex = -1;
        cirqueCount = 0;
        invalidate();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setTimeCirque(TimeCirque timeCirque, int pos) {

    }

    /**
     * Returns new TimeCirque objects in ring order with empty labels; ends are raw minutes 0–1439,
     * so a segment crossing midnight comes back with end below start, unlike
     * getSelectedCirqueEndTime.
     */
    public List<TimeCirque> getTimeCirques() {
        List<TimeCirque> res = new ArrayList<>();
        for (int i = 0; i < cirqueCount; i++) {
            int start = degreesToMinutes(startAngles[i]);
            int end = degreesToMinutes(endAngles[i]);
            res.add(new TimeCirque(start, end, ""));
        }
        return res;
    }

    /**
     * Loads the segments as compass degrees and selects pos when in range; null or empty input
     * leaves the current segments untouched. Entries are removed from the passed list (through the
     * subList view when it has more than six), so the list must be modifiable and the caller's
     * list loses them.
     */
    public void setTimeCirques(List<TimeCirque> timeCirques, int pos) {
        if (timeCirques == null || timeCirques.size() == 0) {
            return;
        }
        // Only six slots exist, so later entries are dropped.
        if (timeCirques.size() > 6) {
            timeCirques = timeCirques.subList(0, 6);
        }
        cirqueCount = timeCirques.size();
        TimeCirque selected = null;
        if (pos >= 0 && pos < cirqueCount) {
            selected = timeCirques.get(pos);
        }
        // Orders segments around the ring: from the first entry, each step takes the remaining one
        // whose start lies the shortest clockwise distance after the previous end. Example:
        // previous end 90°, starts at 100° and 80° give 10° and 350°, so 100° comes next.
        // Neighbour checks during drags rely on this order.
        List<TimeCirque> circles = new ArrayList<>();
        circles.add(timeCirques.get(0));
        timeCirques.remove(0);
        for (int i = 0; i < cirqueCount - 1; i++) {
            float lastEndAngle = minutesToDegrees(circles.get(i).end);
            float minSpan = 360;
            int index = -1;
            for (int j = 0; j < timeCirques.size(); j++) {
                float startAngle = minutesToDegrees(timeCirques.get(j).start);
                float span = angleSpan(lastEndAngle, startAngle, false);
                if (minSpan > span) {
                    minSpan = span;
                    index = j;
                }
            }
            circles.add(timeCirques.get(index));
            timeCirques.remove(index);
        }
        // TimeCirque does not override equals, so this matches by identity, which finds the chosen
        // entry because circles holds the same instances; pos is remapped to its sorted slot.
        if (selected != null) {
            for (int i = 0; i < cirqueCount; i++) {
                if (circles.get(i).equals(selected)) {
                    pos = i;
                    break;
                }
            }
        }
        for (int i = 0; i < cirqueCount; i++) {
            TimeCirque circle = circles.get(i);
            startAngles[i] = minutesToDegrees(circle.start);
            endAngles[i] = minutesToDegrees(circle.end);
            cirqueLabels[i] = circle.label;
        }

        // An out-of-range pos leaves selectedIndex as it was.
        if (pos >= 0 && pos < circles.size()) {
            selectedIndex = pos;
        }
        invalidate();
    }

    public int getSelectedPos() {
        return selectedIndex;
    }

    public void setSelectedPos(int pos) {
        if (pos != selectedIndex && pos >= 0 && pos < cirqueCount) {
            selectedIndex = pos;
            invalidate();
        }
    }

    public int getSelectedCirqueStartTime() {
        return selectedIndex >= 0 && (selectedIndex < cirqueCount) ?
            degreesToMinutes(startAngles[selectedIndex]) : 0;
    }

    /**
     * Adds a day when the end lies before the start, so 330°–30° gives 1560; equal ends return the
     * raw value. Like the start getter, it returns 0 with no valid selection.
     */
    public int getSelectedCirqueEndTime() {
        if (selectedIndex >= 0 && selectedIndex < cirqueCount) {
            if (startAngles[selectedIndex] > endAngles[selectedIndex]) {
                return 24 * 60 + degreesToMinutes(endAngles[selectedIndex]);
            }
            return degreesToMinutes(endAngles[selectedIndex]);
        }
        return 0;
    }

    /**
     * Sets the selected start from minutes of the day if it lies from the previous segment's end
     * up to 15° (60 minutes) before this end, limits included, returning 0; -1 means inside those
     * last 60 minutes, -2 any other time, -3 no selection. With one segment the previous end is
     * its own. Example: previous end 90°, end 180°: 480 applies, 700 (175°) gives -1.
     */
    public int adjustStartTime(int startTime) {
        if (selectedIndex < 0 || selectedIndex >= cirqueCount) {
            return -3;
        }
        float time = minutesToDegrees(startTime);
        float preEnd = endAngles[(selectedIndex - 1 + cirqueCount) % cirqueCount];
        float thisStart = (endAngles[selectedIndex] - 15 + 360) % 360;
        if (time == preEnd || time == thisStart || isAngleBetween(preEnd, thisStart, time)) {
            startAngles[selectedIndex] = time;
            invalidate();
            if (onTimeChangeListener != null) {
                int sm = degreesToMinutes(startAngles[selectedIndex]);
                int em = degreesToMinutes(endAngles[selectedIndex]);
                if (startAngles[selectedIndex] >= endAngles[selectedIndex]) {
                    em += 24 * 60;
                }
                onTimeChangeListener.onTimeChanging(sm, em, selectedIndex, -1);
            }
            notifyTalkbackChanged(HIT_TARGET_START);
            return 0;
        }
        if (isAngleBetween(thisStart, endAngles[selectedIndex], time)) {
            notifyTalkbackChanged(HIT_TARGET_START);
            return -1;
        }
        notifyTalkbackChanged(HIT_TARGET_START);
        return -2;
    }

    /**
     * Sets the selected end if it lies from 15° after the start up to the following segment's
     * start, limits included, returning 0; -1 means within 60 minutes after the start, -2 any
     * other time, -3 no selection. Example: start 120°, next start 240°: 900 (225°) applies, 500
     * (125°) gives -1.
     */
    public int adjustEndTime(int endTime) {
        if (selectedIndex < 0 || selectedIndex >= cirqueCount) {
            return -3;
        }
        float time = minutesToDegrees(endTime);
        float thisStart = (startAngles[selectedIndex] + 15) % 360;
        float nextStart = startAngles[(selectedIndex + 1) % cirqueCount];
        if (time == thisStart || time == nextStart || isAngleBetween(thisStart, nextStart, time)) {
            endAngles[selectedIndex] = time;
            invalidate();
            if (onTimeChangeListener != null) {
                int sm = degreesToMinutes(startAngles[selectedIndex]);
                int em = degreesToMinutes(endAngles[selectedIndex]);
                if (startAngles[selectedIndex] >= endAngles[selectedIndex]) {
                    em += 24 * 60;
                }
                onTimeChangeListener.onTimeChanging(sm, em, selectedIndex, -1);
            }
            notifyTalkbackChanged(HIT_TARGET_END);
            return 0;
        } else if (isAngleBetween(startAngles[selectedIndex], thisStart, time)) {
            notifyTalkbackChanged(HIT_TARGET_END);
            return -1;
        }
        notifyTalkbackChanged(HIT_TARGET_END);
        return -2;
    }

    /**
     * Announces the touched part, a HIT_TARGET value, only while both dragging and touch are
     * enabled.
     */
    private void notifyTalkbackChanged(int target) {
        if (!dragEnable || !enable) {
            return;
        }
        if (talkbackHelper != null) {
            talkbackHelper.announceTouched(target);
        }
    }

    /**
     * Outside edit mode updateSelection grabs nothing, so onTouchEvent declines every gesture at
     * ACTION_DOWN.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public void setRuleList(List<Rule> ruleList) {
        this.ruleList = ruleList;
    }

    @Nullable
    public List<Rule> getRuleList() {
        return ruleList;
    }

    /**
     * Grey mode turns touch off through enable and makes onDraw show every segment as a thin grey
     * arc without labels, handles or selection; leaving it sets enable to true whatever it was
     * before.
     */
    public void setGreyMode(boolean greyMode) {
        enable = !greyMode;
        this.greyMode = greyMode;
        invalidate();
    }

    /**
     * Read by onDraw to choose between grey and normal segment drawing; false until setGreyMode is
     * called.
     */
    private boolean greyMode = false;
}
