/*
 * Holds typed references to the four views of the music-rhythm light strength sheet: two action
 * texts, a value text and a percent seek bar. A subclass hands them in once through the
 * constructor, and they are final after that.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogMusicRhythmLightStrengthSheetBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView colorTempText;

  @NonNull
  public final SeekBar percentBar;

  @NonNull
  public final TextView saveText;

  /**
   * The view arguments come seek-bar first, which is not the order the fields are declared in. A
   * subclass must pass them in exactly this parameter order.
   */
  protected DialogMusicRhythmLightStrengthSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar percentBar, TextView closeText, TextView colorTempText,
      TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.percentBar = percentBar;
    this.closeText = closeText;
    this.colorTempText = colorTempText;
    this.saveText = saveText;
  }
}
