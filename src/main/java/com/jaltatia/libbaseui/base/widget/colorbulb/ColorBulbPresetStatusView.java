/*
 * Keeps one chosen end state for a colour bulb: auto light, or a copy of a preset's four light
 * values. That choice is the item shown at full opacity among dimmed ones. Every setter stores its
 * value and calls render, which rewrites the auto item and rebuilds all preset swatches from the
 * fields, so the order of setter calls does not change the final look. Picking an item replaces
 * desiredStates with a new bean, and only the auto choice calls the listener.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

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

/**
 * Picks the state a colour bulb is left in by a countdown: its auto light mode or one of its saved
 * presets. The choice is read back as a DesiredStatesBean, null while nothing is chosen.
 */
public class ColorBulbPresetStatusView extends LinearLayout {
    private TextView headerTextView;
    private TextView autoLightView;
    private LinearLayout presetLayout;
    private FragmentManager fragmentManager;
    private OnPresetStatusListener listener;
    private String deviceIdMD5;
    private String autoLightMode;
    private List<LightStateBean> presets = new ArrayList<>();
    /**
     * Null until the user picks an item or setDesiredStates is called; render reads it to decide
     * which item is at full opacity.
     */
    private DesiredStatesBean desiredStates;
    /**
     * Applied to every item by render; disabled views take no clicks.
     */
    private boolean enable = true;

    public ColorBulbPresetStatusView(Context context) {
        this(context, null);
    }

    public ColorBulbPresetStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headerTextView = new TextView(context);
        addView(headerTextView);
        autoLightView = new TextView(context);
        autoLightView.setOnClickListener(v -> selectAutoLight());
        addView(autoLightView);
        presetLayout = new LinearLayout(context);
        presetLayout.setOrientation(HORIZONTAL);
        addView(presetLayout);
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setOnPresetStatusListener(OnPresetStatusListener listener) {
        this.listener = listener;
    }

    public void setDeviceIdMD5(String deviceIdMD5) {
        this.deviceIdMD5 = deviceIdMD5;
    }

    public void setAutoLightMode(String autoLightMode) {
        this.autoLightMode = autoLightMode;
        render();
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        render();
    }

    public void setPresetList(List presets) {
        // Copies the list, so later changes to the caller's list are not shown; null becomes an
        // empty list and no swatches.
        this.presets = presets == null ? new ArrayList<>() : new ArrayList<LightStateBean>(presets);
        render();
    }

    public void setDesiredStates(DesiredStatesBean desiredStates) {
        this.desiredStates = desiredStates;
        render();
    }

    public DesiredStatesBean getDesireStates() {
        return desiredStates;
    }

    /** Called once the location is known again; the auto light option is shown anew. */
    public void refreshLocation() {
        render();
    }

    /** Auto light follows the location, so the screen is asked to load it again. */
    private void selectAutoLight() {
        // The bean records only the auto flag and mode; its light values are not set here.
        DesiredStatesBean bean = new DesiredStatesBean();
        bean.setAuto(true);
        bean.setAutoMode(autoLightMode);
        desiredStates = bean;
        render();
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void selectPreset(LightStateBean preset) {
        DesiredStatesBean bean = new DesiredStatesBean();
        // Null preset values are stored as 0, the same mapping isSelected uses, so the picked
        // swatch matches itself on the next render.
        bean.setBrightness(valueOf(preset.getBrightness()));
        bean.setHue(valueOf(preset.getHue()));
        bean.setSaturation(valueOf(preset.getSaturation()));
        bean.setColorTemp(valueOf(preset.getColorTemp()));
        // Unlike the auto choice, no listener is called; the result is read back through
        // getDesireStates.
        desiredStates = bean;
        render();
    }

    private static int valueOf(Integer value) {
        return value == null ? 0 : value;
    }

    private boolean isSelected(LightStateBean preset) {
        // An auto choice never matches a preset. Otherwise all four values must be equal, so two
        // presets with the same values are both shown as chosen.
        return desiredStates != null && !desiredStates.isAuto()
                && desiredStates.getBrightness() == valueOf(preset.getBrightness())
                && desiredStates.getHue() == valueOf(preset.getHue())
                && desiredStates.getSaturation() == valueOf(preset.getSaturation())
                && desiredStates.getColorTemp() == valueOf(preset.getColorTemp());
    }

    /** A preset with a colour temperature shows white, others show their hue and saturation. */
    private static int presetColor(LightStateBean preset) {
        if (valueOf(preset.getColorTemp()) > 0) {
            return Color.WHITE;
        }
        // Hue is in degrees and saturation in percent, scaled to 0..1, with value fixed at 1; for
        // example, hue 120 and saturation 50 give HSV (120, 0.5, 1).
        return Color.HSVToColor(new float[]{valueOf(preset.getHue()), valueOf(preset.getSaturation()) / 100f, 1f});
    }

    private void render() {
        autoLightView.setText(autoLightMode);
        // The item is hidden while no auto mode is set, and its text is that mode string.
        autoLightView.setVisibility(autoLightMode == null ? View.GONE : View.VISIBLE);
        autoLightView.setEnabled(enable);
        autoLightView.setAlpha(desiredStates != null && desiredStates.isAuto() ? 1f : 0.4f);
        // Swatches are rebuilt from scratch each time, so each click listener captures the current
        // preset object.
        presetLayout.removeAllViews();
        // Converts 40 dp to pixels, for example 120 px at density 3.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (LightStateBean preset : presets) {
            View swatch = new View(getContext());
            swatch.setBackgroundColor(presetColor(preset));
            swatch.setAlpha(isSelected(preset) ? 1f : 0.4f);
            swatch.setEnabled(enable);
            swatch.setOnClickListener(v -> selectPreset(preset));
            presetLayout.addView(swatch, new LayoutParams(size, size));
        }
    }

    public interface OnPresetStatusListener {
        void onRefresh();
    }
}
