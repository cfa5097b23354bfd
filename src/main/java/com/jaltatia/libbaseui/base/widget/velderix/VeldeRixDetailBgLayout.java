package com.jaltatia.libbaseui.base.widget.velderix;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jaltatia.libbaseui.base.widget.BulbPresetsView;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBgAnimView;

/**
 * Background of a dimmable device's detail screen: dark while off, a warm glow following the
 * brightness while on. A bound presets view (buttons tagged with their brightness) has its checked
 * preset cleared when the brightness set is no longer that preset's.
 */
public class VeldeRixDetailBgLayout extends FrameLayout {

    /** Warm white of a dimmed light. */
    private static final int LIGHT_COLOR = Color.parseColor("#FFFFE4B5");

    private final LightBgAnimView bgView;
    private BulbPresetsView presetView;

    public VeldeRixDetailBgLayout(Context context) {
        this(context, null);
    }

    public VeldeRixDetailBgLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgView = new LightBgAnimView(context);
        addView(bgView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void bindPresetView(BulbPresetsView presetView) {
        this.presetView = presetView;
    }

    public void setStatusAndBrightness(boolean isOn, int brightness) {
        bgView.setStatus(isOn, brightness, LIGHT_COLOR);
        if (presetView == null || presetView.getCheckedRadioButtonId() == NO_ID) {
            return;
        }
        View checked = presetView.findViewById(presetView.getCheckedRadioButtonId());
        if (!isOn || checked == null || !Integer.valueOf(brightness).equals(checked.getTag())) {
            presetView.clearSelection();
        }
    }
}
