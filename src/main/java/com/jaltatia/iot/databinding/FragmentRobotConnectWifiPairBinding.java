/*
 * Holds the view handles and variable slots for this layout. The constructor stores the two
 * images, the pair layout and the title and tip texts, and the protected setup view model and
 * click handler are left for a subclass to set.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentRobotConnectWifiPairBinding extends ViewDataBinding {

    public final ImageView wifiIconImage;

    public final ImageView arrowImage;

    public final LinearLayout pairLayout;

    public final TextView titleText;

    public final TextView tipText;

    /**
     * Starts as null until a subclass assigns it.
     */
    protected RobotSetupViewModel viewModel;

    protected ClickHandler clickHandler;

    protected FragmentRobotConnectWifiPairBinding(Object _bindingComponent, View _root,
          int _localFieldCount, ImageView wifiIconImage, ImageView arrowImage,
          LinearLayout pairLayout, TextView titleText, TextView tipText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wifiIconImage = wifiIconImage;
        this.arrowImage = arrowImage;
        this.pairLayout = pairLayout;
        this.titleText = titleText;
        this.tipText = tipText;
    }

}
