/*
 * Declares the nine views and the view model field that the alternate delay-off layout binding
 * exposes; a subclass wires the views and implements setViewModel. mViewModel is protected and has
 * no getter here, so only subclasses and classes in this package can read it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devices.switches.viewmodel.SwitchSetDelayOffViewModel;
import com.jaltatia.iot.widget.trv.ItemSettingLayout2;
import com.jaltatia.libtpcontrols.materialnormalcompat.radio.TPRadioButton;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivitySwitchSetDelayOffKasaStyleBinding extends ViewDataBinding {

    public final LinearLayout lockoutLayout;

    public final TPRadioButton doubleTap;

    public final TextView header;

    public final LinearLayout longPressLayout;

    public final TPRadioButton longPress;

    public final RadioGroup rgTrigger;

    public final RelativeLayout rlSwitch;

    public final ItemSettingLayout2 rvDelayTime;

    public final TPSwitchCompat switchCompat;

    protected SwitchSetDelayOffViewModel mViewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observables the subclass may register. Each
     * view argument is stored unchanged in its public final field, so callers reach the views
     * directly through the binding.
     */
    protected ActivitySwitchSetDelayOffKasaStyleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout lockoutLayout
        , TPRadioButton doubleTap
        , TextView header
        , LinearLayout longPressLayout
        , TPRadioButton longPress
        , RadioGroup rgTrigger
        , RelativeLayout rlSwitch
        , ItemSettingLayout2 rvDelayTime
        , TPSwitchCompat switchCompat
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.lockoutLayout = lockoutLayout;
        this.doubleTap = doubleTap;
        this.header = header;
        this.longPressLayout = longPressLayout;
        this.longPress = longPress;
        this.rgTrigger = rgTrigger;
        this.rlSwitch = rlSwitch;
        this.rvDelayTime = rvDelayTime;
        this.switchCompat = switchCompat;
    }

    public abstract void setViewModel(SwitchSetDelayOffViewModel viewModel);
}
