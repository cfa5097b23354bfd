/*
 * Declares the abstract binding for a music rhythm color picker sheet. It holds final references
 * to the color view, a disabling overlay frame, a selector checkbox and the close and save texts.
 * It declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.colorbulb.TPCircleColorView;

public abstract class DialogMusicRhythmColorPickerSheetBinding extends ViewDataBinding {
  @NonNull
  public final TPCircleColorView colorPickerView;

  @NonNull
  public final FrameLayout colorPickerViewDisable;

  @NonNull
  public final CheckBox selectorCheck;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final TextView saveText;

  /**
   * The subclass supplies the views in this parameter order, which differs from their slot order
   * in the mapped bindings.
   */
  protected DialogMusicRhythmColorPickerSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TPCircleColorView colorPickerView,
      FrameLayout colorPickerViewDisable, CheckBox selectorCheck, TextView closeText,
      TextView saveText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorPickerView = colorPickerView;
    this.colorPickerViewDisable = colorPickerViewDisable;
    this.selectorCheck = selectorCheck;
    this.closeText = closeText;
    this.saveText = saveText;
  }
}
