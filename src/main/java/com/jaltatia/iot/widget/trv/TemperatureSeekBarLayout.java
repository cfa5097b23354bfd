/*
 * Lets the user pick a whole-degree temperature with a seek bar whose progress is an offset from
 * minTemp, so the value is minTemp plus progress. A header, a centred value text and the seek bar
 * are stacked vertically. Any progress change, by the user or by code, rewrites the value text
 * through showValue. setTemperatureRange reads the current temperature before it moves the bounds,
 * resizes the bar, and then sets that temperature again within the new bounds.
 */
package com.jaltatia.iot.widget.trv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumTemperatureUnit;

/**
 * Picks a whole-degree target temperature within the device's control range: a header, the
 * chosen value with its unit, and a seek bar over the range.
 */
public class TemperatureSeekBarLayout extends LinearLayout {
    private final TextView headerView;
    private final TextView valueView;
    private final SeekBar seekBar;
    /**
     * The default range is 5 to 30 in Celsius until setTemperatureRange is called, which gives a
     * bar maximum of 25.
     */
    private int minTemp = 5;
    private int maxTemp = 30;
    private EnumTemperatureUnit unit = EnumTemperatureUnit.CELSIUS;

    public TemperatureSeekBarLayout(Context context) {
        this(context, null);
    }

    public TemperatureSeekBarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerView = new TextView(context);
        headerView.setText(R.string.smart_action_set_temperature_to);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER_HORIZONTAL);
        seekBar = new SeekBar(context);
        addView(headerView);
        addView(valueView);
        addView(seekBar);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Runs for changes made by code as well, so setProgress calls also refresh the
                // text.
                showValue();
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // Gives the bar its first maximum and shows the starting value, minTemp with the unit.
        applyRange();
    }

    public void setHeaderTextViewVisible(boolean visible) {
        headerView.setVisibility(visible ? VISIBLE : GONE);
    }

    public int getTemperature() {
        return minTemp + seekBar.getProgress();
    }

    /**
     * Values outside the range are moved to its nearest end.
     */
    public void setTemperature(int temperature) {
        // The value is clamped and then turned into an offset; with 5 to 30, 35 gives progress 25
        // and 2 gives progress 0.
        seekBar.setProgress(Math.max(minTemp, Math.min(maxTemp, temperature)) - minTemp);
        // The seek bar only notifies when progress changes, so this refreshes the text when
        // progress stays the same but minTemp has moved.
        showValue();
    }

    public EnumTemperatureUnit getTemperatureUnit() {
        return unit;
    }

    public void setTemperatureUnit(EnumTemperatureUnit unit) {
        // A null unit keeps the present unit, but the text is still redrawn.
        if (unit != null) {
            this.unit = unit;
        }
        showValue();
    }

    /**
     * A missing bound keeps the present one; the chosen temperature is kept where it still fits.
     */
    public void setTemperatureRange(Integer min, Integer max, EnumTemperatureUnit unit) {
        // Read before the bounds change, because the same progress means a different temperature
        // once minTemp moves.
        int temperature = getTemperature();
        if (min != null) {
            minTemp = min;
        }
        if (max != null) {
            maxTemp = max;
        }
        // Raises max to min when they are inverted, so the seek bar maximum is never negative; min
        // 20 with max 10 leaves one position.
        maxTemp = Math.max(minTemp, maxTemp);
        applyRange();
        setTemperatureUnit(unit);
        // Comes after applyRange so the clamped offset fits the new bar maximum; for 5 to 30 at 22
        // changed to 15 to 25, progress goes from 17 to 7.
        setTemperature(temperature);
    }

    private void applyRange() {
        seekBar.setMax(maxTemp - minTemp);
        showValue();
    }

    private void showValue() {
        valueView.setText(getTemperature() + unit.getUnitText());
    }
}
