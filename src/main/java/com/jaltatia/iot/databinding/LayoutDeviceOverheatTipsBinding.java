/*
 * Declares the view references for an overheat tip card: the card container, two icons and a text
 * view. All four are handed in once through the constructor and kept as final public fields. A
 * concrete subclass locates the views and passes them in, and this class forwards the binding
 * component, root and observable-field count to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDeviceOverheatTipsBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView overheatWarningIcon;

  @NonNull
  public final TextView overheatTip;

  protected LayoutDeviceOverheatTipsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView moreIcon, ImageView overheatWarningIcon,
      TextView overheatTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.moreIcon = moreIcon;
    this.overheatWarningIcon = overheatWarningIcon;
    this.overheatTip = overheatTip;
  }
}
