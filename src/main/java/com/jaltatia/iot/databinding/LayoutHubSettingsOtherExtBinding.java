/*
 * Exposes the "other" settings row layout: an ItemSettingLayout, a hint TextView, the view model
 * field and the click listener field. Its static inflate methods build the binding from
 * layout_hub_settings_other_ext. The short inflate supplies the default DataBindingComponent and
 * delegates. inflateInternal returns the binding class registered for the layout, cast to this
 * type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutHubSettingsOtherExtBinding extends ViewDataBinding {
    @NonNull
    public final ItemSettingLayout settingLayout;

    /**
     * No expression in LayoutHubSettingsOtherExtBindingImpl's executeBindings writes to this view.
     */
    @NonNull
    public final TextView tvLoadHighHint;

    protected HubSettingsViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    /**
     * Stores the resolved views as passed; _localFieldCount sizes the observable slots.
     */
    protected LayoutHubSettingsOtherExtBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               ItemSettingLayout settingLayout, TextView tvLoadHighHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingLayout = settingLayout;
        this.tvLoadHighHint = tvLoadHighHint;
    }

    @NonNull
    public static LayoutHubSettingsOtherExtBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only if the binding registered for this layout extends this class.
     */
    @NonNull
    public static LayoutHubSettingsOtherExtBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutHubSettingsOtherExtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hub_settings_other_ext, root, attachToRoot, component);
    }
}
