package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Binding for the camera lighting control screen, holding its views plus a click listener and a
 * view model that the generated subclass turns into view updates.
 */
public abstract class FragmentCameraLightingControlBinding extends ViewDataBinding {
    public final ItemSettingLayout firstItemSetting;
    public final ItemSettingLayout secondItemSetting;
    public final LinearLayout lightingOptionLayout;
    public final LinearLayout turnOnSettingLayout;
    public final RadioGroup radioGroup;
    public final RadioButton decreaseBrightnessButton;
    public final RadioButton increaseBrightnessButton;
    public final RadioButton turnOffButton;
    public final RadioButton turnOnButton;
    public final RadioButton turnReverseButton;

    protected android.view.View.OnClickListener mClickListener;
    protected CameraControlViewModel mViewModel;

    /**
     * Views arrive in the order the subclass pulls them from its bindings array; _localFieldCount
     * is the number of observable slots the subclass may register.
     */
    protected FragmentCameraLightingControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemSettingLayout firstItemSetting, ItemSettingLayout secondItemSetting, LinearLayout lightingOptionLayout,
        LinearLayout turnOnSettingLayout, RadioGroup radioGroup, RadioButton decreaseBrightnessButton,
        RadioButton increaseBrightnessButton, RadioButton turnOffButton, RadioButton turnOnButton,
        RadioButton turnReverseButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItemSetting = firstItemSetting;
        this.secondItemSetting = secondItemSetting;
        this.lightingOptionLayout = lightingOptionLayout;
        this.turnOnSettingLayout = turnOnSettingLayout;
        this.radioGroup = radioGroup;
        this.decreaseBrightnessButton = decreaseBrightnessButton;
        this.increaseBrightnessButton = increaseBrightnessButton;
        this.turnOffButton = turnOffButton;
        this.turnOnButton = turnOnButton;
        this.turnReverseButton = turnReverseButton;
    }

    /**
     * Setting a listener marks the clickable rows dirty, so it takes effect on the next rebind
     * rather than at once.
     */
    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    /**
     * A null view model is allowed; both item texts are then bound as null.
     */
    public abstract void setViewModel(CameraControlViewModel viewModel);
}
