/*
 * Keeps final references to eighteen views of one light control page, so the owning screen can
 * read and set them directly: nine radio buttons and their group, two brightness views, a minute
 * and second time picker, two hint rows and three plain divider views. Nothing is bound or
 * observed here. The constructor stores each argument in the field of the same name, and a
 * subclass supplies the views and the local field count. The fields are declared in alphabetical
 * order of name, and the constructor parameters follow that same order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.time.TimeMinSecSelectView;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView;

/**
 * Binding for the camera action's light control page: turn on, off or reverse, set the lighting
 * (with its brightness), a custom on-duration (its time and brightness), brightness up or down,
 * privacy mode on or off. No variables.
 */
public abstract class FragmentCameraControlBinding extends ViewDataBinding {
    public final View dividerBrightness;
    public final View dividerLighting;
    public final View dividerPrivacyMode;
    public final LinearLayout layoutTurnOnHint;
    public final LinearLayout layoutTurnReverseHint;
    public final BulbBrightnessView onDurationBrightnessView;
    public final RadioButton rbCustomOnDuration;
    public final RadioButton rbDecreaseBrightness;
    public final RadioButton rbDisablePrivacy;
    public final RadioButton rbEnablePrivacy;
    public final RadioButton rbIncreaseBrightness;
    public final RadioButton rbSetLighting;
    public final RadioButton rbTurnOff;
    public final RadioButton rbTurnOn;
    public final RadioButton rbTurnReverse;
    public final RadioGroup rgTurnRadio;
    public final BulbBrightnessView setLightingBrightnessView;
    public final TimeMinSecSelectView timeMinSecSelect;

    /**
     * The nine RadioButton parameters share one type, so swapping two of them still compiles but
     * puts the wrong button in a field. The same holds for the two BulbBrightnessView and the two
     * LinearLayout parameters.
     */
    protected FragmentCameraControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View dividerBrightness, View dividerLighting, View dividerPrivacyMode, LinearLayout layoutTurnOnHint, LinearLayout layoutTurnReverseHint, BulbBrightnessView onDurationBrightnessView, RadioButton rbCustomOnDuration, RadioButton rbDecreaseBrightness, RadioButton rbDisablePrivacy, RadioButton rbEnablePrivacy, RadioButton rbIncreaseBrightness, RadioButton rbSetLighting, RadioButton rbTurnOff, RadioButton rbTurnOn, RadioButton rbTurnReverse, RadioGroup rgTurnRadio, BulbBrightnessView setLightingBrightnessView, TimeMinSecSelectView timeMinSecSelect) {
        // _localFieldCount tells the base class how many observable slots to track for this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerBrightness = dividerBrightness;
        this.dividerLighting = dividerLighting;
        this.dividerPrivacyMode = dividerPrivacyMode;
        this.layoutTurnOnHint = layoutTurnOnHint;
        this.layoutTurnReverseHint = layoutTurnReverseHint;
        this.onDurationBrightnessView = onDurationBrightnessView;
        this.rbCustomOnDuration = rbCustomOnDuration;
        this.rbDecreaseBrightness = rbDecreaseBrightness;
        this.rbDisablePrivacy = rbDisablePrivacy;
        this.rbEnablePrivacy = rbEnablePrivacy;
        this.rbIncreaseBrightness = rbIncreaseBrightness;
        this.rbSetLighting = rbSetLighting;
        this.rbTurnOff = rbTurnOff;
        this.rbTurnOn = rbTurnOn;
        this.rbTurnReverse = rbTurnReverse;
        this.rgTurnRadio = rgTurnRadio;
        this.setLightingBrightnessView = setLightingBrightnessView;
        this.timeMinSecSelect = timeMinSecSelect;
    }
}
