/*
 * Holds the handles for this layout's nine views, among them a confirm button, an action image,
 * error code and tip texts and a double-check layout. It also keeps protected slots for the setup
 * view model, a click handler and an owner view.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libbaseui.base.widget.PointTextView;

import app.bindings.ClickHandler;

public abstract class FragmentRobotConnectApBleFailBinding extends ViewDataBinding {

    /**
     * The subclass sets the click handler on this button and on actionImage, so both reach the
     * same handler.
     */
    public final Button confirmButton;

    public final TextView failedTitleText;

    public final ImageView bleStateImage;

    public final ImageView actionImage;

    public final LinearLayout contentLayout;

    public final TextView bottomTipText;

    public final TextView errorCodeText;

    public final LinearLayout doubleCheckLayout;

    public final PointTextView wpaCheckText;

    protected RobotSetupViewModel viewModel;

    protected ClickHandler clickHandler;

    /**
     * Stored by setOwnerView in the subclass and read by none of its bindings.
     */
    protected View ownerView;

    protected FragmentRobotConnectApBleFailBinding(Object _bindingComponent, View _root,
          int _localFieldCount, Button confirmButton, TextView failedTitleText,
          ImageView bleStateImage, ImageView actionImage, LinearLayout contentLayout,
          TextView bottomTipText, TextView errorCodeText, LinearLayout doubleCheckLayout,
          PointTextView wpaCheckText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.failedTitleText = failedTitleText;
        this.bleStateImage = bleStateImage;
        this.actionImage = actionImage;
        this.contentLayout = contentLayout;
        this.bottomTipText = bottomTipText;
        this.errorCodeText = errorCodeText;
        this.doubleCheckLayout = doubleCheckLayout;
        this.wpaCheckText = wpaCheckText;
    }

}
