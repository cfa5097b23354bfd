/*
 * Abstract binding for a firmware update step during robot setup. It exposes its buttons, content
 * layout, toolbar and three text views as final public fields, plus protected fields for a
 * firmware view model, a setup view model and a ClickHandler. It declares no setters for those
 * three, so a subclass must provide its own way to fill them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupFirmwareViewModel;
import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

import app.bindings.ClickHandler;

public abstract class FragmentRobotFirmwareUpdateBinding extends ViewDataBinding {
    public final TPRefreshableButton2 actionButton;
    public final ImageView backButton;
    public final LinearLayout contentLayout;
    public final ProgressBarButton updateButton;
    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView statusView;

    /**
     * Read by the subclass during binding; nothing in this class assigns it.
     */
    protected RobotSetupFirmwareViewModel firmwareViewModel;
    protected RobotSetupViewModel setupViewModel;
    protected ClickHandler clickListener;

    /**
     * Parameters follow field order, and the subclass's super call must match it; three of them
     * are TextView, so a swap among those would still compile.
     */
    protected FragmentRobotFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TPRefreshableButton2 actionButton, ImageView backButton, LinearLayout contentLayout,
            ProgressBarButton updateButton, Toolbar toolbar, TextView titleView, TextView subtitleView,
            TextView statusView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.updateButton = updateButton;
        this.toolbar = toolbar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
    }

}
