/*
 * Shows a bulb's circadian state as a ViewSwitcher holding an "on" and an "off" presentation, each
 * with a tinted color swatch and a brightness percentage. onFinishInflate binds every child view,
 * so it must run before either public setter; calling them earlier would dereference null fields.
 * setCircadianModeState writes the same color and brightness into both presentations, and
 * setCircadianRelayState only chooses which one the switcher displays.
 */
package com.jaltatia.hellotp.features.device.detail.light_old;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.jaltatia.hellotp.util.ColorConvertUtils;

import app.lighting2.LightSnapshot;

import app.resources4.ViewIds;

/**
 * Big Rectangular view shown on the Circadian tab of the smart bulb detail screen.
 * Shows images etc on the background. If the light is currently on in the
 * Smart bulb, then it shows the color of the light. If its off, it shows just the default
 * circadian UI.
 */
public class SmartBulbDetailCircadianView extends LinearLayout {

    private ImageView modeGraphic;
    private ViewSwitcher onOffSwitcher;
    private TextView currentlyOnText;
    private ImageView currentlyOnColor;
    private ImageView currentlyOffColor;
    private TextView currentlyOffText;

    public SmartBulbDetailCircadianView(Context context) {
        super(context);
    }

    public SmartBulbDetailCircadianView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartBulbDetailCircadianView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Converts the temperature to a color and applies it with MULTIPLY, so the swatch drawable's
     * pixels are scaled by that color rather than replaced; a brightness of 75 becomes the text
     * "75%".
     */
    private void updateOffState(int colorTemp, int brightness) {
        int color = ColorConvertUtils.colorForTemperature(colorTemp);
        currentlyOffColor.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        String brightnessText = String.valueOf(brightness) + "%";
        currentlyOffText.setText(brightnessText);
    }

    /**
     * Same conversion and formatting as updateOffState, but applied to the views shown while the
     * relay is on.
     */
    private void updateOnState(int colorTemp, int brightness) {

        int color = ColorConvertUtils.colorForTemperature(colorTemp);
        currentlyOnColor.setColorFilter(color, PorterDuff.Mode.MULTIPLY);

        String brightnessText = String.valueOf(brightness) + "%";
        currentlyOnText.setText(brightnessText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        modeGraphic = (ImageView) findViewById(ViewIds.circadian_mode_graphic);
        onOffSwitcher = (ViewSwitcher) findViewById(ViewIds.circadian_on_off_switcher);
        currentlyOnColor = (ImageView) findViewById(ViewIds.circadian_currently_on_color);
        currentlyOnText = (TextView) findViewById(ViewIds.circadian_currently_on_text);
        currentlyOffColor = (ImageView) findViewById(ViewIds.circadian_currently_off_color);
        currentlyOffText = (TextView) findViewById(ViewIds.circadian_currently_off_text);
    }

    public void setCircadianModeState(LightSnapshot state) {

        // Both presentations are refreshed so that a later relay change never reveals stale values
        // in the hidden one.
        updateOnState(state.getColorTemperature(), state.getBrightness());
        updateOffState(state.getColorTemperature(), state.getBrightness());
    }

    public void setCircadianRelayState(boolean on) {
        // The graphic's activated state follows the relay flag, so drawables that depend on that
        // state can change with it.
        modeGraphic.setActivated(on);
        // showNext only toggles between the two children, so the displayed index is checked first;
        // child 1 stands for on and child 0 for off, and repeating a call with the same value
        // changes nothing.
        if (on && onOffSwitcher.getDisplayedChild() == 0) {
            onOffSwitcher.showNext();

        } else if (!on && onOffSwitcher.getDisplayedChild() == 1) {
            onOffSwitcher.showNext();
        }
    }
}
