/*
 * Draws a round direction pad of stacked rings with arrow icons, and turns touches into pressed
 * sectors and repeating long-press callbacks. onLayout sets the centre and radius from the view
 * width. onDraw paints the rings, then turns the canvas a quarter turn per sector index to draw
 * divider lines, icons and pressed arcs. onTouchEvent picks a sector from the touch point's
 * distance and slope and calls invalidate after each change, so pressedStates is shared by touch
 * handling and drawing. A sector becoming pressed starts the nested LongPressHandler and calls
 * performClick; leaving the sector, lifting or cancelling stops the handler, and onLongPressUp is
 * sent if a long press had fired.
 */
package com.jaltatia.iot.robot.widget.remotecontrol;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import app.logging2.AppLog;
import attrs.AttrStyleables;

import java.util.concurrent.atomic.AtomicBoolean;

public class ButtonsWithoutDownControlView extends View {

    /**
     * Colours read from the ControlPanel attributes; the zero defaults are fully transparent, so
     * those rings show nothing unless the attribute is set.
     */
    int centerColor;
    int outerColor;
    int innerColor;
    int lineColor;
    int ringColor;
    int pressedColor;
    int highlightColor;

    /**
     * Pixel sizes: padding is both the outer ring width and the gap left outside radius,
     * innerRadius is the central disc, arcHeight is the width of the sector band, and strokeWidth
     * is the ring around the disc.
     */
    float padding;
    float innerRadius;
    float arcHeight;
    float strokeWidth;

    /**
     * Set in onLayout; onDraw only falls back to the width when centerX is still 0.
     */
    int centerX, centerY;
    float radius;
    float diameter;

    /**
     * Icons scaled to 24dp squares, and the left pair is also turned half a turn; onDraw reads
     * their sizes, so they must not be null when it runs.
     */
    Bitmap rightBitmap;
    Bitmap rightPressedBitmap;
    Bitmap leftBitmap;
    Bitmap leftPressedBitmap;
    Bitmap topBitmap;
    Bitmap topPressedBitmap;

    /**
     * Indexed by quarter turns clockwise from the right: 0 right, 1 bottom, 2 left, 3 top;
     * onTouchEvent only ever sets 0, 2 and 3 to true, so index 1 is never drawn pressed.
     */
    private final boolean[] pressedStates = new boolean[4];
    /**
     * A highlighted sector is drawn with highlightColor, and touch cannot toggle it.
     */
    private final boolean[] highlightStates = {false, false, false, false};

    /**
     * Shared by every drawing step, so each ring and line sets its own colour and stroke width
     * before drawing.
     */
    Paint paint = new Paint();
    RectF arcBounds = new RectF();

    LongPressListener listener;
    LongPressHandler longPressHandler;

    public ButtonsWithoutDownControlView(Context context) {
        this(context, null);
        initAttributes(null);
    }

