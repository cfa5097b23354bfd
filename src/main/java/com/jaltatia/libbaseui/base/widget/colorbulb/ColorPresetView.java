/*
 * Keeps the auto item as the first child, followed by one ColorPointView per preset. Which item is
 * checked lives in autoChecked and checkedIndex. refreshState pushes these, plus each preset's
 * colour, into the views, and every path that changes them ends by calling it. Checking a preset
 * clears auto and checkAutoPreset clears the preset index, so at most one item shows as checked.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.ColorUtils;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of a colour bulb's presets led by an auto light item: tapping a preset checks and applies
 * it, a long press edits it; tapping auto asks to turn auto light on, or, once on, to edit it.
 */
public class ColorPresetView extends LinearLayout {

    public interface ColorPresetCheckedListener {
        void onLocationRetry();

        void onAutoClick();

        void onPresetSelected(int pos, LightStateBean data);

        void onPresetLongPress(int pos, int posInDB, LightStateBean data);
    }

    private final ImageView autoView;
    private final List<ColorPointView> pointViews = new ArrayList<>();
    private List<LightStateBean> presets = new ArrayList<>();
    private ColorPresetCheckedListener listener;
    /**
     * Passed to ColorUtils to colour presets that have a colour temperature.
     */
    private int[] colorTempRange;
    private boolean autoChecked;
    /**
     * -1 means no preset is checked.
     */
    private int checkedIndex = -1;

    public ColorPresetView(Context context) {
        this(context, null);
    }

    public ColorPresetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        autoView = new ImageView(context);
        autoView.setImageResource(R.drawable.auto_white_device_detail);
        autoView.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (autoChecked) {
                listener.onAutoClick();
            } else {
                listener.onLocationRetry();
            }
        });
        // Zero width with weight 1 gives each item an equal share of the row.
        addView(autoView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setOnColorPresetCheckedListener(ColorPresetCheckedListener listener) {
        this.listener = listener;
    }

    public void setColorTempRange(int[] colorTempRange) {
        this.colorTempRange = colorTempRange;
        refreshState();
    }

    public void setColorPresets(List presets, boolean showAuto) {
        this.presets = presets != null ? new ArrayList<LightStateBean>(presets) : new ArrayList<>();
        autoView.setVisibility(showAuto ? VISIBLE : GONE);
        // Only the old point views are removed, so the auto item stays at child index 0.
        for (View view : pointViews) {
            removeView(view);
        }
        pointViews.clear();
        for (int i = 0; i < this.presets.size(); i++) {
            final int index = i;
            ColorPointView pointView = new ColorPointView(getContext());
            pointView.setOnClickListener(v -> selectPreset(index));
            pointView.setOnLongClickListener(v -> {
                if (listener != null) {
                    // indexOfChild counts the auto item, even when it is hidden as GONE, so the
                    // third preset (index 2) passes 3.
                    listener.onPresetLongPress(index, indexOfChild(v), this.presets.get(index));
                }
                return true;
            });
            pointViews.add(pointView);
            addView(pointView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        // A check past the end of a shorter list is dropped; an index still in range stays checked
        // even if it now points at another preset.
        if (checkedIndex >= this.presets.size()) {
            checkedIndex = -1;
        }
        refreshState();
    }

    /** Checks the preset the first-use guide points at, the second one. */
    public void selectGuidePreset() {
        if (presets.size() > 1) {
            selectPreset(1);
        }
    }

    public void checkAutoPreset() {
        autoChecked = true;
        checkedIndex = -1;
        refreshState();
    }

    public void refreshState() {
        autoView.setSelected(autoChecked);
        for (int i = 0; i < pointViews.size(); i++) {
            // pointViews and presets are rebuilt together in setColorPresets, so both have the
            // same size here.
            LightStateBean preset = presets.get(i);
            ColorPointView pointView = pointViews.get(i);
            pointView.setInnerCircleColor(getPresetColor(preset));
            pointView.setSelectedStatus(i == checkedIndex);
        }
    }

    private void selectPreset(int index) {
        autoChecked = false;
        checkedIndex = index;
        refreshState();
        if (listener != null) {
            listener.onPresetSelected(index, presets.get(index));
        }
    }

    private int getPresetColor(LightStateBean preset) {
        Integer colorTemp = preset.getColorTemp();
        // A colour temperature wins; when it is 0 or null the colour comes from hue and
        // saturation, with null taken as 0.
        if (colorTemp != null && colorTemp != 0) {
            return ColorUtils.colorTempToColor(colorTempRange, colorTemp);
        }
        Integer hue = preset.getHue();
        Integer saturation = preset.getSaturation();
        return ColorUtils.hsToColor(hue != null ? hue : 0, saturation != null ? saturation : 0);
    }
}
