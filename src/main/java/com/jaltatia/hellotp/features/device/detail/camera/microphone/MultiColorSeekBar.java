/*
 * Draws a horizontal seek bar: a gray track, a colored fill up to a round dot, and a dot the user
 * drags to set an integer progress. Sizes and colors come from XML attributes in initAttributes.
 * onMeasure fixes the view size, onLayout derives the track ends and the dot position from
 * progress, and onDraw paints them. Touch events only store touchX and mark the view pressed.
 * While pressed, onDraw turns touchX into progress and reports it to the SeekBarListener, which
 * also gets the final value on release. setProgress moves the dot from code only when the user is
 * not dragging.
 */
package com.jaltatia.hellotp.features.device.detail.camera.microphone;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.resources4.StyleableRes;

public class MultiColorSeekBar extends View {
    private Paint progressPaint;
    private int  viewWidth;
    private int viewHeight;
    /**
     * seek 高度
     */
    int progressHeight;
    /**
     * seek 进度条颜色
     */
    int progressColor;
    int criticalColor = Color.WHITE;
    int progressExcessiveColor;
    /**
     * seek 进度前灰色
     */
    int progressBackgroundColor;
    /**
     * Current value. Touch keeps it within 0..maxProgress by clamping dotX, while setProgress
     * stores whatever it is given.
     */
    private int progress;
    /**
     * 控制線畫筆寬度
     */
    float lineWidth;
    /**
     * 臨界線寬度
     */
    int criticalLineWidth;
    /**
     * seek 進度點半徑
     */
    int dotRadius;
    /**
     * seek 進度點邊框寬度
     */
    int dotFringeWidth;
    /**
     * seek 進度點顏色
     */
    int dotColor;
    /**
     * 起始坐標
     */
    float startX;
    /**
     * 停止坐標
     */
    float endX;
    /**
     * y坐標
     */
    float centerY;
    /**
     * 控制線坐標
     */
    float criticalX;
    float thumbLeft;
    /**
     * 進度點x坐標
     */
    float dotX;
    private Paint progressExcessivePaint;
    RectF barBounds = new RectF();
    /**
     * 畫線paint
     */
    Paint strokePaint = new Paint();
    /**
     * Radius left inside the dot's border, dotRadius minus dotFringeWidth. It is set only when
     * attributes are given.
     */
    int dotInnerRadius;
    /**
     * 是否是第一次繪製
     */
    private boolean firstDraw = true;

    /**
     * Null until setSeekbarAttrsChangedListener is called; both callbacks are skipped while it is
     * null.
     */
    private SeekBarListener seekBarListener;

    boolean showCriticalLine = true;
    /**
     * Never changed in this class, so centerY is simply dotRadius and the wrap_content height is
     * the dot's diameter.
     */
    private int paddingTop = 0;
    /**
     * 手指触摸的x坐标
     */
    private float touchX = 0;
    private int maxProgress = 100;
    private int criticalProgress = 60;
    /**
     * Equals criticalProgress / maxProgress, 0.6 by default. setMaxProgress keeps this ratio and
     * rescales criticalProgress from it.
     */
    private float criticalRatio = 0.6f;
    private Paint  criticalPaint;
    private Paint dotPaint;

    public int getProgress() {
        return progress;
    }


