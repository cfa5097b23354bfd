/*
 * Shows an icon and a message for an empty recents list, chosen by the kind of light control the
 * device supports. onFinishInflate binds the icon and text child views, and initView builds and
 * registers a TraitResolver. updateEmptyState resolves the device's trait set and sets the
 * matching drawable and string. It therefore needs inflation to have finished first, because the
 * setters write into the bound child views. In edit mode neither the resolver nor the child views
 * are set up.
 */
package com.jaltatia.hellotp.features.device.detail.light.preset_old.recent;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaltatia.hellotp.features.device.TraitResolver;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

/**
 * A view shown when no recent light states are available
 */

public class LightRecentEmptyView extends LinearLayout{

    /**
     * Built in initView; it stays null when the view is created in edit mode.
     */
    private TraitResolver modeResolver;
    private ImageView emptyIcon;
    private TextView emptyText;

    public LightRecentEmptyView(Context context) {
        super(context);
        initView();
    }

    public LightRecentEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LightRecentEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Initializes the view.
     */
    private void initView() {
        // Layout-editor previews return here, so trait registration never runs and modeResolver
        // stays null.
        if (isInEditMode())
            return;

        modeResolver = new TraitResolver();
        modeResolver.registerTraits();
    }

    private void setEmptyImageView(int emptyImageResource) {
        emptyIcon.setImageResource(emptyImageResource);
    }

    private void setEmptyTextView(String emptyText) {
        this.emptyText.setText(emptyText);
    }

    public void updateEmptyState(DeviceContext deviceContext) {

        // The checks run in the order color, then color temperature, then brightness, and the
        // first matching type wins. Any other trait set leaves the icon and text unchanged.
        TraitResolver.TraitSet supportedTraits = modeResolver.resolveTraits(deviceContext);
        if (supportedTraits instanceof TraitResolver.ColorTraits) {
            setEmptyImageView(DrawableIds.lb_color_presets);
            setEmptyTextView(getResources().getString(StringIds.presets_and_recents_no_recents_color));
        } else if (supportedTraits instanceof TraitResolver.ColorTemperatureTraits) {
            setEmptyImageView(DrawableIds.lb_white_presets);
            setEmptyTextView(getResources().getString(StringIds.presets_and_recents_no_recents_temp));
        } else if (supportedTraits instanceof TraitResolver.BrightnessTraits) {
            setEmptyImageView(DrawableIds.lb_brightness_presets);
            setEmptyTextView(getResources().getString(StringIds.presets_and_recents_no_recents_brightness));
        }
    }

    @Override
    protected void onFinishInflate() {
        // In edit mode this returns before super.onFinishInflate, so emptyIcon and emptyText are
        // never bound.
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        emptyIcon = findViewById(ViewIds.empty_view_icon);
        emptyText = findViewById(ViewIds.empty_view_text);
    }
}
