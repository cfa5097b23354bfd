/*
 * Holds the eight views of the classic-style overheat protection help layout and the static ways
 * to obtain a binding for it. Each view field is final and set once by the constructor, which an
 * implementation subclass calls with views it has found by id. The two inflate methods create the
 * layout's views through ViewDataBinding.inflateInternal with the default binding component, while
 * bind wraps views that were already inflated. No variables or listeners are declared, so callers
 * only read the views.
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
import com.jaltatia.kasa_android.R;

/**
 * Views of the classic-style overheat protection help sheet: the close icon, the overheat and cool down tips and
 * the five tips of what to avoid.
 */
public abstract class FragmentOverheatProtectionHelpKasaUiBinding extends ViewDataBinding {
  @NonNull
  public final TextView avoidTip1;

  @NonNull
  public final TextView avoidTip2;

  @NonNull
  public final TextView avoidTip3;

  @NonNull
  public final TextView avoidTip4;

  @NonNull
  public final TextView avoidTip5;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView coolDownTipContent;

  @NonNull
  public final TextView overheatTipContent;

  /**
   * _localFieldCount goes straight to ViewDataBinding; arguments must match the field order
   * because most of them are TextViews and a swap would still compile.
   */
  protected FragmentOverheatProtectionHelpKasaUiBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView avoidTip1,
      TextView avoidTip2,
      TextView avoidTip3,
      TextView avoidTip4,
      TextView avoidTip5,
      ImageView closeIcon,
      TextView coolDownTipContent,
      TextView overheatTipContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avoidTip1 = avoidTip1;
    this.avoidTip2 = avoidTip2;
    this.avoidTip3 = avoidTip3;
    this.avoidTip4 = avoidTip4;
    this.avoidTip5 = avoidTip5;
    this.closeIcon = closeIcon;
    this.coolDownTipContent = coolDownTipContent;
    this.overheatTipContent = overheatTipContent;
  }

  /**
   * With attachToRoot true the new views are added to root; with false, root only supplies layout
   * parameters and may be null.
   */
  @NonNull
  public static FragmentOverheatProtectionHelpKasaUiBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOverheatProtectionHelpKasaUiBinding>inflateInternal(inflater, R.layout.fragment_overheat_protection_help_kasa_ui, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with no parent and attachToRoot false, so the views come back
   * detached.
   */
  @NonNull
  public static FragmentOverheatProtectionHelpKasaUiBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOverheatProtectionHelpKasaUiBinding>inflateInternal(inflater, R.layout.fragment_overheat_protection_help_kasa_ui, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root view of this layout, since the result is cast to this type.
   */
  public static FragmentOverheatProtectionHelpKasaUiBinding bind(@NonNull View view) {
    return (FragmentOverheatProtectionHelpKasaUiBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_overheat_protection_help_kasa_ui);
  }
}
