/*
 * Holds the views of the talk volume dialog: a root layout, min and max seek bars and their
 * labels. It also holds the TalkViewModel whose minValue and maxValue those bars follow in both
 * directions. The views are fixed at construction. The model is swapped through the abstract
 * setter.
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

public abstract class DialogVolumeControlBinding extends ViewDataBinding {
  /**
   * Read at rebind time and by the seek-bar change listeners. It stays null until setViewModel
   * runs.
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
   * Parameter order is root, min bar, max bar, min label, max label. The slot numbers differ, so a
   * subclass must map them explicitly.
   */
  protected DialogVolumeControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TouchListenerConstraintLayout rootLayout, SeekBar minSeekBar, SeekBar maxSeekBar,
      TextView minLabel, TextView maxLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.minSeekBar = minSeekBar;
    this.maxSeekBar = maxSeekBar;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
  }

  /**
   * The implementation stores the model, sets a dirty bit and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable TalkViewModel viewModel);
}
