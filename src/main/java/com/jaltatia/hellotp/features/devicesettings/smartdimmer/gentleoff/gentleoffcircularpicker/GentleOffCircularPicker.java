/*
 * Lets the user pick a gentle-off duration of 60 to 600 seconds, in 30-second steps, on a circular
 * seek bar whose progress runs from 0 to 100. GentleOffTimeConverter maps progress to seconds and
 * back. updateDisplay writes minutes and seconds into two text views and records the value in
 * timeSeconds, which getPickerTimeInMillSecs reports. Dragging only refreshes the text, while
 * releasing also snaps the bar to its step. onFinishInflate must run before setGentleOffTime,
 * because it looks up the views the other methods use.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.gentleoff.gentleoffcircularpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jaltatia.hellotp.ui.circularseekbar.CircularSeekBar;

import app.resources4.ViewIds;

import java.util.concurrent.TimeUnit;

public class GentleOffCircularPicker extends ConstraintLayout {

    private CircularSeekBar seekBar;
    private TextView minutesText;
    private TextView secondsText;

    public GentleOffCircularPicker(Context context) {
        super(context);
    }

    public GentleOffCircularPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GentleOffCircularPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    CircularSeekBar.ActionCallback seekListener = new CircularSeekBar.ActionCallback() {
        @Override
        public void onStartTrackingTouch(CircularSeekBar circularSeekBar) {

        }

        @Override
        public void onStopTrackingTouch(CircularSeekBar circularSeekBar) {
            applyProgressChange(circularSeekBar.getProgress());
        }

        @Override
        public void onProgressChanged(CircularSeekBar circularSeekBar, float v, boolean b) {
            // Only user drags refresh the text; for example, progress 50.0 shows 05:30 (330
            // seconds).
            if (b) {
                int progress = (int) v;
                updateDisplay(progress);
            }
        }
    };

    int timeSeconds;

    private void updateDisplay(int progress) {

        int seconds = GentleOffTimeConverter.progressToSeconds(progress);
        String minsStr = String.format("%02d", seconds / 60);
        String secsStr = String.format("%02d", seconds % 60);

        minutesText.setText(minsStr);
        secondsText.setText(secsStr);

        // timeSeconds is written only here, in the same call that sets the text.
        timeSeconds = seconds;

    }

    private void applyProgressChange(float value) {

        // Update display, and snap to 30-second interval
        // To ensure that display always shows time corresponding to current position.

        int progress = (int) value;
        updateDisplay(progress);

        // For example, on release at 47 the display shows 05:00 (step 8), and the bar moves to
        // 8*100/18 = 44, which still maps back to step 8.
        int secondsSnapped = GentleOffTimeConverter.snapProgress(progress);
        seekBar.setProgress(secondsSnapped);

    }

    public int getPickerTimeInMillSecs() {
        // For example, 330 seconds gives 330000.
        return (int) TimeUnit.MILLISECONDS.convert(timeSeconds, TimeUnit.SECONDS);
    }


    @Override
    protected void onFinishInflate() {
        // In a layout editor preview, the view lookups and seek bar setup are skipped.
        if (isInEditMode()) return;

        super.onFinishInflate();

        seekBar = findViewById(ViewIds.circular_seek_bar);
        seekBar.setMax(100.0F);
        seekBar.setOnSeekBarChangeListener(seekListener);

        minutesText = findViewById(ViewIds.picker_time_min);
        secondsText = findViewById(ViewIds.picker_time_sec);

        // Start at the minimum time; the value is clamped to 60 seconds
        setGentleOffTime(60);

    }

    private void applySeconds(int seconds) {
        // Seconds between steps round to a nearby step: 100 seconds gives progress 7, so the
        // display and timeSeconds show 90.
        int progress = GentleOffTimeConverter.secondsToProgress(seconds);
        seekBar.setProgress(progress);
        updateDisplay(progress);
    }

    public void setGentleOffTime(int millisecondsTotal) {

        // The argument is in milliseconds and only whole seconds are kept; for example, 330000
        // becomes 330.
        int seconds = (int) TimeUnit.SECONDS.convert(millisecondsTotal, TimeUnit.MILLISECONDS);

        // Clamp the value
        if (seconds < 60)
            seconds = 60;
        else if (seconds > 600)
            seconds = 600;

        applySeconds(seconds);
    }

}
