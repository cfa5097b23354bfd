/*
 * Holds the action image and search animation view for this layout, plus a setup view model and
 * click handler that a subclass stores and binds; the constructor only saves the two views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.iot.robot.widget.SearchDeviceAnimView;

import app.bindings.ClickHandler;

public abstract class FragmentRobotConnectDeviceBinding extends ViewDataBinding {

    public final ImageView actionImage;

    public final SearchDeviceAnimView searchAnimView;

    protected RobotSetupViewModel viewModel;

    /**
     * Set through the subclass's setClickHandler, which also schedules the rebind that applies it.
     */
    protected ClickHandler clickHandler;

    protected FragmentRobotConnectDeviceBinding(Object _bindingComponent, View _root,
          int _localFieldCount, ImageView actionImage, SearchDeviceAnimView searchAnimView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionImage = actionImage;
        this.searchAnimView = searchAnimView;
    }

}