    public MultiColorSeekBar(Context context) {
        super(context);
        initAttributes(null);
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 0.5dp at density 3 gives 1.5 +
     * 0.5 = 2.0, so 2px.
     */
    private int dpToPx(Context context ,float dp){
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    private void initAttributes(AttributeSet attrs) {

        // With no attrs (the one-argument constructor), every size and color below keeps its field
        // default, so dotRadius, progressHeight and dotColor stay 0. The paints are still built
        // from those values.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    StyleableRes.MultiColorSeekBar);

            // XML dimensions come back in pixels, and the defaults are dp values converted with
            // dpToPx. The cast drops any fraction.
            dotRadius = (int) a.getDimension(StyleableRes.MultiColorSeekBar_dotRadius, dpToPx(getContext(), 9));

            dotFringeWidth = (int) a.getDimension(StyleableRes.MultiColorSeekBar_dotFringeWidth,dpToPx(getContext(), 4));
            dotInnerRadius = dotRadius - dotFringeWidth;

            dotColor = a.getColor(StyleableRes.MultiColorSeekBar_dotColor, Color.WHITE);

            progressHeight = (int) a.getDimension(StyleableRes.MultiColorSeekBar_progressHeight, dpToPx(getContext(), 4));


            progressColor = a.getColor(StyleableRes.MultiColorSeekBar_progressColor, Color.WHITE);

            progressExcessiveColor = a.getColor(StyleableRes.MultiColorSeekBar_progressExcessiveColor, 0xFFE74C3C);

            progressBackgroundColor = a.getColor(
                    StyleableRes.MultiColorSeekBar_progressBackgroundColor, 0x67999999);


            maxProgress = a.getInt(StyleableRes.MultiColorSeekBar_maxProgress, 100);

            lineWidth = dpToPx(getContext(), 2);

            criticalLineWidth = (int) a.getDimension(
                    StyleableRes.MultiColorSeekBar_criticalLineWidth, dpToPx(getContext(), 0.5f));
            criticalProgress = a.getInt(StyleableRes.MultiColorSeekBar_criticalProgress, 60);
            // Read after maxProgress, so the ratio uses the XML maximum: 60 of 100 gives 0.6.
            criticalRatio = criticalProgress / (float) maxProgress;
            a.recycle();
        }
        // The paints take their widths and fixed colors from the fields just read, so this must
        // run after the attribute block.
        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.FILL);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(progressHeight);
        // ROUND caps extend each line by half the stroke width past its ends, giving the track and
        // the fill rounded ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        progressExcessivePaint = new Paint();
        progressExcessivePaint.setStyle(Paint.Style.FILL);
        progressExcessivePaint.setAntiAlias(true);
        progressExcessivePaint.setStrokeWidth(progressHeight);
        progressExcessivePaint.setStrokeCap(Paint.Cap.BUTT);
        progressExcessivePaint.setColor(progressExcessiveColor);

        criticalPaint = new Paint();
        criticalPaint.setStyle(Paint.Style.FILL);
        criticalPaint.setAntiAlias(true);
        criticalPaint.setStrokeCap(Paint.Cap.BUTT);
        criticalPaint.setColor(criticalColor);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);

        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);


    }

    public MultiColorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    public MultiColorSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

            // While pressed, progress is recomputed from the last touch on every draw. The dot is
            // clamped to [startX, viewWidth - dotRadius]. For example, width 300, radius 25,
            // touchX 150 gives (150 - 25) * 100 / 250 = 50.
            if (isPressed()) {
            dotX = touchX;
            if (touchX < startX) {
                dotX = startX;
            } else if (touchX > viewWidth - dotRadius) {
                dotX = viewWidth - dotRadius;
            }
             progress = (int) ((dotX - startX) * maxProgress / (float)(viewWidth - dotRadius - startX));
            }
            // Runs on every draw after the first, pressed or not and whether or not progress
            // changed, so redraws caused by setProgress also reach onProgressChanged.
            if (seekBarListener != null && !firstDraw) {
                seekBarListener.onProgressChanged(progress);
            }

        // One paint draws the full gray track first and then the colored fill from startX to dotX
        // over it. This order decides which one shows.
        progressPaint.setColor(progressBackgroundColor);
        canvas.drawLine(startX, centerY, endX, centerY,
                progressPaint);
        progressPaint.setColor(progressColor);
        canvas.drawLine(startX, centerY, dotX, centerY, progressPaint);
        dotPaint.setColor(dotColor);
        canvas.drawCircle(dotX, centerY, dotRadius,
                dotPaint);
        // Cleared only after the first full draw, so the initial draw never reports progress.
        firstDraw = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs only on a size or position change. dotX is rebuilt from progress here, so a value
        // set before the first layout, while viewWidth was still 0, lands in the right place.
        if (changed) {
            centerY = paddingTop + dotRadius;
            // The track is inset by dotRadius at both ends, so the dot stays inside the view at 0
            // and at maxProgress.
            startX = dotRadius;
            endX = viewWidth - dotRadius;
            criticalX = endX * criticalRatio + dotRadius / 2f;
            thumbLeft = (centerY - progressHeight / 2f) - (lineWidth / 2f);
            criticalPaint.setStrokeWidth(lineWidth);
            // Maps progress onto the inset span: width 300, radius 25, progress 50 of 100 gives 50
            // * 250 / 100 + 25 = 150, the inverse of onDraw's formula.
            dotX = (float) (progress * (viewWidth - dotRadius * 2) * 1.0 / maxProgress)
                    + dotRadius;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 獲取寬的模式和大小
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);

        // 獲取高的模式和大小
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // The height never drops below the dot's diameter plus paddingTop, so the dot is not
        // clipped vertically.
        if (viewHeight < dotRadius * 2 + paddingTop) {
            viewHeight = dotRadius * 2 + paddingTop;
        }


        // wrap_content設置為200dp
        if (widthMode == MeasureSpec.AT_MOST) {
            viewWidth = dpToPx(getContext(), 200);
        }
        // wrap_content時高度為進度點直徑加上上邊距
        if (heightMode == MeasureSpec.AT_MOST) {
            viewHeight = dotRadius * 2 + paddingTop;
        }

        // 重新設置View的大小
        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 获取当前触点的坐标
        touchX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps a scrolling parent from taking the gesture during a drag. setPressed then
                // switches onDraw to follow touchX.
                getParent().requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            // The final value is reported before the pressed state is cleared, and no redraw is
            // requested here.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 拖動結束後調用，並且將開始拖動為false.
                if (seekBarListener != null) {
                    seekBarListener.onStopTrackingTouch(progress);
                }
                setPressed(false);
                break;
            default:
                break;
        }

        // Consuming every event, including DOWN, keeps the MOVE and UP events coming to this view.
        return true;
    }


    /**
     * @param maxProgress the maximum progress value
     */
    public void setMaxProgress(int maxProgress){
        this.maxProgress = maxProgress;
        // Keeps the critical point at the same fraction: ratio 0.6 with a new maximum of 200 gives
        // 120. The dot is not moved and no redraw is requested.
        criticalProgress = (int) (maxProgress * criticalRatio);
    }

    /**
     * @param temProcess the progress to show; ignored while the bar is pressed
     */
    public void setProgress(int temProcess) {
        // Calls made while the user drags are ignored, so updates from code don't fight the
        // finger. An equal value skips the redraw.
        if (!isPressed() && progress != temProcess) {
            progress = temProcess;
            dotX = (float) (progress * (viewWidth - dotRadius * 2) * 1.0 / maxProgress )
                    + dotRadius;
            invalidate();
        }
    }


    /**
     * onProgressChanged is called from onDraw after every draw but the first. onStopTrackingTouch
     * is called once when a touch ends or is cancelled.
     */
    public interface SeekBarListener {
        void onProgressChanged(int procress);

        void onStopTrackingTouch(int procress);

    }



    public void setSeekbarAttrsChangedListener(
            SeekBarListener seekbarAttrsChangedListener) {
        this.seekBarListener = seekbarAttrsChangedListener;
    }



}
