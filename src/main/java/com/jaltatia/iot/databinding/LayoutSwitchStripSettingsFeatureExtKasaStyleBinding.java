package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the nine setting rows, the switch list and the basics title from the layout, plus the view
 * model and click listener set through the binding.
 */
public abstract class LayoutSwitchStripSettingsFeatureExtKasaStyleBinding extends ViewDataBinding {

    protected com.jaltatia.iot.devices.switchstrip.viewmodel.SwitchStripSettingsViewModel mViewModel;
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The view references are passed in by the generated subclass. Callers do not build this
     * directly.
     */
    protected LayoutSwitchStripSettingsFeatureExtKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 firstSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 secondSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 thirdSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 fourthSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 fifthSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 sixthSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 seventhSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 eighthSetting
        , com.jaltatia.iot.widget.trv.ItemSettingLayout2 ninthSetting
        , androidx.recyclerview.widget.RecyclerView rvSwitch
        , com.jaltatia.hellotp.ui.TextViewPlus titleBasics) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstSetting = firstSetting;
        this.secondSetting = secondSetting;
        this.thirdSetting = thirdSetting;
        this.fourthSetting = fourthSetting;
        this.fifthSetting = fifthSetting;
        this.sixthSetting = sixthSetting;
        this.seventhSetting = seventhSetting;
        this.eighthSetting = eighthSetting;
        this.ninthSetting = ninthSetting;
        this.rvSwitch = rvSwitch;
        this.titleBasics = titleBasics;
    }

    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 firstSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 secondSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 thirdSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 fourthSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 fifthSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 sixthSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 seventhSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 eighthSetting;
    @NonNull
    public final com.jaltatia.iot.widget.trv.ItemSettingLayout2 ninthSetting;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvSwitch;
    @NonNull
    public final com.jaltatia.hellotp.ui.TextViewPlus titleBasics;
}
