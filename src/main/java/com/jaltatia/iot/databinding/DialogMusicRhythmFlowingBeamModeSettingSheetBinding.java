/*
 * Declares the abstract binding for a flowing-beam mode settings sheet. It holds final references
 * to a close icon, a speed RecyclerView and the save and title texts, all set once by the
 * constructor. It declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DialogMusicRhythmFlowingBeamModeSettingSheetBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final RecyclerView speedRecycler;

  @NonNull
  public final TextView saveText;

  @NonNull
  public final TextView titleText;

  /**
   * Views arrive in this parameter order; the subclass maps them from slots 1, 4, 3 and 2.
   */
  protected DialogMusicRhythmFlowingBeamModeSettingSheetBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView closeIcon, RecyclerView speedRecycler,
      TextView saveText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.speedRecycler = speedRecycler;
    this.saveText = saveText;
    this.titleText = titleText;
  }
}
