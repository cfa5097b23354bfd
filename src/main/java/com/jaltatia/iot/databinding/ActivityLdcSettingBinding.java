package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.LdcSettingViewModel;

/**
 * Binding of the distortion correction screen (activity_ldc_setting): its switch; one variable, the
 * view model.
 */
public abstract class ActivityLdcSettingBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    protected LdcSettingViewModel mViewModel;

    protected ActivityLdcSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    /**
     * Routed from setVariable with id 221; the subclass observes the view model's LDC state.
     */
    public abstract void setViewModel(@Nullable LdcSettingViewModel viewModel);
}
