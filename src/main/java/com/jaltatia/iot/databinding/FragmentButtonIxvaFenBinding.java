/*
 * Holds the close button and title text views of a small layout plus a click listener variable.
 * Subclasses store the listener in mClickListener through setClickListener and apply it during
 * binding.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FragmentButtonIxvaFenBinding extends ViewDataBinding {

  public final ImageView closeButton;

  public final TextView titleText;

  protected View.OnClickListener mClickListener;

  protected FragmentButtonIxvaFenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.titleText = titleText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);
}
