/*
 * Holds the views of an auto-reboot settings layout, with an AutoRebootSettingViewModel as the
 * single bindable variable. A subclass passes the views to the constructor and implements
 * setViewModel to store the model and schedule a rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.AutoRebootSettingViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;

public abstract class ActivityAutoRebootBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox autoRebootSwitch;
    @NonNull
    public final RelativeLayout itemRebootTime;
    @NonNull
    public final LinearLayout rebootScheduleLayout;
    @NonNull
    public final CameraLoadingView loadingView;
    @NonNull
    public final TextView rebootTimeText;
    @NonNull
    public final NumberPickerView timePickerView;
    /**
     * The subclass's setViewModel writes this field, and there is no getter here, so the subclass
     * reads the field directly.
     */
    @Bindable
    protected AutoRebootSettingViewModel mViewModel;

    /**
     * rebootTime is stored as rebootTimeText, and _localFieldCount is the number of observed
     * fields the subclass registers.
     */
    protected ActivityAutoRebootBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox autoRebootSwitch, RelativeLayout itemRebootTime, LinearLayout rebootScheduleLayout, CameraLoadingView loadingView, TextView rebootTime, NumberPickerView timePickerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoRebootSwitch = autoRebootSwitch;
        this.itemRebootTime = itemRebootTime;
        this.rebootScheduleLayout = rebootScheduleLayout;
        this.loadingView = loadingView;
        this.rebootTimeText = rebootTime;
        this.timePickerView = timePickerView;
    }

    public abstract void setViewModel(@Nullable AutoRebootSettingViewModel autoRebootSettingViewModel);
}
