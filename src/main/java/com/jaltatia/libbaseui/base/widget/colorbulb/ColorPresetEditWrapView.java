/*
 * Keeps the edited preset only in its seek bars and reads it back from them in getLightState, so
 * the bar positions are the only state. The radio group decides which of the two bar groups is
 * visible and which values getLightState returns. Changing the group or dragging a bar calls
 * notifyChanged; setProgress calls made in code do not. Colour temperature is stored as an offset
 * from minColorTemp, and brightness as one less than its value.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.resources.StringIds;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

/**
 * Editor for one colour-bulb preset: a colour/white selector, hue and saturation bars for colour,
 * a colour-temperature bar for white, and a brightness bar; every change reports the edited state.
 */
public class ColorPresetEditWrapView extends LinearLayout {

    public interface OnSampleLightStateChangeCallback {
        void onSampleLightStateChanged(LightStateBean lightState);
    }

    private final RadioGroup selector;
    private final RadioButton colorOption;
    private final RadioButton whiteOption;
    private final View colorGroup;
    private final View whiteGroup;
    private final SeekBar hueBar;
    private final SeekBar saturationBar;
    private final SeekBar colorTempBar;
    private final SeekBar brightnessBar;
    /**
     * Range of the colour temperature bar; the bar's progress is the temperature minus
     * minColorTemp.
     */
    private int minColorTemp = 2500;
    private int maxColorTemp = 6500;
    private OnSampleLightStateChangeCallback callback;

    public ColorPresetEditWrapView(Context context) {
        this(context, null);
    }

    public ColorPresetEditWrapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        selector = new RadioGroup(context);
        selector.setOrientation(HORIZONTAL);
        colorOption = new RadioButton(context);
        colorOption.setId(View.generateViewId());
        colorOption.setText(StringIds.color);
        whiteOption = new RadioButton(context);
        whiteOption.setId(View.generateViewId());
        whiteOption.setText(StringIds.white_light);
        selector.addView(colorOption);
        selector.addView(whiteOption);
        addView(selector);

        hueBar = newBar(360);
        saturationBar = newBar(100);
        colorGroup = group(StringIds.color, hueBar, saturationBar);
        // The default range gives a maximum of 6500 - 2500 = 4000 steps of one kelvin.
        colorTempBar = newBar(maxColorTemp - minColorTemp);
        whiteGroup = group(StringIds.color_temperature, colorTempBar);
        // Progress 0..99 maps to brightness 1..100 through the +1 in getLightState.
        brightnessBar = newBar(99);
        // Added to the layout but not kept in a field, since it stays visible in both modes.
        group(StringIds.brightness, brightnessBar);

        // Registered before the setChecked below, so the constructor itself hides the white group;
        // the callback is still null at that point.
        selector.setOnCheckedChangeListener((group, checkedId) -> {
            showMode(checkedId == whiteOption.getId());
            notifyChanged();
        });
        colorOption.setChecked(true);
    }

    private SeekBar newBar(int max) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags report; setProgress calls from setLightStates or
                // setColorTempRange stay silent.
                if (fromUser) {
                    notifyChanged();
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        return bar;
    }

    private View group(int titleRes, SeekBar... bars) {
        LinearLayout group = new LinearLayout(getContext());
        group.setOrientation(VERTICAL);
        TextView title = new TextView(getContext());
        title.setText(titleRes);
        group.addView(title);
        for (SeekBar bar : bars) {
            group.addView(bar);
        }
        addView(group);
        return group;
    }

    private void showMode(boolean white) {
        colorGroup.setVisibility(white ? GONE : VISIBLE);
        whiteGroup.setVisibility(white ? VISIBLE : GONE);
    }

    private void notifyChanged() {
        if (callback != null) {
            callback.onSampleLightStateChanged(getLightState());
        }
    }

    public void setOnSampleLightStateChangeCallback(OnSampleLightStateChangeCallback callback) {
        this.callback = callback;
    }

    /** A colour temperature above 0 opens the white page, otherwise the colour page. */
    public void setLightStates(LightStateBean lightState) {
        Integer colorTemp = lightState.getColorTemp();
        // White is chosen only while the white option has not been hidden by hideColorTemperature.
        boolean white = colorTemp != null && colorTemp > 0 && whiteOption.getVisibility() == VISIBLE;
        if (white) {
            // Stored as an offset: 4000 K with a minimum of 2500 gives progress 1500; SeekBar
            // clamps values outside its range.
            colorTempBar.setProgress(colorTemp - minColorTemp);
        }
        if (lightState.getHue() != null) {
            hueBar.setProgress(lightState.getHue());
        }
        if (lightState.getSaturation() != null) {
            saturationBar.setProgress(lightState.getSaturation());
        }
        if (lightState.getBrightness() != null) {
            // Brightness 1 maps to progress 0.
            brightnessBar.setProgress(lightState.getBrightness() - 1);
        }
        (white ? whiteOption : colorOption).setChecked(true);
        // Checking a different option fires the group listener, which already shows the mode and
        // reports the state. This call covers an option that was already checked, where no event
        // fires.
        showMode(white);
    }

    /** Colour states carry colour temperature 0; white states carry hue and saturation 0. */
    public LightStateBean getLightState() {
        // Adds back the offsets taken in setLightStates.
        int brightness = brightnessBar.getProgress() + 1;
        if (whiteOption.isChecked()) {
            return new LightStateBean(0, 0, minColorTemp + colorTempBar.getProgress(), brightness);
        }
        return new LightStateBean(hueBar.getProgress(), saturationBar.getProgress(), 0, brightness);
    }

    public void setIsHideTitleSelectorView(boolean hide) {
        selector.setVisibility(hide ? GONE : VISIBLE);
    }

    public void setColorTempRange(int min, int max) {
        // Keeps the current temperature across the change, clamped into the new range: 6000 K
        // moved to a range of 2700..5000 becomes 5000, which is progress 2300.
        int current = minColorTemp + colorTempBar.getProgress();
        minColorTemp = min;
        maxColorTemp = max;
        colorTempBar.setMax(max - min);
        colorTempBar.setProgress(Math.max(min, Math.min(max, current)) - min);
    }

    /** Leaves only the colour page. */
    public void hideColorTemperature() {
        whiteOption.setVisibility(GONE);
        // If colour was not already checked, this fires the group listener, which reports the
        // colour state.
        colorOption.setChecked(true);
        showMode(false);
    }
}
