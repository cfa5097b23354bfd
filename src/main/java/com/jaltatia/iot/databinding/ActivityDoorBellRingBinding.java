/*
 * Declares the binding contract for the doorbell ring settings screen: final typed references to
 * its views, set once by the constructor, plus a click listener and a view model that a subclass
 * stores through the two abstract setters. Callers reach views through these fields instead of
 * looking them up. ActivityDoorBellRingBindingImpl supplies the array slots and decides which
 * views receive the listener.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.DoorBellRingViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityDoorBellRingBinding extends ViewDataBinding {
    /**
     * The subclass reads this on each binding pass. A new listener reaches the views only after
     * setClickListener runs and a rebind follows, not at the moment the field is assigned.
     */
    protected View.OnClickListener mClickListener;

    protected DoorBellRingViewModel mViewModel;
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final LinearLayout doorbellRingLayout;
    public final TextView doorbellRingSettingDescription;
    public final LinearLayout doorbellSwitchLayout;
    public final TextView doorbellTitle;
    public final Toolbar doorbellToolbar;
    public final LinearLayout hubRingSettingLayout;
    public final TextView hubRingSettingDescription;
    public final CameraLoadingView loadingView;
    public final CheckBox ringSwitch;
    public final TextView ringSwitchDescription;
    public final TextView tvHubRingStatus;

    /**
     * The local field count tells the base class how many observables the subclass may register,
     * and the subclass passes 0. The view arguments are matched by position, so they must arrive
     * in exactly this order.
     */
    protected ActivityDoorBellRingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider1, View divider2, View divider3, LinearLayout doorbellRingLayout
        , TextView doorbellRingSettingDescription, LinearLayout doorbellSwitchLayout
        , TextView doorbellTitle, Toolbar doorbellToolbar, LinearLayout hubRingSettingLayout
        , TextView hubRingSettingDescription, CameraLoadingView loadingView
        , CheckBox ringSwitch, TextView ringSwitchDescription, TextView tvHubRingStatus) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.doorbellRingLayout = doorbellRingLayout;
        this.doorbellRingSettingDescription = doorbellRingSettingDescription;
        this.doorbellSwitchLayout = doorbellSwitchLayout;
        this.doorbellTitle = doorbellTitle;
        this.doorbellToolbar = doorbellToolbar;
        this.hubRingSettingLayout = hubRingSettingLayout;
        this.hubRingSettingDescription = hubRingSettingDescription;
        this.loadingView = loadingView;
        this.ringSwitch = ringSwitch;
        this.ringSwitchDescription = ringSwitchDescription;
        this.tvHubRingStatus = tvHubRingStatus;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(DoorBellRingViewModel viewModel);

}
