/*
 * Declares the abstract binding for a screen with two image-and-label rows and a RecyclerView. The
 * views are public final fields set once by the constructor, and a click-listener variable is left
 * to a subclass to apply.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityNotDisturbAddDeviceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textSecond;

  /**
   * Holds the listener given to setClickListener. It is protected so the subclass that implements
   * the setter can store it and read it when binding.
   */
  protected View.OnClickListener mClickListener;

  /**
   * The subclass locates the views and passes them in. _localFieldCount is the number of
   * observable registrations that subclass tracks.
   */
  protected ActivityNotDisturbAddDeviceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageFirst, ImageView imageSecond,
      LinearLayout layoutFirst, LinearLayout layoutSecond, RecyclerView recyclerView,
      TextView textFirst, TextView textSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.recyclerView = recyclerView;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
  }

  /**
   * A subclass decides how and when the listener reaches the views.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
