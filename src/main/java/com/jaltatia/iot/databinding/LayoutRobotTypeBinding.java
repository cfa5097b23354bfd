/*
 * Abstract holder for six views of one layout: an image, two text views, a right arrow, a divider
 * View and the ConstraintLayout root. Each view is a final field, assigned once in the constructor
 * after ViewDataBinding is set up with the component, the root and the local field count. No
 * variables are declared, so a subclass only has to supply the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutRobotTypeBinding extends ViewDataBinding {
  public final ImageView deviceImage;

  public final ConstraintLayout rootLayout;

  public final View lineDivider;

  public final AppCompatImageView rightArrow;

  public final TextView comingText;

  public final TextView deviceText;

  protected LayoutRobotTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deviceImage, ConstraintLayout rootLayout, View lineDivider,
      AppCompatImageView rightArrow, TextView comingText, TextView deviceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deviceImage = deviceImage;
    this.rootLayout = rootLayout;
    this.lineDivider = lineDivider;
    this.rightArrow = rightArrow;
    this.comingText = comingText;
    this.deviceText = deviceText;
  }
}
