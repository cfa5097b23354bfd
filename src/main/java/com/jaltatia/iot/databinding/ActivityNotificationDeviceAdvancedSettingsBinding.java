/*
 * Provides the views and two variables of a device's advanced notification settings page. The
 * binding is created by inflating activity_notification_device_advanced_settings or by binding an
 * already inflated view. Variables are written through abstract setters and read back through the
 * getters, which return the fields as they stand, or null before any value is stored.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.notification.MessagePushViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * A device's notification settings page: the toolbar (fitted under the status bar), the device's name and its
 * allow-notifications switch; the click handler goes to the back icon and the more-settings card.
 */
public abstract class ActivityNotificationDeviceAdvancedSettingsBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout toolbarLayout;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TPSwitchCompat allowNotificationsSwitch;

    protected MessagePushViewModel mViewModel;

    /**
     * Null until setClickHandler stores a handler; getClickHandler returns it as is.
     */
    protected View.OnClickListener mClickHandler;

    protected ActivityNotificationDeviceAdvancedSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RelativeLayout toolbarLayout,
            TextView nameText,
            TPSwitchCompat allowNotificationsSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.nameText = nameText;
        this.allowNotificationsSwitch = allowNotificationsSwitch;
    }

    public abstract void setViewModel(@Nullable MessagePushViewModel viewModel);

    @Nullable
    public MessagePushViewModel getViewModel() {
        // Returns the field directly, with no rebind, so it is null until a model is stored.
        return mViewModel;
    }

    public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

    @Nullable
    public View.OnClickListener getClickHandler() {
        return mClickHandler;
    }

    @NonNull
    public static ActivityNotificationDeviceAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Uses the default binding component. root may be null, and the new view is attached to it
        // only when attachToRoot is true.
        return ViewDataBinding.<ActivityNotificationDeviceAdvancedSettingsBinding>inflateInternal(inflater,
                R.layout.activity_notification_device_advanced_settings, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationDeviceAdvancedSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and does not attach, so the caller places the returned root itself.
        return ViewDataBinding.<ActivityNotificationDeviceAdvancedSettingsBinding>inflateInternal(inflater,
                R.layout.activity_notification_device_advanced_settings, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityNotificationDeviceAdvancedSettingsBinding bind(@NonNull View view) {
        // Casts the result, so the view has to be the root of this layout.
        return (ActivityNotificationDeviceAdvancedSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.activity_notification_device_advanced_settings);
    }
}
