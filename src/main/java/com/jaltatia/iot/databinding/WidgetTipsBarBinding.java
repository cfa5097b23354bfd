/*
 * Declares the binding base for a tips bar layout: it holds the bar's icon, error text and root
 * container plus one observable visibility variable, and leaves setVisible to a subclass that
 * stores the holder and refreshes the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class WidgetTipsBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Kept as the holder, so later set calls on it can update the bar without a new setVisible call.
   */
  @Bindable
  protected ObservableBoolean mVisible;

  protected WidgetTipsBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, TextView errorText, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.errorText = errorText;
    this.rootLayout = rootLayout;
  }

  public abstract void setVisible(@Nullable ObservableBoolean Visible);
}
