/*
 * Exposes seven views of the activity_dynamic_font_size_setting layout as final fields: a toolbar,
 * two ItemSettingLayout2 rows, a LinearLayout container, a ConstraintLayout holding a Material
 * Slider, and a guide TextView. The protected constructor sets every field once from views its
 * concrete subclass found. The single static inflate creates the tree from the layout resource
 * through DataBindingUtil's default component. The class declares no variables, so callers work
 * with the views directly.
 */
package com.jaltatia.libbaseui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.kasa_android.R;

/**
 * Binding of the larger-text page (activity_dynamic_font_size_setting): its toolbar, the follow-system and
 * custom rows, the custom size slider with its container, and the guide link; no variables.
 */
public abstract class ActivityDynamicFontSizeSettingBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ItemSettingLayout2 itemFollowSystem;
    @NonNull
    public final ItemSettingLayout2 itemCustom;
    @NonNull
    public final LinearLayout customFontSizeContainer;
    @NonNull
    public final ConstraintLayout clSlider;
    @NonNull
    public final Slider slider;
    @NonNull
    public final TextView fontSizeGuide;

    /**
     * Takes the views in field order, which the subclass must match when it casts its array slots.
     */
    protected ActivityDynamicFontSizeSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, ItemSettingLayout2 itemFollowSystem, ItemSettingLayout2 itemCustom,
            LinearLayout customFontSizeContainer, ConstraintLayout clSlider, Slider slider, TextView fontSizeGuide) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.itemFollowSystem = itemFollowSystem;
        this.itemCustom = itemCustom;
        this.customFontSizeContainer = customFontSizeContainer;
        this.clSlider = clSlider;
        this.slider = slider;
        this.fontSizeGuide = fontSizeGuide;
    }

    /**
     * The parent may be null; with attachToRoot true the inflated root is added to it, and with
     * false it only lends layout parameters.
     */
    @NonNull
    public static ActivityDynamicFontSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityDynamicFontSizeSettingBinding>inflateInternal(inflater,
                R.layout.activity_dynamic_font_size_setting, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
