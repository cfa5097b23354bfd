/*
 * Holds final references to the six views of the layout shown after the QS info is set. It also
 * holds protected slots for a ClickHandler and a RobotSetupViewModel that the subclass fills. The
 * constructor takes contentImage and contentLayout before detailText, unlike the field order, so
 * arguments must be passed by parameter position.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

  public abstract class FragmentRobotInheritAfterSetQsInfoBinding extends ViewDataBinding {
  /**
   * The subclass passes this to setOnClickListener on actionButton and detailText during each
   * binding pass.
   */
  protected ClickHandler clickListener;

    public final android.widget.Button actionButton;
    public final android.widget.TextView detailText;
    public final android.widget.ImageView contentImage;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView tipText;
    public final android.widget.TextView titleText;
  
  /**
   * Set by the subclass without marking the binding dirty.
   */
  protected com.jaltatia.iot.robot.onboarding.viewmodel.RobotSetupViewModel viewModel;

    protected FragmentRobotInheritAfterSetQsInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.ImageView contentImage
        , android.widget.LinearLayout contentLayout
        , android.widget.TextView detailText
        , android.widget.TextView tipText
        , android.widget.TextView titleText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.contentImage = contentImage;
        this.contentLayout = contentLayout;
        this.detailText = detailText;
        this.tipText = tipText;
        this.titleText = titleText;
    }
  }
