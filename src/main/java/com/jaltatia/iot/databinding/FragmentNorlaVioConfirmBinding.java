/*
 * Declares the views and bound variables shared by the confirm layout's binding. The constructor
 * only stores views handed in by a subclass. The three abstract setters let callers supply the
 * state LiveData and two ObservableBoolean flags, which FragmentNorlaVioConfirmBindingImpl
 * registers for change callbacks. The click listener field has no abstract setter here; it is set
 * through the subclass.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

public abstract class FragmentNorlaVioConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button confirmButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final NestedScrollView contentScrollView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView hintText;

  /**
   * Read by executeBindings as a Boolean; any other value type fails the cast there.
   */
  protected LiveData mStateLiveData;

  /**
   * Backs the check box both ways: its value drives the check box, and check box changes are
   * written back into it.
   */
  protected ObservableBoolean mCheckedState;

  protected ObservableBoolean mExpandedState;

  protected View.OnClickListener mClickListener;

  protected FragmentNorlaVioConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button confirmButton, CheckBox checkBox, NestedScrollView contentScrollView,
      ImageView firstImage, ImageView secondImage, TextView hintText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.checkBox = checkBox;
    this.contentScrollView = contentScrollView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.hintText = hintText;
  }

  public abstract void setStateLiveData(@Nullable LiveData stateLiveData);

  public abstract void setCheckedState(@Nullable ObservableBoolean checkedState);

  public abstract void setExpandedState(@Nullable ObservableBoolean expandedState);
}
