/*
 * Gives code typed references to the custom lighting sheet's views, fixed at construction, and
 * keeps the click listener in a protected field that a subclass fills through setClickListener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding for the turn-on custom lighting sheet: last states or a set brightness, with the
 * brightness view shown for the latter; only the close image takes the click listener.
 */
public abstract class FragmentTurnOnCustomLightingBinding extends ViewDataBinding {
    public final android.widget.ImageView imgClose;
    public final android.widget.LinearLayout layoutLightSetting;
    public final android.widget.RadioGroup radioGroup;
    public final android.widget.RadioButton rbLastStates;
    public final android.widget.RadioButton rbLightSetting;
    public final com.jaltatia.iot.widget.BulbBrightnessViewV2 bulbBrightnessView;
    public final android.widget.TextView tvTitle;

    protected android.view.View.OnClickListener mClickListener;

    /**
     * Each argument is a view taken from the inflated layout and is stored as is; the count of
     * observed fields goes to the base class.
     */
    protected FragmentTurnOnCustomLightingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.ImageView imgClose, android.widget.LinearLayout layoutLightSetting,
        android.widget.RadioGroup radioGroup, android.widget.RadioButton rbLastStates,
        android.widget.RadioButton rbLightSetting, com.jaltatia.iot.widget.BulbBrightnessViewV2 bulbBrightnessView,
        android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.layoutLightSetting = layoutLightSetting;
        this.radioGroup = radioGroup;
        this.rbLastStates = rbLastStates;
        this.rbLightSetting = rbLightSetting;
        this.bulbBrightnessView = bulbBrightnessView;
        this.tvTitle = tvTitle;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /**
     * Returns null until setClickListener has stored a listener.
     */
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }
}
