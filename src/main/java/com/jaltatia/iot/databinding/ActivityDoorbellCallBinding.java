/*
 * Declares the doorbell call settings binding: final view references assigned once by the
 * constructor in positional order, a stored click listener and view model, and abstract setters.
 * ActivityDoorbellCallBindingImpl implements these setters to mark state dirty and request a
 * rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.DoorbellCallViewModel;

public abstract class ActivityDoorbellCallBinding extends ViewDataBinding {
    protected View.OnClickListener mClickListener;

    /**
     * The subclass reads this during each binding pass to get the enabled observable that drives
     * the icon and the switch. If it is null, both stay in their off state.
     */
    protected DoorbellCallViewModel mViewModel;
    public final LinearLayout doorbellCallSwitchLayout;
    public final LinearLayout doorbellCallButtonLayout;
    public final TextView doorbellTitle;
    public final Toolbar doorbellToolbar;
    public final ImageView doorbellIcon;
    public final CheckBox doorbellCallSwitch;
    public final TextView ringSwitchDescription;
    public final TextView tvDoorbellCallDesc;

    /**
     * The subclass passes a local field count of 1, which reserves one observable slot for the
     * model's enabled flag.
     */
    protected ActivityDoorbellCallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout doorbellCallSwitchLayout, LinearLayout doorbellCallButtonLayout
        , TextView doorbellTitle, Toolbar doorbellToolbar, ImageView doorbellIcon
        , CheckBox doorbellCallSwitch, TextView ringSwitchDescription
        , TextView tvDoorbellCallDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doorbellCallSwitchLayout = doorbellCallSwitchLayout;
        this.doorbellCallButtonLayout = doorbellCallButtonLayout;
        this.doorbellTitle = doorbellTitle;
        this.doorbellToolbar = doorbellToolbar;
        this.doorbellIcon = doorbellIcon;
        this.doorbellCallSwitch = doorbellCallSwitch;
        this.ringSwitchDescription = ringSwitchDescription;
        this.tvDoorbellCallDesc = tvDoorbellCallDesc;
    }

    public abstract void setClickListener(View.OnClickListener clickListener);

    public abstract void setViewModel(DoorbellCallViewModel viewModel);

}
