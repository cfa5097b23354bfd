/*
 * Base binding type for a camera lighting control screen. It holds final references to ten views
 * of the inflated layout: two setting rows, two linear layouts, a radio group and five radio
 * buttons. It also holds two bound variables, a click listener and a CameraControlViewModel.
 * Callers read views from the public fields and pass the variables through the abstract setters,
 * and the subclass decides when those values reach the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class FragmentCameraLightingControlBinding extends ViewDataBinding {
    public final ItemSettingLayout itemOnDuration;
    public final ItemSettingLayout itemBrightness;
    public final LinearLayout layoutTurnReverseHint;
    public final LinearLayout llTurnOnSetting;
    public final RadioGroup radioGroup;
    public final RadioButton rbDecreaseBrightness;
    public final RadioButton rbIncreaseBrightness;
    public final RadioButton rbTurnOff;
    public final RadioButton rbTurnOn;
    public final RadioButton rbTurnReverse;

    protected android.view.View.OnClickListener mClickListener;
    protected CameraControlViewModel mViewModel;

    /**
     * Each view argument is stored as passed, so a subclass must supply them in this order;
     * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass may
     * register.
     */
    protected FragmentCameraLightingControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemSettingLayout itemOnDuration, ItemSettingLayout itemBrightness, LinearLayout layoutTurnReverseHint,
        LinearLayout llTurnOnSetting, RadioGroup radioGroup, RadioButton rbDecreaseBrightness,
        RadioButton rbIncreaseBrightness, RadioButton rbTurnOff, RadioButton rbTurnOn,
        RadioButton rbTurnReverse) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemOnDuration = itemOnDuration;
        this.itemBrightness = itemBrightness;
        this.layoutTurnReverseHint = layoutTurnReverseHint;
        this.llTurnOnSetting = llTurnOnSetting;
        this.radioGroup = radioGroup;
        this.rbDecreaseBrightness = rbDecreaseBrightness;
        this.rbIncreaseBrightness = rbIncreaseBrightness;
        this.rbTurnOff = rbTurnOff;
        this.rbTurnOn = rbTurnOn;
        this.rbTurnReverse = rbTurnReverse;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public abstract void setViewModel(CameraControlViewModel viewModel);
}
