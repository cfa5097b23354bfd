/*
 * Holds the view references and bound variables for the camera connect-type screen: eight views
 * taken from the inflated layout, a click handler and two view models. The concrete subclass fills
 * the view fields once through the constructor and sets the variables later. Its rebinding logic
 * reads them to style the two option rows and to route clicks from the rows and the action button.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraConnectTypeViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

/**
* A convenience class to access both the view lookups and the binding class */
public abstract class FragmentCameraConnectTypeBinding extends ViewDataBinding {
    /**
     * Set through the subclass setter and read when a click happens, not at bind time, so a new
     * handler applies to listeners that are already attached.
     */
    protected ClickHandler clickListener;

    public final TextView hintView;
    public final RelativeLayout bulbInstallLayout;
    public final LinearLayout contentLayout;
    public final TPRefreshableButton2 actionButton;
    public final TextView titleView;
    public final Toolbar toolbar;
    public final LinearLayout optionOneLayout;
    public final LinearLayout optionTwoLayout;
    protected CameraConnectTypeViewModel connectTypeViewModel;
    protected CameraOnBoardingViewModel onBoardingViewModel;

    /**
     * _localFieldCount is the number of observable fields the binding may register; the subclass
     * passes 1 for the connect-type flag.
     */
    protected FragmentCameraConnectTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView hintView, RelativeLayout bulbInstallLayout, LinearLayout contentLayout,
        TPRefreshableButton2 actionButton, TextView titleView, Toolbar toolbar,
        LinearLayout optionOneLayout, LinearLayout optionTwoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hintView = hintView;
        this.bulbInstallLayout = bulbInstallLayout;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.optionOneLayout = optionOneLayout;
        this.optionTwoLayout = optionTwoLayout;
    }
}
