/*
 * Exposes the failure layout's two buttons, icon and two text views, plus three bound values: a
 * state LiveData, an ObservableBoolean flag and a click listener. Only setStateLiveData is
 * declared abstract; FragmentNorlaVioFailBindingImpl adds the setters for the flag and listener
 * and registers the two observables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class FragmentNorlaVioFailBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView hintText;

  protected LiveData mStateLiveData;

  /**
   * In the subclass this chooses the primary button's text.
   */
  protected ObservableBoolean mFlag;

  protected View.OnClickListener mClickListener;

  protected FragmentNorlaVioFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, Button secondaryButton, ImageView iconView, TextView titleText,
      TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.hintText = hintText;
  }

  public abstract void setStateLiveData(@Nullable LiveData stateLiveData);
}
