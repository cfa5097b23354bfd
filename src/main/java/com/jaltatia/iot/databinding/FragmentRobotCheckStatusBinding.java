/*
 * Base type holding the views of a status-check screen: an action button, an icon, an info layout,
 * an animation view, an action text and a guide text. It also declares two bindable variables, a
 * click handler and a setup view model. The constructor stores the view references its subclass
 * passes by position.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel;

import org.libpag.PAGView;

import app.bindings.ClickHandler;

public abstract class FragmentRobotCheckStatusBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout infoLayout;
    @NonNull
    public final PAGView setupModeView;
    @NonNull
    public final TextView actionText;
    @NonNull
    public final TextView guideDescText;
    /**
     * The subclass sets this as the click listener of three views.
     */
    @Bindable
    protected ClickHandler mClickHandler;
    @Bindable
    protected RobotSetupViewModel mViewModel;

    /**
     * These parameters must match the subclass's casts in order; for example, actionText comes
     * after setupModeView here although it is slot 3.
     */
    protected FragmentRobotCheckStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton, ImageView iconImage, LinearLayout infoLayout
        , PAGView setupModeView, TextView actionText, TextView guideDescText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.infoLayout = infoLayout;
        this.setupModeView = setupModeView;
        this.actionText = actionText;
        this.guideDescText = guideDescText;
    }
}
