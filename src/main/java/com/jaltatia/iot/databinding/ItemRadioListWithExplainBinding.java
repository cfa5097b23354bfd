/*
 * Declares the typed handle for a radio row with a title, a subtitle and two images. It has two
 * bindable inputs, a click listener and a dimmed flag, which a concrete subclass stores and
 * applies on rebind.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ItemRadioListWithExplainBinding extends ViewDataBinding {
  @Nullable
  protected View.OnClickListener clickListener;

  /**
   * Boxed so that null is allowed; the subclass treats null the same as false.
   */
  @Nullable
  protected Boolean dimmed;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView tvSubtitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  protected ItemRadioListWithExplainBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivLeft, AppCompatImageView ivRight,
      ConstraintLayout rootLayout, AppCompatTextView tvSubtitle, AppCompatTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.rootLayout = rootLayout;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public abstract void setDimmed(@Nullable Boolean dimmed);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
