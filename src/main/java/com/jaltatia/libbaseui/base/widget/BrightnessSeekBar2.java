/*
 * Inflates its layout, then routes the inner SeekBar's three events to one optional
 * OnSeekbarChangeListener, keeping the shown percent in step with the bar. The SeekBar itself runs
 * 0..100, so the bottom value is enforced in the change callback and again in setProgress. The
 * listener learns only that progress changed and whether the user moved it, and reads the value
 * back through getProgress. The accessibility text is built from the current label and progress
 * each time it is asked for.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

/**
 * Brightness bar (1-100 %) with its value shown beside it, on the view_brightness_seek_bar_v2 layout.
 */
public class BrightnessSeekBar2 extends LinearLayout {

    public interface OnSeekbarChangeListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onProgressChanged(boolean whetherFromUser);

        void onStopTrackingTouch(SeekBar seekBar);
    }

    private static final int MIN_BRIGHTNESS = 1;
    private static final int MAX_BRIGHTNESS = 100;

    private final TextView brightnessText;
    private final AppCompatSeekBar seekBar;
    private OnSeekbarChangeListener listener;
    /**
     * Label put before the percent in the accessibility description; set through setLabelDesc.
     */
    private String labelDesc = "";

    public BrightnessSeekBar2(Context context) {
        this(context, null);
    }

    public BrightnessSeekBar2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrightnessSeekBar2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.view_brightness_seek_bar_v2, this, true);
        brightnessText = findViewById(ResourceIds.tv_brightness);
        seekBar = findViewById(ResourceIds.seek_bar);
        // The SeekBar minimum stays 0, so 0 can still be reached and is pushed back up in
        // onProgressChanged.
        seekBar.setMax(MAX_BRIGHTNESS);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                if (progress < MIN_BRIGHTNESS) {
                    // Snaps 0 back to 1; that setProgress runs this callback again with 1, which
                    // updates the text and notifies the listener, and Android reports that second
                    // call with fromUser false.
                    bar.setProgress(MIN_BRIGHTNESS);
                    return;
                }
                showProgress(progress);
                if (listener != null) {
                    listener.onProgressChanged(fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(bar);
                }
            }
        });
        // The description lambda reads labelDesc and getProgress when it runs, so later label or
        // bar changes show up without rebuilding the delegate.
        AccessibilityUtilsKt.defaultDelegate(this)
                .description(() -> AccessibilityUtilsKt.joinStrings(labelDesc, getContext().getString(StringIds.desc_percent, String.valueOf(getProgress()))))
                .withClassName(SeekBar.class.getName());
        // onProgressChanged fires only on change, so the starting value is written to the text
        // here.
        showProgress(seekBar.getProgress());
    }

    public void setOnSeekbarChangeListener(OnSeekbarChangeListener listener) {
        this.listener = listener;
    }

    public void setLabelDesc(String desc) {
        labelDesc = desc;
    }

    public int getProgress() {
        return seekBar.getProgress();
    }

    /** Values are kept within 1..100. */
    public void setProgress(int progress) {
        // Clamps, so 150 becomes 100 and 0 becomes 1; a changed value also reaches the listener
        // through the SeekBar callback with fromUser false.
        int value = Math.max(MIN_BRIGHTNESS, Math.min(MAX_BRIGHTNESS, progress));
        seekBar.setProgress(value);
        // Written directly as well, because the SeekBar callback does not fire when the value is
        // unchanged.
        showProgress(value);
    }

    private void showProgress(int progress) {
        brightnessText.setText(progress + "%");
    }
}
