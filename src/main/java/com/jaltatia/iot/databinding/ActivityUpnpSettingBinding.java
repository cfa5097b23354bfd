package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.UpnpSettingViewModel;

/**
 * Binding of the UPnP setting screen (activity_upnp_setting): its switch; one variable, the view model.
 */
public abstract class ActivityUpnpSettingBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    protected UpnpSettingViewModel mViewModel;

    protected ActivityUpnpSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox checkBox) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
    }

    /**
     * Routed from setVariable with id 221; the subclass observes the view model's UPnP flag.
     */
    public abstract void setViewModel(@Nullable UpnpSettingViewModel viewModel);
}
