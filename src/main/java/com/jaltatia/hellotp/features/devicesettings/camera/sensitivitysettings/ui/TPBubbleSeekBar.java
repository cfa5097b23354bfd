package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.SeekBar;

/**
 * A seek bar over a float range (0 to 100 unless set): progress reads as a float or rounded to
 * an int, and the listener hears every change, the start of a drag and its end.
 */
public class TPBubbleSeekBar extends FrameLayout {

    /** Positions of the underlying bar across the range. */
    private static final int STEPS = 1000;

    public interface OnProgressChangedListener {
        void onProgressChanged(TPBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void onStartTrackingTouch(TPBubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser);

        void onStopTrackingTouch(TPBubbleSeekBar bubbleSeekBar, int progress, float progressFloat);
    }

    private float min = 0f;
    private float max = 100f;
    private OnProgressChangedListener listener;
    private final SeekBar seekBar;

    public TPBubbleSeekBar(Context context) {
        this(context, null);
    }

    public TPBubbleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        seekBar = new SeekBar(context);
        seekBar.setMax(STEPS);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int position, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(TPBubbleSeekBar.this, getProgress(), getProgressFloat(), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(TPBubbleSeekBar.this, getProgress(), getProgressFloat(), true);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(TPBubbleSeekBar.this, getProgress(), getProgressFloat());
                }
            }
        });
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        this.listener = listener;
    }

    /**
     * The lower end of the range; the current value is kept inside it.
     */
    public void setMin(float min) {
        float value = getProgressFloat();
        this.min = min;
        setProgress(value);
    }

    public float getMax() {
        return max;
    }

    /**
     * The progress rounded to the nearest whole value, e.g. 2.6 reads as 3.
     */
    public int getProgress() {
        return Math.round(getProgressFloat());
    }

    public float getProgressFloat() {
        return min + (max - min) * seekBar.getProgress() / STEPS;
    }

    /**
     * Values outside the range are clamped to its ends.
     */
    public void setProgress(float progress) {
        float clamped = Math.max(min, Math.min(max, progress));
        int position = max > min ? Math.round((clamped - min) / (max - min) * STEPS) : 0;
        seekBar.setProgress(position);
    }
}
