/*
 * Holds final public references to the four views of the Kasa-style overheat tip layout: the card,
 * the more icon, the warning icon and the tip text. A subclass constructor sets each of them once.
 * No variables are declared, so the binding carries views only, and the first three constructor
 * arguments go unchanged to ViewDataBinding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDeviceOverheatTipsKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView overheatWarningIcon;

  @NonNull
  public final TextView overheatTip;

  protected LayoutDeviceOverheatTipsKasaStyleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView card, ImageView moreIcon, ImageView overheatWarningIcon,
      TextView overheatTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card = card;
    this.moreIcon = moreIcon;
    this.overheatWarningIcon = overheatWarningIcon;
    this.overheatTip = overheatTip;
  }
}
