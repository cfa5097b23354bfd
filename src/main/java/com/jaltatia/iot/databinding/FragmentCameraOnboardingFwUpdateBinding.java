/*
 * Base binding type for a camera onboarding firmware-update screen. It holds final references to
 * an upgrade button, a toolbar and six text views, plus two bound variables, a
 * CameraOnBoardingViewModel and a ClickHandler. Subclasses fill the view fields once in the
 * constructor and apply the variables later.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraOnboardingFwUpdateBinding extends ViewDataBinding {
    public final Button upgradeButton;
    public final TextView deviceNameText;
    public final TextView fwUpdateTipsText;
    public final TextView fwUpdateTitleText;
    public final Toolbar toolbar;
    public final TextView descriptionText;
    public final TextView latestVersionText;
    public final TextView locationText;

    protected CameraOnBoardingViewModel mViewModel;
    protected ClickHandler mClickListener;

    /**
     * Views are stored in parameter order with no checks; a subclass must pass matching types in
     * this exact order, and _localFieldCount counts the observables it will register.
     */
    protected FragmentCameraOnboardingFwUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button upgradeButton, TextView deviceNameText, TextView fwUpdateTipsText, TextView fwUpdateTitleText,
        Toolbar toolbar, TextView descriptionText, TextView latestVersionText, TextView locationText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.upgradeButton = upgradeButton;
        this.deviceNameText = deviceNameText;
        this.fwUpdateTipsText = fwUpdateTipsText;
        this.fwUpdateTitleText = fwUpdateTitleText;
        this.toolbar = toolbar;
        this.descriptionText = descriptionText;
        this.latestVersionText = latestVersionText;
        this.locationText = locationText;
    }
}