    public ButtonsWithoutDownControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public ButtonsWithoutDownControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
    }

    /**
     * Returns null for id -1. The first decode, with inJustDecodeBounds, only fills in the image
     * size and yields no bitmap; with inSampleSize 1 the second decode loads the image at full
     * resolution.
     */
    private Bitmap loadBitmap(int id) {
        if (id == -1) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), id, options);
        int scaleSize = 1;
        options.inSampleSize = scaleSize;

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(getResources(), id, options);
    }

    /**
     * Each axis is scaled on its own, so the aspect ratio changes unless the target matches it;
     * e.g. a 48x32 source scaled to 24x24 uses factors 0.5 and 0.75. The last argument turns on
     * filtering.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / bitmapWidth;
        float scaleHeight = ((float) newHeight) / bitmapHeight;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix,
                true);
    }

    /**
     * Scaling by -1 on both axes equals a half turn; the left icons, drawn at index 2 under a 180
     * degree canvas rotation, therefore appear in their original orientation.
     */
    private Bitmap flipBitmap(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(-1, -1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, bitmapHeight, matrix,
                true);
    }

    /**
     * A drawable from the attributes is used before the resource id; it must be a BitmapDrawable,
     * or the cast throws ClassCastException. The result is scaled to 24dp square and is null only
     * when loadBitmap gets -1.
     */
    private Bitmap resolveBitmap(Drawable drawable, int resId) {
        Bitmap bitmap = null;
        if (drawable != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            bitmap = loadBitmap(resId);
        }
        if (bitmap != null) {
            bitmap = scaleBitmap(bitmap, (int) dpToPx(24), (int) dpToPx(24));
        }
        return bitmap;
    }

    private void initAttributes(AttributeSet attrs) {
        // The paint is stroke only; drawRing produces discs and bands by choosing the stroke
        // width.
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);

        // Created before the context check, so touch handling and setOnLongPressListener always
        // find a handler: the first onLongPress comes 20 ms after start, and then one every 500
        // ms.
        longPressHandler = new LongPressHandler();
        longPressHandler.setRepeatDelay(500);
        longPressHandler.setStartDelay(20);

        if (getContext() == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, AttrStyleables.ControlPanel);

        centerColor = ta.getColor(AttrStyleables.ControlPanel_centerColor, 0x00000000);
        outerColor = ta.getColor(AttrStyleables.ControlPanel_outerColor, 0x00000000);
        lineColor = ta.getColor(AttrStyleables.ControlPanel_lineColor, 0xfff0f0f0);
        innerColor = ta.getColor(AttrStyleables.ControlPanel_innerColor, 0xffe6e6e6);
        ringColor = ta.getColor(AttrStyleables.ControlPanel_ringColor, 0x00000000);

        pressedColor = ta.getColor(AttrStyleables.ControlPanel_pressedColor, 0x325C85BE);
        // Keeps pressedColor's RGB at half alpha; the default 0x325C85BE becomes 0x7F5C85BE.
        highlightColor = withAlpha(0.5f, pressedColor);

        padding = ta.getDimension(AttrStyleables.ControlPanel_panelPadding, dpToPx(6));

        innerRadius = ta.getDimension(AttrStyleables.ControlPanel_innerRadius, dpToPx(18));
        arcHeight = ta.getDimension(AttrStyleables.ControlPanel_arcHeight, dpToPx(43));
        strokeWidth = ta.getDimension(AttrStyleables.ControlPanel_strokeWidth, dpToPx(6));

        Drawable rightDrawable = ta.getDrawable(AttrStyleables.ControlPanel_rightDrawable);
        Drawable rightPressedDrawable = ta.getDrawable(AttrStyleables.ControlPanel_rightPressedDrawable);
        Drawable leftDrawable = ta.getDrawable(AttrStyleables.ControlPanel_leftDrawable);
        Drawable leftPressedDrawable = ta.getDrawable(AttrStyleables.ControlPanel_leftPressedDrawable);
        Drawable topDrawable = ta.getDrawable(AttrStyleables.ControlPanel_topDrawable);
        Drawable topPressedDrawable = ta.getDrawable(AttrStyleables.ControlPanel_topPressedDrawable);

        // The numbers are fallback drawable resource ids, used when the attribute is absent.
        rightBitmap = resolveBitmap(rightDrawable, 2131235614);
        rightPressedBitmap = resolveBitmap(rightPressedDrawable, 2131235617);
        leftBitmap = resolveBitmap(leftDrawable, 2131235615);
        leftBitmap = flipBitmap(leftBitmap);
        leftPressedBitmap = resolveBitmap(leftPressedDrawable, 2131235616);
        leftPressedBitmap = flipBitmap(leftPressedBitmap);
        topBitmap = resolveBitmap(topDrawable, 2131235618);
        topPressedBitmap = resolveBitmap(topPressedDrawable, 2131235619);

        // Called after all reads; the TypedArray must not be used after recycle.
        ta.recycle();
    }

    /**
     * Returns the lowest pressed index, or -1 if none. The sector tests in onTouchEvent do not
     * overlap, so a touch presses at most one of them.
     */
    public int getClickedArea() {
        for (int i = 0; i < 4; i++) {
            if (pressedStates[i]) return i;
        }
        return -1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // centerY is taken from the width as well, so the control is laid out as a square of
        // getWidth(); the centre is updated on each layout.
        if (centerX == 0) {
            centerX = getWidth() >> 1;
            centerY = getWidth() >> 1;
        }

        // drawRing puts the stroke's outer edge on outRadius, so these calls give a disc of
        // innerRadius, a ring strokeWidth wide outside it, the sector band from radius-arcHeight
        // to radius, and an outer ring from radius out to half the width.
        drawRing(canvas, innerRadius, innerRadius, outerColor, 0, 360);
        drawRing(canvas, innerRadius + strokeWidth, strokeWidth, innerColor, 0, 360);
        drawRing(canvas, radius, arcHeight, centerColor, 0, 360);
        drawRing(canvas, radius + padding, padding, ringColor, 0, 360);

        // Each pass draws in the frame of sector i, whose middle points right. The rotate at the
        // end turns the canvas a quarter clockwise, so i from 0 to 3 covers right, bottom, left
        // and top, and restore undoes the full turn.
        for (int i = 0; i < 4; i++) {
            paint.setColor(lineColor);
            paint.setStrokeWidth(dpToPx(2));
            // The line runs along the up-right diagonal from radius/3 to 4/7 of radius; drawn for
            // i 0 and 3, it forms the dividers at the upper right and upper left.
            if (i == 0 || i == 3) {
                canvas.drawLine(centerX + radius / 3, centerY - radius / 3,
                        centerX + radius / 7 * 4, centerY - radius / 7 * 4, paint);
            }

            paint.setStrokeWidth(dpToPx(1));
            // The bottom sector gets no icon. Index 0 uses topBitmap and index 3 uses rightBitmap,
            // each drawn at the same spot in the rotated frame.
            if (i != 1) {
                Bitmap bitmap = rightBitmap;
                if (i == 0) {
                    bitmap = topBitmap;
                } else if (i == 2) {
                    bitmap = leftBitmap;
                }
                canvas.drawBitmap(bitmap, centerX + radius/2 + (bitmap.getWidth() >> 1),
                        centerY - (bitmap.getHeight() >> 1), null);
            }

            // A pressed sector gets a 90 degree arc set in 4dp from both band edges, then the
            // pressed icon is drawn over the normal one.
            if (pressedStates[i]) {
                drawRing(canvas, radius - dpToPx(4), arcHeight - dpToPx(8), pressedColor, -45, 90);

                Bitmap bitmap = rightPressedBitmap;
                if (i == 0) {
                    bitmap = topPressedBitmap;
                } else if (i == 2) {
                    bitmap = leftPressedBitmap;
                }
                canvas.drawBitmap(bitmap, centerX + radius/2 + (bitmap.getWidth() >> 1),
                        centerY- (bitmap.getHeight() >> 1), null);
            }

            if (highlightStates[i]) {
                drawRing(canvas, radius - dpToPx(4), arcHeight - dpToPx(8), highlightColor, -45, 90);
            }

            canvas.rotate(90, centerX, centerY);
        }

        canvas.restore();
    }

    private void drawRing(final Canvas canvas, final float outRadius, float width, int color,
                          final float startAngle, final float sweepAngle) {
        // The stroke is centred on the path, so the path radius is pulled in by half the width;
        // e.g. outRadius 18 with width 18 gives path radius 9 and paint from 0 to 18, a solid
        // disc. Angles are degrees clockwise from the right.
        float radius = outRadius - width / 2;
        arcBounds.top = centerY - radius;
        arcBounds.bottom = centerY + radius;
        arcBounds.left = centerX - radius;
        arcBounds.right = centerX + radius;
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The diameter, radius and centre are recomputed whenever the layout changes.
        if (changed || diameter <= 0) {
            // E.g. width 300 and padding 18 give diameter 264, radius 132 and centre (150, 150).
            diameter = getWidth() - padding * 2;
            radius = diameter / 2;
            centerX = getWidth() >> 1;
            centerY = getWidth() >> 1;
        }
    }

    // slope limits that separate the top, right and left sectors
    private final static float VECTOR_5_DIV_12 = 1.19f;
    private final static float VECTOR_10_DIV_12 = 0.83f;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns true even when disabled, so the gesture is consumed without any state change.
        if (!isEnabled()) {
            return true;
        }

        // These flags are collected in the switch and acted on after it, so when one sector hands
        // over to another in the same event, stop runs before start.
        boolean postInvalidated = false;
        boolean postTakeUp = false;
        boolean longPressStarted = false;

        float x = event.getX(), y = event.getY();
        // Squared distance, compared with squared radii so no square root is needed.
        float distance = (x - centerX) * (x - centerX) + (y - centerY) * (y - centerY);
        boolean insideInnerCircle =
                distance < (innerRadius + strokeWidth) * (innerRadius + strokeWidth);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!insideInnerCircle) {
                    // A down outside the inner circle asks for a long press; it only starts if a
                    // sector ends up pressed after the fall through into the move handling.
                    longPressStarted = true;
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // outside the big circle or inside the inner circle
                if (distance > radius * radius || insideInnerCircle) {
                    for (int i = 0; i < 4; i++) {
                        if (pressedStates[i]) {
                            pressedStates[i] = false;
                            if (!postInvalidated) {
                                postInvalidated = true;
                            }
                        }
                    }
                    // Leaving the active area ends any running long press after the switch.
                    postTakeUp = true;
                    break;
                }

                // k2 is the upward offset divided by the leftward offset. At x equal to centerX,
                // float division gives infinity, which counts as top above the centre. E.g. right
                // 100 and up 50 give -0.5 (right); left 100 and up 50 give 0.5 (left); right 20
                // and up 100 give -5 (top). Points above the centre with |k2| between 0.83 and
                // 1.19 fall in no sector.
                float diff = centerY - y;
                float k2 = diff / (centerX - x);
                // A sector flips only when its pressed state disagrees with the touch position.
                // Turning on requests a long press and turning off requests a take-up; a
                // highlighted sector stays as it is and withdraws the long-press request.
                if (pressedStates[3] != (y < centerY && (k2 > VECTOR_5_DIV_12 || k2 < -VECTOR_5_DIV_12))) { //top
                    if (highlightStates[3]) {
                        longPressStarted = false;
                    } else {
                        pressedStates[3] = !pressedStates[3];
                        if (!pressedStates[3]) {
                            postTakeUp = true;
                        } else {
                            longPressStarted = true;
                        }
                        postInvalidated = true;
                    }
                }
                if (pressedStates[0] != (x > centerX && -VECTOR_10_DIV_12 < k2 && k2 < VECTOR_10_DIV_12)) { //right
                    if (highlightStates[0]) {
                        longPressStarted = false;
                    } else {
                        pressedStates[0] = !pressedStates[0];
                        if (!postInvalidated) {
                            postInvalidated = true;
                        }
                        if (!pressedStates[0]) {
                            postTakeUp = true;
                        } else {
                            longPressStarted = true;
                        }
                    }
                }
                // The left sector reaches to k2 -1.19 below the centre but only to 0.83 above it.
                if (pressedStates[2] != (x < centerX && -VECTOR_5_DIV_12 < k2 && k2 < VECTOR_10_DIV_12)) { //left
                    if (highlightStates[2]) {
                        longPressStarted = false;
                    } else {
                        pressedStates[2] = !pressedStates[2];
                        if (!postInvalidated) {
                            postInvalidated = true;
                        }
                        if (!pressedStates[2]) {
                            postTakeUp = true;
                        } else {
                            longPressStarted = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // the listener is told before the pressed states are cleared
                if (longPressHandler.fired) {
                    listener.onLongPressUp();
                }
                // stop clears fired and drops the pending repeat, so no onLongPress follows the
                // lift.
                longPressHandler.stop();
                for (int i = 0; i < 4; i++) {
                    if (pressedStates[i]) {
                        pressedStates[i] = false;
                        if (!postInvalidated)
                            postInvalidated = true;
                    }
                }
                // A lifted or cancelled gesture never starts a new long press.
                longPressStarted = false;
                break;
        }

        if (postInvalidated) {
            invalidate();
        }
        if (postTakeUp) {
            // fired is only set in handleMessage, so onLongPressUp is sent only after at least one
            // onLongPress.
            if (longPressHandler.fired) {
                listener.onLongPressUp();
            }
            longPressHandler.stop();
        }
        // Nothing starts unless a sector ended up pressed, so a down in a gap does nothing. start
        // is ignored while already running, but performClick still runs for each down or newly
        // pressed sector.
        if (longPressStarted && getClickedArea() != -1) {
            longPressHandler.start();
            this.performClick();
        }
        return true;
    }

    /**
     * The handler gets the same listener; its start schedules nothing while the listener is null.
     */
    public void setOnLongPressListener(@Nullable LongPressListener listener) {
        this.listener = listener;
        longPressHandler.setListener(listener);
    }

    private float dpToPx(float dp)  {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Replaces the alpha byte with f times 255, clamped, so f above 1 gives 255 and f below 0
     * gives 0. Adding works because the RGB part has a zero top byte.
     */
    private int withAlpha(float f, int color) {
        int a = Math.min(255, Math.max(0, (int) (f * 255.0f))) << 24;
        int rgb = 0x00ffffff & color;
        return a + rgb;
    }

    /**
     * A repeating timer on the Looper of the thread that builds the view. start posts message 0
     * after startDelay, and each delivery posts the next message after repeatDelay before calling
     * onLongPress, until stop removes it; e.g. a 1.1 s hold with 20 and 500 ms delays calls at 20,
     * 520 and 1020 ms.
     */
    private static class LongPressHandler extends Handler {
        private final String tag = "LongPressHandler";
        long startDelay;
        long repeatDelay;
        LongPressListener listener;
        AtomicBoolean running = new AtomicBoolean(false);
        /**
         * True once onLongPress has run since the last stop; the view checks it before sending
         * onLongPressUp.
         */
        boolean fired = false;

        public LongPressHandler() {
            super(Looper.myLooper());
        }

        void setRepeatDelay(long delay) {
            this.repeatDelay = delay;
        }

        void setStartDelay(long delay) {
            this.startDelay = delay;
        }

        void setListener(final LongPressListener listener) {
            this.listener = listener;
        }

        void start() {
            // Ignored while running, so repeated calls never queue a second chain; without a
            // listener nothing is scheduled.
            if (!running.get() && listener != null) {
                sendEmptyMessageDelayed(0, startDelay);
                AppLog.logDebugTagged(tag, "start");
                running.set(true);
            }
        }

        void stop() {
            // Acts only while running; removeMessages drops the pending repeat.
            if (running.get()) {
                running.lazySet(false);
                removeMessages(0);
                fired = false;
                AppLog.logDebugTagged(tag, "stop");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // The next message is posted first, so the chain continues even when the listener is
            // null.
            sendEmptyMessageDelayed(0, repeatDelay);
            if (!fired) {
                fired = true;
            }

            if (listener != null) {
                listener.onLongPress();
                AppLog.logDebugTagged(tag, "trigger");
            }
        }
    }

    /**
     * onLongPress repeats while a sector is held; onLongPressUp follows when the hold ends, but
     * only if onLongPress ran.
     */
    public interface LongPressListener {
        void onLongPress();
        void onLongPressUp();
    }
}
