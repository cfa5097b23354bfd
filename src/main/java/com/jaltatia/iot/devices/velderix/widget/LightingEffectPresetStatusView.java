/*
 * A vertical stack of a header text, an auto light text and a row of colour swatches, one for each
 * preset. Every setter that changes what is shown calls render, which rebuilds the swatch row from
 * the current fields. The current choice lives only in desiredStates. A tap on the auto text or on
 * a swatch builds a fresh bean and passes it to choose, which stores it, redraws and notifies the
 * listener. The highlighted swatch is not stored as an index; render finds it each time by
 * comparing the bean's fields with each preset's fields.
 */
package com.jaltatia.iot.devices.velderix.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.bulb.DesiredStatesBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Picks the state a light strip is left in by a countdown or schedule: its auto light mode or one
 * of its saved presets, lighting effect included. The choice is read back as a DesiredStatesBean.
 */
public class LightingEffectPresetStatusView extends LinearLayout {
    private TextView headerTextView;
    private TextView autoLightView;
    private LinearLayout presetLayout;
    private FragmentManager fragmentManager;
    private OnPresetStatusChangedListener listener;
    private String deviceIdMD5;
    private String autoLightMode;
    private boolean autoLightViewVisible = true;
    private List<LightStateBean> presets = new ArrayList<>();
    /**
     * Null means nothing is chosen. A bean passed to setDesiredStates highlights any preset whose
     * fields match it, even though no swatch was tapped.
     */
    private DesiredStatesBean desiredStates;
    private boolean viewEnabled = true;

    public LightingEffectPresetStatusView(Context context) {
        this(context, null);
    }

    public LightingEffectPresetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerTextView = new TextView(context);
        addView(headerTextView);
        autoLightView = new TextView(context);
        // The auto view is created once and keeps this listener; render only changes its text,
        // visibility, enabled state and alpha.
        autoLightView.setOnClickListener(v -> selectAutoLight());
        addView(autoLightView);
        presetLayout = new LinearLayout(context);
        presetLayout.setOrientation(HORIZONTAL);
        addView(presetLayout);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public void setAutoLightViewVisible(boolean visible) {
        this.autoLightViewVisible = visible;
        render();
    }

    public void setAutoLightMode(String autoLightMode) {
        this.autoLightMode = autoLightMode;
        render();
    }

    public void setOnPresetStatusChangedListener(OnPresetStatusChangedListener listener) {
        this.listener = listener;
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public void setViewEnabled(boolean enabled) {
        this.viewEnabled = enabled;
        render();
    }

    public void updatePresets(List presets) {
        // The list is copied, so later changes to the caller's list do not show until
        // updatePresets is called again; a null list gives an empty swatch row.
        this.presets = presets == null ? new ArrayList<>() : new ArrayList<LightStateBean>(presets);
        render();
    }

    /** A null bean clears the choice; the listener hears of it when a choice was there. */
    public void setDesiredStates(DesiredStatesBean desiredStates) {
        // This is computed before the field is overwritten, so it is true only when going from a
        // choice to null. Clearing twice notifies once, and setting a non-null bean never calls
        // onPresetChanged.
        boolean cleared = desiredStates == null && this.desiredStates != null;
        this.desiredStates = desiredStates;
        render();
        if (cleared && listener != null) {
            listener.onPresetCleared();
        }
    }

    /** Never null: with nothing chosen it is an empty bean. */
    public DesiredStatesBean getDesiredStates() {
        // When nothing is chosen, each call returns a new bean, so changes made to it are not kept
        // by the view.
        return desiredStates == null ? new DesiredStatesBean() : desiredStates;
    }

    /** Called once the location is known again; the auto light option is shown anew. */
    public void refreshLocation() {
        render();
    }

    private void selectAutoLight() {
        DesiredStatesBean bean = new DesiredStatesBean();
        // An auto bean carries only the flag and the mode. isSelected rejects every auto bean, so
        // no swatch is highlighted, while render gives the auto view full opacity.
        bean.setAuto(true);
        bean.setAutoMode(autoLightMode);
        choose(bean);
    }

    private void selectPreset(LightStateBean preset) {
        DesiredStatesBean bean = new DesiredStatesBean();
        // valueOf turns null fields into 0, so a preset with a null hue and one with hue 0 produce
        // the same bean.
        bean.setBrightness(valueOf(preset.getBrightness()));
        bean.setHue(valueOf(preset.getHue()));
        bean.setSaturation(valueOf(preset.getSaturation()));
        bean.setColorTemp(valueOf(preset.getColorTemp()));
        bean.setLightingEffectData(preset.getLightingEffectData());
        choose(bean);
    }

    private void choose(DesiredStatesBean bean) {
        // The field is set and the view redrawn before the listener runs, so a listener that calls
        // getDesiredStates sees the new choice.
        desiredStates = bean;
        render();
        if (listener != null) {
            listener.onPresetChanged();
        }
    }

    private static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }

    private boolean isSelected(LightStateBean preset) {
        // Example: a preset with brightness 80, hue null, saturation 50 and colour temperature 0
        // matches a bean holding 80, 0, 50 and 0 if the effect data are equal; Objects.equals
        // treats two null effect data as equal.
        return desiredStates != null && !desiredStates.isAuto()
                && desiredStates.getBrightness() == valueOf(preset.getBrightness())
                && desiredStates.getHue() == valueOf(preset.getHue())
                && desiredStates.getSaturation() == valueOf(preset.getSaturation())
                && desiredStates.getColorTemp() == valueOf(preset.getColorTemp())
                && Objects.equals(desiredStates.getLightingEffectData(), preset.getLightingEffectData());
    }

    /** A preset with a colour temperature shows white, others show their hue and saturation. */
    private static int presetColor(LightStateBean preset) {
        // Example: colour temperature 2700 gives white whatever the hue. A null or 0 temperature
        // with hue 120 and saturation 50 gives HSV (120, 0.5, 1), because HSVToColor takes
        // saturation from 0 to 1.
        if (valueOf(preset.getColorTemp()) > 0) {
            return Color.WHITE;
        }
        return Color.HSVToColor(new float[]{valueOf(preset.getHue()), valueOf(preset.getSaturation()) / 100f, 1f});
    }

    private void render() {
        autoLightView.setText(autoLightMode);
        // The view stays GONE while the mode is null, even when the visibility flag is true.
        autoLightView.setVisibility(autoLightViewVisible && autoLightMode != null ? View.VISIBLE : View.GONE);
        autoLightView.setEnabled(viewEnabled);
        // The view is fully opaque only while the current choice is auto; otherwise it is dimmed
        // to 0.4, the same as an unselected swatch.
        autoLightView.setAlpha(desiredStates != null && desiredStates.isAuto() ? 1f : 0.4f);
        // Swatches are rebuilt from scratch on each call, so earlier swatch views and their
        // listeners are dropped.
        presetLayout.removeAllViews();
        // 40 dp converted to pixels and truncated; for example, density 2.0 gives an 80 px square.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (LightStateBean preset : presets) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(presetColor(preset));
            swatch.setAlpha(isSelected(preset) ? 1f : 0.4f);
            // A disabled view does not fire its click listener, so setViewEnabled(false) stops
            // selection while the swatches stay visible.
            swatch.setEnabled(viewEnabled);
            // The lambda captures this loop's preset, so each swatch selects its own preset.
            swatch.setOnClickListener(v -> selectPreset(preset));
            presetLayout.addView(swatch, new LayoutParams(size, size));
        }
    }

    public interface OnPresetStatusChangedListener {
        void onPresetChanged();

        void onPresetCleared();
    }
}
