/*
 * Holds the view handles and variable slots for the setup-complete screen. The constructor stores
 * the six views it is given, and the protected fields keep the setup view model, firmware view
 * model and click handler for a subclass to set and bind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentRobotCompleteBinding extends ViewDataBinding {

    public final ImageView deviceImage;

    public final LinearLayout contentLayout;

    /**
     * The implementation class attaches clickHandler to this button; the other views are plain
     * handles.
     */
    public final TPRefreshableButton2 actionButton;

    public final TextView tip2Text;

    public final TextView tipCheckText;

    public final TextView titleText;

    /**
     * Stored by the subclass without triggering a rebind.
     */
    protected RobotSetupViewModel viewModel;

    protected RobotSetupFirmwareViewModel firmwareViewModel;

    protected ClickHandler clickHandler;

    protected FragmentRobotCompleteBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView deviceImage, LinearLayout contentLayout, TPRefreshableButton2 actionButton,
          TextView tip2Text, TextView tipCheckText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.deviceImage = deviceImage;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.tip2Text = tip2Text;
        this.tipCheckText = tipCheckText;
        this.titleText = titleText;
    }

}
