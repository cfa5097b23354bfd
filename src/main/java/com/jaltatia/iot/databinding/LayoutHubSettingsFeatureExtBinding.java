/*
 * Exposes the settings-feature row layout: one ItemSettingLayout view, the view model field and
 * the click listener field. Its static inflate methods build the binding from
 * layout_hub_settings_feature_ext. The three-argument inflate delegates to the four-argument one
 * using the default DataBindingComponent. inflateInternal inflates the layout and returns the
 * binding class registered for it, cast to this type.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.iothub.viewmodel.HubSettingsViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class LayoutHubSettingsFeatureExtBinding extends ViewDataBinding {
    @NonNull
    public final ItemSettingLayout settingLayout;

    protected HubSettingsViewModel mViewModel;
    protected View.OnClickListener mClickListener;

    /**
     * The subclass supplies the resolved row; _localFieldCount sizes the observable slots.
     */
    protected LayoutHubSettingsFeatureExtBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ItemSettingLayout settingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.settingLayout = settingLayout;
    }

    @NonNull
    public static LayoutHubSettingsFeatureExtBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast succeeds only if the binding registered for this layout extends this class.
     */
    @NonNull
    public static LayoutHubSettingsFeatureExtBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LayoutHubSettingsFeatureExtBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_hub_settings_feature_ext, root, attachToRoot, component);
    }
}
