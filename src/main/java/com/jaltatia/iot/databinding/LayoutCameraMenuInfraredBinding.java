/*
 * Declares the abstract binding for a three-option camera menu. It holds three option TextViews
 * fixed at construction and three ObservableBoolean selection states whose setters a subclass
 * implements.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutCameraMenuInfraredBinding extends ViewDataBinding {
  public final TextView firstOption;

  public final TextView secondOption;

  public final TextView thirdOption;

  /**
   * Null until the matching setter stores a value.
   */
  protected ObservableBoolean firstOptionSelected;

  protected ObservableBoolean thirdOptionSelected;

  protected ObservableBoolean secondOptionSelected;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots a subclass may register.
   */
  protected LayoutCameraMenuInfraredBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView firstOption, TextView secondOption, TextView thirdOption) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstOption = firstOption;
    this.secondOption = secondOption;
    this.thirdOption = thirdOption;
  }

  public abstract void setFirstOptionSelected(ObservableBoolean firstOptionSelected);

  public abstract void setSecondOptionSelected(ObservableBoolean secondOptionSelected);

  public abstract void setThirdOptionSelected(ObservableBoolean thirdOptionSelected);
}
