/*
 * Declares the low-version tip card's views (a card, a hint text and a sub text) and a protected
 * click listener field that the subclass's setter writes and its executeBindings reads; the
 * constructor only stores the views it is given.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutHubVersionLowerTipCardBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView subText;

  protected View.OnClickListener mClickListener;

  protected LayoutHubVersionLowerTipCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cardView, TextView hintText, TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.hintText = hintText;
    this.subText = subText;
  }
}
