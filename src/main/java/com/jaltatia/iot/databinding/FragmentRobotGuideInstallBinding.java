/*
 * Holds final references to the install-guide layout's five views, set only in the constructor. It
 * also holds protected slots for a ClickHandler and a RobotSetupViewModel, which the subclass's
 * setters fill. The view references therefore stay fixed for the binding's lifetime, while the
 * handler and view model can be replaced later.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

  public abstract class FragmentRobotGuideInstallBinding extends ViewDataBinding {
  /**
   * The subclass passes this straight to setOnClickListener, so a ClickHandler must be usable as a
   * View.OnClickListener.
   */
  protected ClickHandler clickListener;

    public final android.widget.Button actionButton;
    public final android.widget.ImageView guideImage;
    public final android.widget.TextView descriptionText;
    public final android.widget.LinearLayout infoLayout;
    public final android.widget.ImageView secondImage;
  
  /**
   * Stored by the subclass's setViewModel without marking the binding dirty.
   */
  protected com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel;

    /**
     * The parameters are not in field order. The subclass passes bindings[1] as guideImage and
     * bindings[5] as secondImage by this order.
     */
    protected FragmentRobotGuideInstallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.ImageView guideImage
        , android.widget.ImageView secondImage
        , android.widget.LinearLayout infoLayout
        , android.widget.TextView descriptionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.guideImage = guideImage;
        this.secondImage = secondImage;
        this.infoLayout = infoLayout;
        this.descriptionText = descriptionText;
    }
  }
