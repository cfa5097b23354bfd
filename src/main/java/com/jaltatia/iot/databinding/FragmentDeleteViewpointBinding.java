/*
 * Declares the views and click listener of the delete-viewpoint dialog binding, with the listener
 * stored for the subclass to apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FragmentDeleteViewpointBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Written by the subclass's setClickListener and read in its executeBindings.
   */
  protected View.OnClickListener mClickListener;

  @NonNull
  public final android.widget.TextView tvBottomDialogTitle;

  @NonNull
  public final android.widget.TextView tvFirstAction;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.TextView tvThirdAction;

  /**
   * Parameter order differs from field order; the subclass passes slots 1, 4, 3 and 2 in this
   * order.
   */
  protected FragmentDeleteViewpointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.TextView tvFirstAction,
      android.widget.TextView tvBottomDialogTitle, android.widget.TextView tvThirdAction,
      android.widget.TextView tvMessage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFirstAction = tvFirstAction;
    this.tvBottomDialogTitle = tvBottomDialogTitle;
    this.tvThirdAction = tvThirdAction;
    this.tvMessage = tvMessage;
  }
}
