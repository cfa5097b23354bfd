/*
 * Seekbar that works over a range from minProgress to maxProgress instead of from zero, and draws
 * the current value with an optional prefix and suffix as text above the thumb. The platform
 * progress is stored shifted down by minProgress; getRealProgress and setRealProgress add and
 * remove that offset. Each layout pass computes the track start, end and per-step width, and each
 * draw rebuilds the label and its position from them. The attribute constructor installs an
 * internal listener that wraps any outside listener and hands the real progress to a
 * StopTouchListener when a drag ends.
 */
package com.jaltatia.iot.view.ipcamera.setting.aidetection;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.jaltatia.kasa_android.R;

import org.apache.commons.lang.math.NumberUtils;

import attrs.AttrStyleables;

public class TPSeekbar extends AppCompatSeekBar {

    private Paint textPaint;
    private Rect textBounds;
    private String text;
    private String prefix;
    private String suffix;
    private float textSize;
    private float textWidth;
    private float textHeight;
    private float textX;
    private float textY;
    private int textColor;
    private int minProgress;
    private int maxProgress;
    /**
     * Track edges and the width of one progress step in pixels, recomputed in initTextPaint on
     * each layout.
     */
    float startX;
    float endX;
    float stepWidth;
    /**
     * Caller's listener, kept here because the platform listener slot holds internalListener.
     */
    private OnSeekBarChangeListener externalListener;
    private StopTouchListener stopTouchListener;

    /**
     * Forwards progress and start events unchanged; on stop it reports the real progress to
     * stopTouchListener before forwarding the stop.
     */
    private final OnSeekBarChangeListener internalListener = new OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
            if (externalListener != null) {
                externalListener.onProgressChanged(seekBar, i, b);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            if (externalListener != null) {
                externalListener.onStartTrackingTouch(seekBar);
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The cast holds because this listener is only registered on a TPSeekbar.
            TPSeekbar tpSeekbar = (TPSeekbar) seekBar;
            if (stopTouchListener != null) {
                stopTouchListener.onStopTouch(tpSeekbar.getRealProgress());
            }
            if (externalListener != null) {
                externalListener.onStopTrackingTouch(seekBar);
            }
        }
    };

    /**
     * Builds the bar without attributes. Range and label fields keep their defaults, and
     * internalListener is not installed, so a StopTouchListener set later is not called.
     */
    public TPSeekbar(@NonNull Context context) {
        super(context);
    }

    /**
     * Reads range, label text and style from the CustomSeekbar attributes; a missing size, range
     * or progress defaults to 0, and a missing color defaults to black.
     */
    public TPSeekbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, AttrStyleables.CustomSeekbar);

        textSize = ta.getDimension(AttrStyleables.CustomSeekbar_android_textSize, 0);
        minProgress = ta.getInteger(AttrStyleables.CustomSeekbar_minProgress, 0);
        maxProgress = ta.getInteger(AttrStyleables.CustomSeekbar_maxProgress, 0);
        prefix = ta.getString(AttrStyleables.CustomSeekbar_prefix);
        suffix = ta.getString(AttrStyleables.CustomSeekbar_suffix);
        textColor = ta.getColor(AttrStyleables.CustomSeekbar_android_textColor, getResources().getColor(R.color.black));
        int progress = ta.getInteger(AttrStyleables.CustomSeekbar_progress, 0);
        ta.recycle();

        if (prefix == null) prefix = "";
        if (suffix == null) suffix = "";

        setRealProgress(progress);
        // The platform range is the span between the limits: minProgress 1 and maxProgress 10 give
        // platform values 0..9 and real values 1..10.
        setMax(maxProgress - minProgress);
        // Calls super directly because this class's own setOnSeekBarChangeListener only stores the
        // outside listener.
        super.setOnSeekBarChangeListener(internalListener);
    }

    public TPSeekbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateText() {
        text = prefix + getRealProgress() + suffix;
    }

    private void measureText() {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        textWidth = textBounds.width();
        textHeight = textBounds.height();
    }

    // Places the label over the thumb, mirrored for right-to-left layouts
    private void updateTextPosition() {
        // Uses the text height as the baseline so the label sits at the top of the view.
        textY = textHeight;
        if (TimeFormatUtils.isRtlLayout(getContext())) {
            // In right-to-left layouts, steps are counted from the max end and the label shifts
            // right by half its width. Example with min 0, max 10, progress 3 and step 20:
            // left-to-right gives startX + 60 − w/2, and right-to-left gives startX + 140 + w/2.
            textX = startX + (maxProgress - super.getProgress() - minProgress) * stepWidth + textWidth / 2;
        } else {
            textX = startX + super.getProgress() * stepWidth - textWidth / 2;
        }
    }

    private void initTextPaint() {
        textPaint = new Paint();
        textPaint.setTextSize(textSize);
        textPaint.setColor(textColor);
        textPaint.setAntiAlias(true);
        textBounds = new Rect();

        // Treats the progress drawable as centered, so each side gets half the spare width: a
        // 300-pixel view with a 260-pixel track gives startX 20 and endX 280.
        startX = (getWidth() - getProgressDrawable().getBounds().width()) / 2f;
        endX = getWidth() - startX;
        stepWidth = (endX - startX) / (maxProgress - minProgress);

        updateText();
        measureText();
        updateTextPosition();
    }

    /**
     * Platform progress 4 with minProgress 1 returns 5.
     */
    public synchronized int getRealProgress() {
        return super.getProgress() + minProgress;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        updateText();
        measureText();
        updateTextPosition();
        // A label without prefix or suffix is all digits; parsing and reformatting it drops
        // leading zeros and renders the number with the default locale's digits.
        if (NumberUtils.isDigits(text)) {
            text = String.format("%d", Integer.parseInt(text));
        }
        canvas.drawText(text, textX, textY, textPaint);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout is the first point where the view has a width, so positions are rebuilt on every
        // pass.
        initTextPaint();
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        // Stores the listener without registering it, so internalListener stays the platform
        // listener and keeps forwarding to it.
        externalListener = listener;
    }

    public void setOnStopTouchSeekbar(StopTouchListener listener){
        this.stopTouchListener = listener;
    }

    /**
     * Subtracts minProgress before storing, so real 5 with minProgress 1 stores 4; the base class
     * clamps the stored value to 0..max.
     */
    public synchronized void setRealProgress(int progress) {
        super.setProgress(progress - minProgress);
    }

    /**
     * Same as setRealProgress; the activities pass the view model level divided by ten here.
     */
    public void setmProgress(int progress) {
        setRealProgress(progress);
    }

    public interface StopTouchListener {
        void onStopTouch(int progress);
    }
}
