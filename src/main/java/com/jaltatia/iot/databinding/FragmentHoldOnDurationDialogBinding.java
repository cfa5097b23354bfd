/*
 * Holds the hold-on duration sheet's views as final fields and creates the binding in one of two
 * ways. It can inflate R.layout.fragment_hold_on_duration_dialog with the default binding
 * component, or attach to a view already inflated from that layout. The library returns the
 * concrete subclass, which assigns each field once from the views it finds by id, so callers reach
 * the slider and texts without lookups.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.kasadevices.kasatrv.widget.DiscreteSeekBar;
import com.jaltatia.kasa_android.R;

/**
 * Views of the hold-on duration sheet: the close button, title, the time and until texts with their
 * accessibility overlay and the duration slider.
 */
public abstract class FragmentHoldOnDurationDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View overlayA11yTime;

  @NonNull
  public final DiscreteSeekBar seekBar;

  @NonNull
  public final TextView tvTimeStr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUntilTime;

  protected FragmentHoldOnDurationDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivClose,
      View overlayA11yTime,
      DiscreteSeekBar seekBar,
      TextView tvTimeStr,
      TextView tvTitle,
      TextView tvUntilTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.overlayA11yTime = overlayA11yTime;
    this.seekBar = seekBar;
    this.tvTimeStr = tvTimeStr;
    this.tvTitle = tvTitle;
    this.tvUntilTime = tvUntilTime;
  }

  /**
   * root supplies layout parameters and, if attachToRoot is true, receives the inflated view.
   */
  @NonNull
  public static FragmentHoldOnDurationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentHoldOnDurationDialogBinding>inflateInternal(inflater, R.layout.fragment_hold_on_duration_dialog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHoldOnDurationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentHoldOnDurationDialogBinding>inflateInternal(inflater, R.layout.fragment_hold_on_duration_dialog, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of this layout; the library's result is cast to this type.
   */
  public static FragmentHoldOnDurationDialogBinding bind(@NonNull View view) {
    return (FragmentHoldOnDurationDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_hold_on_duration_dialog);
  }
}
