/*
 * Abstract holder for a layout with an icon, a text view and a ConstraintLayout root, plus two
 * bindable inputs: a click listener and a RobotTabDetailViewModel. The view fields are set once in
 * the constructor. The protected mClickHandler and mViewModel are stored by the subclass's
 * setters, which also schedule the rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.tab.RobotTabDetailViewModel;

public abstract class LayoutRobotWholeHomeCleanBinding extends ViewDataBinding {
  public final AppCompatImageView wholeHomeIcon;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView wholeHomeText;

  protected View.OnClickListener mClickHandler;

  protected RobotTabDetailViewModel mViewModel;

  protected LayoutRobotWholeHomeCleanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView wholeHomeIcon, ConstraintLayout rootLayout,
      AppCompatTextView wholeHomeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wholeHomeIcon = wholeHomeIcon;
    this.rootLayout = rootLayout;
    this.wholeHomeText = wholeHomeText;
  }

  public abstract void setClickHandler(View.OnClickListener clickHandler);

  public abstract void setViewModel(RobotTabDetailViewModel viewModel);
}
