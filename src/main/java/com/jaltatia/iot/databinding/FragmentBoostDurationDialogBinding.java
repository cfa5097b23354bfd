/*
 * Holds the six views of the boost duration sheet as final fields and offers static entry points
 * to inflate fragment_boost_duration_dialog or attach to a view already inflated from it. All
 * three routes pass the default binding component to ViewDataBinding, which picks the concrete
 * binding class for the layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.kasadevices.kasatrv.widget.DiscreteSeekBar;
import com.jaltatia.kasa_android.R;

/**
 * Views of the boost duration sheet: the overlay, the title, the time and until texts with their accessibility
 * overlay, and the discrete duration slider.
 */
public abstract class FragmentBoostDurationDialogBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clOverlay;

  @NonNull
  public final DiscreteSeekBar discreteSeekBar;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View overlayA11yTime;

  @NonNull
  public final TextView tvTimeStr;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUntilTime;

  /**
   * The three TextView parameters come in a row, so their order decides which one becomes the
   * time, title or until text.
   */
  protected FragmentBoostDurationDialogBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ConstraintLayout clOverlay,
      DiscreteSeekBar discreteSeekBar,
      View overlayA11yTime,
      TextView tvTimeStr,
      TextView tvTitle,
      TextView tvUntilTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clOverlay = clOverlay;
    this.discreteSeekBar = discreteSeekBar;
    this.overlayA11yTime = overlayA11yTime;
    this.tvTimeStr = tvTimeStr;
    this.tvTitle = tvTitle;
    this.tvUntilTime = tvUntilTime;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true, the inflated view is
   * added to it.
   */
  @NonNull
  public static FragmentBoostDurationDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentBoostDurationDialogBinding>inflateInternal(inflater, R.layout.fragment_boost_duration_dialog, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentBoostDurationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentBoostDurationDialogBinding>inflateInternal(inflater, R.layout.fragment_boost_duration_dialog, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must have been inflated from fragment_boost_duration_dialog, the layout id passed
   * with it.
   */
  public static FragmentBoostDurationDialogBinding bind(@NonNull View view) {
    return (FragmentBoostDurationDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_boost_duration_dialog);
  }
}
