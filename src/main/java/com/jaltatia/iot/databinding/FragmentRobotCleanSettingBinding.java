/*
 * Declares the view handles and the click-listener slot for the clean-settings layout. The
 * constructor only stores the three views it receives, and a subclass must implement
 * setClickListener to store the listener and apply it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.widget.RobotMapCleanConfigView;

public abstract class FragmentRobotCleanSettingBinding extends ViewDataBinding {

    public final TextView confirmText;

    public final TextView mapNameText;

    public final RobotMapCleanConfigView mapCleanConfigView;

    /**
     * Written by setClickListener in the subclass and read back when its bindings execute.
     */
    protected View.OnClickListener clickListener;

    protected FragmentRobotCleanSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
          TextView confirmText, TextView mapNameText, RobotMapCleanConfigView mapCleanConfigView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmText = confirmText;
        this.mapNameText = mapNameText;
        this.mapCleanConfigView = mapCleanConfigView;
    }
    public abstract void setClickListener(View.OnClickListener clickListener);

}
