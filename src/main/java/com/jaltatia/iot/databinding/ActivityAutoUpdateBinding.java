/*
 * Holds the six views of an auto-update settings layout as public final fields, which a subclass
 * supplies through the constructor. No bindable variable is declared, so the views are only looked
 * up and are not fed from data.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public abstract class ActivityAutoUpdateBinding extends ViewDataBinding {
    @NonNull
    public final TPSwitchCompat autoUpdateSwitch;
    @NonNull
    public final TextView autoUpdateTime;
    @NonNull
    public final RelativeLayout itemRebootTime;
    @NonNull
    public final LinearLayout scheduleLayout;
    @NonNull
    public final CameraLoadingView loadingView;
    @NonNull
    public final TextView hubTipText;

    /**
     * _localFieldCount goes straight to the base class; the subclass passes 0 because nothing is
     * observed.
     */
    protected ActivityAutoUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount, TPSwitchCompat autoUpdateSwitch, TextView autoUpdateTime, RelativeLayout itemRebootTime, LinearLayout scheduleLayout, CameraLoadingView loadingView, TextView hubTipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.autoUpdateSwitch = autoUpdateSwitch;
        this.autoUpdateTime = autoUpdateTime;
        this.itemRebootTime = itemRebootTime;
        this.scheduleLayout = scheduleLayout;
        this.loadingView = loadingView;
        this.hubTipText = hubTipText;
    }
}
