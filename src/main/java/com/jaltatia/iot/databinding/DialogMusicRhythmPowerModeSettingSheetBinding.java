/*
 * Holds typed references to the five views of the music-rhythm power mode sheet: a close image, a
 * title text, a save text, a seek bar and a sensitivity RecyclerView. A subclass supplies them
 * once through the constructor.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogMusicRhythmPowerModeSettingSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final SeekBar powerModeSeekBar;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final RecyclerView sensitivityList;

  @NonNull
  public final TextView titleText;

  /**
   * The parameter order is close button, seek bar, list, save text, title text. A subclass must
   * match this order even though its binding slots are numbered differently.
   */
  protected DialogMusicRhythmPowerModeSettingSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, SeekBar powerModeSeekBar,
      RecyclerView sensitivityList, TextView saveText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.powerModeSeekBar = powerModeSeekBar;
    this.sensitivityList = sensitivityList;
    this.saveText = saveText;
    this.titleText = titleText;
  }
}
