/*
 * Holds the view handles and variable slots for this connect layout: four images, a ripple
 * background and a status text, plus a setup view model and click handler that a subclass sets.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.libtpcontrols.TPRippleBackground;

import app.bindings.ClickHandler;

public abstract class FragmentRobotConnectApBinding extends ViewDataBinding {

    public final ImageView starImage;

    /**
     * The subclass attaches its fixed click callback to this image, the only view here it gives a
     * listener.
     */
    public final ImageView actionImage;

    public final ImageView deviceImage;

    public final ImageView ledImage;

    public final TPRippleBackground rippleBackground;

    public final TextView statusText;

    protected RobotSetupViewModel viewModel;

    protected ClickHandler clickHandler;

    protected FragmentRobotConnectApBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView starImage, ImageView actionImage, ImageView deviceImage, ImageView ledImage,
          TPRippleBackground rippleBackground, TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.starImage = starImage;
        this.actionImage = actionImage;
        this.deviceImage = deviceImage;
        this.ledImage = ledImage;
        this.rippleBackground = rippleBackground;
        this.statusText = statusText;
    }

}
