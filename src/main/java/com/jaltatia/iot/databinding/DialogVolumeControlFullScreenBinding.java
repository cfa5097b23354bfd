/*
 * Holds the views of the full-screen talk volume dialog: a root layout, min and max seek bars and
 * two labels. It also holds the TalkViewModel whose minValue and maxValue the bars track. The
 * views are set once in the constructor. The model arrives later through the abstract setter.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.view.ipcamera.widget.touchlayout.TouchListenerConstraintLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;

public abstract class DialogVolumeControlFullScreenBinding extends ViewDataBinding {
  /**
   * Used by the implementation when it rebinds and when a seek bar's listener fires. It is null
   * until setViewModel is called.
   */
  protected TalkViewModel mViewModel;

  @NonNull
  public final SeekBar maxSeekBar;

  @NonNull
  public final TextView maxLabel;

  @NonNull
  public final SeekBar minSeekBar;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TouchListenerConstraintLayout rootLayout;

  /**
   * A subclass passes the root first, then the min bar, the max bar, and the min and max labels,
   * in that order.
   */
  protected DialogVolumeControlFullScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TouchListenerConstraintLayout rootLayout, SeekBar minSeekBar,
      SeekBar maxSeekBar, TextView minLabel, TextView maxLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.minSeekBar = minSeekBar;
    this.maxSeekBar = maxSeekBar;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
  }

  /**
   * The implementation stores the model, flags it dirty and requests a rebind.
   */
  public abstract void setViewModel(@Nullable TalkViewModel viewModel);
}
