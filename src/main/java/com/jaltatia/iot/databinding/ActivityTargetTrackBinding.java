/*
 * Holds the views of a target-track setting layout and a TargetTrackViewModel variable. The
 * subclass observes the view model's LiveData and drives careCheckBox and a private loading view
 * from it. The title, tip, care row and humanSwitch are only exposed, for the caller to handle.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.targettrack.TargetTrackViewModel;
import com.jaltatia.iot.widget.NoninteractiveCheckBox;

public abstract class ActivityTargetTrackBinding extends ViewDataBinding {
    public final RelativeLayout careLayout;
    public final TextView careTitleText;
    public final CheckBox humanSwitch;
    public final NoninteractiveCheckBox careCheckBox;
    public final TextView tipText;
    public final TextView titleText;
    /**
     * Set only through setViewModel; when it is null the bound views fall back to unchecked and
     * not loading.
     */
    protected TargetTrackViewModel mViewModel;

    protected ActivityTargetTrackBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout careLayout, TextView careTitleText, CheckBox humanSwitch,
        NoninteractiveCheckBox careCheckBox, TextView tipText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.careLayout = careLayout;
        this.careTitleText = careTitleText;
        this.humanSwitch = humanSwitch;
        this.careCheckBox = careCheckBox;
        this.tipText = tipText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(TargetTrackViewModel viewModel);
}
