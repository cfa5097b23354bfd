/*
 * Declares the views and variables of a settings layout built from nine ItemSettingLayout2 views,
 * with a SensorSettingViewModel and a click listener for a subclass to bind. The constructor only
 * stores the views it is handed and passes the local field count on to ViewDataBinding. Reading,
 * observing and applying values is left to the implementation subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.sensor.viewmodel.SensorSettingViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;

public abstract class LayoutSensorSettingsFeatureExtKasaStyleBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setter, which marks it dirty; executeBindings reads it from here.
     */
    protected SensorSettingViewModel viewModel;

    protected View.OnClickListener clickListener;
    @NonNull
    public final ItemSettingLayout2 firstItem;
    @NonNull
    public final ItemSettingLayout2 secondItem;
    @NonNull
    public final ItemSettingLayout2 thirdItem;
    @NonNull
    public final ItemSettingLayout2 fourthItem;
    @NonNull
    public final ItemSettingLayout2 fifthItem;
    @NonNull
    public final ItemSettingLayout2 sixthItem;
    @NonNull
    public final ItemSettingLayout2 seventhItem;
    @NonNull
    public final ItemSettingLayout2 eighthItem;
    /**
     * The shown subclass finds this view by id rather than by binding tag and binds no value to
     * it.
     */
    @NonNull
    public final ItemSettingLayout2 itemPlacementGuide;
    /**
     * Views arrive in field order, and the subclass decides which mapped slot fills each one.
     */
    protected LayoutSensorSettingsFeatureExtKasaStyleBinding(@NonNull Object _bindingComponent
        , @NonNull View _root
        , int _localFieldCount
        , @Nullable ItemSettingLayout2 firstItem
        , @Nullable ItemSettingLayout2 secondItem
        , @Nullable ItemSettingLayout2 thirdItem
        , @Nullable ItemSettingLayout2 fourthItem
        , @Nullable ItemSettingLayout2 fifthItem
        , @Nullable ItemSettingLayout2 sixthItem
        , @Nullable ItemSettingLayout2 seventhItem
        , @Nullable ItemSettingLayout2 eighthItem
        , @Nullable ItemSettingLayout2 itemPlacementGuide
        ) {
            super(_bindingComponent, _root, _localFieldCount);
            this.firstItem = firstItem;
            this.secondItem = secondItem;
            this.thirdItem = thirdItem;
            this.fourthItem = fourthItem;
            this.fifthItem = fifthItem;
            this.sixthItem = sixthItem;
            this.seventhItem = seventhItem;
            this.eighthItem = eighthItem;
            this.itemPlacementGuide = itemPlacementGuide;

        }
}
