/*
 * Declares the view handles for a detection settings screen and the two bindable variables, a
 * click listener and a KasaModeDetectionSettingsViewModel. The generated Impl supplies the views
 * through the protected constructor and implements the abstract setters. Those setters store the
 * variable, mark it dirty and request a rebind, so a later binding pass can push the variables
 * into the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.play.kasa.KasaModeDetectionSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityKasaModeDetectSettingBinding extends ViewDataBinding {
    @NonNull
    public final ItemSettingLayout itemSensitivity;
    @NonNull
    public final ItemSettingLayout itemCooldown;
    @NonNull
    public final ItemSettingLayout itemSchedule;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ItemSettingLayout itemAlarmSound;
    @NonNull
    public final TextView statusText;

    /**
     * Holds the last listener given to setClickListener. The Impl applies it to the four setting
     * rows whenever the listener's dirty bit is set.
     */
    protected View.OnClickListener mClickListener;

    /**
     * Holds the last view model given to setViewModel. The Impl reads its observable fields during
     * each binding pass; null leaves every bound value at its default.
     */
    protected KasaModeDetectionSettingsViewModel mViewModel;

    protected ActivityKasaModeDetectSettingBinding(Object _bindingComponent,
                                                   View _root,
                                                   int _localFieldCount,
                                                   ItemSettingLayout itemSensitivity,
                                                   ItemSettingLayout itemCooldown,
                                                   ItemSettingLayout itemSchedule,
                                                   Toolbar toolbar,
                                                   ItemSettingLayout itemAlarmSound,
                                                   TextView statusText) {
        // The local-field count passed here sizes the base class's observer slots; the Impl passes
        // seven, one per observable it reads from the view model.
        super(_bindingComponent, _root, _localFieldCount);
        this.itemSensitivity = itemSensitivity;
        this.itemCooldown = itemCooldown;
        this.itemSchedule = itemSchedule;
        this.toolbar = toolbar;
        this.itemAlarmSound = itemAlarmSound;
        this.statusText = statusText;
    }

    /**
     * Implementations store the listener and schedule a rebind, so the change is not visible until
     * the next binding pass.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setViewModel(@Nullable KasaModeDetectionSettingsViewModel viewModel);
}
