/*
 * Holds typed, non-null references to three parallel rows, each made of a container, a label and a
 * check image, plus a title bar. The protected constructor stores each passed view once in its
 * final field and forwards _localFieldCount to ViewDataBinding. The class declares no bindable
 * variable.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.hellotp.ui.titlebar.TitleBarView;

public abstract class ActivityKasaTrvSetWorkModeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSilentModeCheck;

  @NonNull
  public final ImageView ivStandardModeCheck;

  @NonNull
  public final ImageView ivTurboModeCheck;

  @NonNull
  public final RelativeLayout rlSilentMode;

  @NonNull
  public final RelativeLayout rlStandardMode;

  @NonNull
  public final RelativeLayout rlTurboMode;

  @NonNull
  public final TitleBarView titleBarView;

  @NonNull
  public final TextView tvSilentMode;

  @NonNull
  public final TextView tvStandardMode;

  @NonNull
  public final TextView tvTurboMode;

  /**
   * Views are assigned by position with no null checks, so a subclass must pass all ten in this
   * parameter order. The fields' NonNull annotations are not enforced here.
   */
  protected ActivityKasaTrvSetWorkModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivSilentModeCheck, ImageView ivStandardModeCheck,
      ImageView ivTurboModeCheck, RelativeLayout rlSilentMode, RelativeLayout rlStandardMode,
      RelativeLayout rlTurboMode, TitleBarView titleBarView, TextView tvSilentMode,
      TextView tvStandardMode, TextView tvTurboMode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSilentModeCheck = ivSilentModeCheck;
    this.ivStandardModeCheck = ivStandardModeCheck;
    this.ivTurboModeCheck = ivTurboModeCheck;
    this.rlSilentMode = rlSilentMode;
    this.rlStandardMode = rlStandardMode;
    this.rlTurboMode = rlTurboMode;
    this.titleBarView = titleBarView;
    this.tvSilentMode = tvSilentMode;
    this.tvStandardMode = tvStandardMode;
    this.tvTurboMode = tvTurboMode;
  }
}
