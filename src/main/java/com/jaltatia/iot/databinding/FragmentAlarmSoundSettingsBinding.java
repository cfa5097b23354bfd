/*
 * Declares the view handles and the sensitivity variable for the alarm sound settings layout. A
 * concrete subclass supplies the views and implements setSensitivity, which stores mSensitivity
 * and triggers the hint recoloring.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.widget.SmoothSeekbar;

public abstract class FragmentAlarmSoundSettingsBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView ringtoneTypes;

  @NonNull
  public final SmoothSeekbar volumeSeekbar;

  @NonNull
  public final FrameLayout sensitivityHints;

  /**
   * A nullable boxed value; the subclass passes it unchanged, including null, to the hint coloring
   * on each rebind.
   */
  @Bindable
  protected Integer mSensitivity;

  protected FragmentAlarmSoundSettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView ringtoneTypes, SmoothSeekbar volumeSeekbar,
      FrameLayout sensitivityHints) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ringtoneTypes = ringtoneTypes;
    this.volumeSeekbar = volumeSeekbar;
    this.sensitivityHints = sensitivityHints;
  }

  /**
   * Implementations must store the value and schedule a rebind so the hints are recolored.
   */
  public abstract void setSensitivity(@Nullable Integer sensitivity);
}
