/*
 * Holds final references to the reset-guide layout's toolbar, cameraResetLayout, pagRobotReset
 * view, pressButtonText and hintText. It also holds protected slots for a ClickHandler and a
 * RobotSetupViewModel that the subclass sets. The constructor takes hintText last, although its
 * field is declared first, so arguments must follow parameter order.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

  public abstract class FragmentRobotGuideResetBinding extends ViewDataBinding {
  protected ClickHandler clickListener;

    public final android.widget.TextView hintText;
    public final android.widget.LinearLayout cameraResetLayout;
    public final org.libpag.PAGView pagRobotReset;
    public final com.jaltatia.libbaseui.base.widget.PointTextView pressButtonText;
    public final androidx.appcompat.widget.Toolbar toolbar;
  
  /**
   * Stored by the subclass's setViewModel with no rebind requested.
   */
  protected com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel;

    protected FragmentRobotGuideResetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout cameraResetLayout
        , org.libpag.PAGView pagRobotReset
        , com.jaltatia.libbaseui.base.widget.PointTextView pressButtonText
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraResetLayout = cameraResetLayout;
        this.pagRobotReset = pagRobotReset;
        this.pressButtonText = pressButtonText;
        this.toolbar = toolbar;
        this.hintText = hintText;
    }
  }
