/*
 * Holds the child protection screen's row, its TPSwitchCompat and the hint text. A subclass that
 * finds them in activity_kasa_trv_set_child_protection sets them once through the protected
 * constructor. Callers get an instance from either inflate form or from bind on an already
 * inflated root, and the class declares no bindable variables.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the child protection setting: the row with its switch and the hint under it.
 */
public abstract class ActivityKasaTrvSetChildProtectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView hintTv;

  @NonNull
  public final RelativeLayout row;

  @NonNull
  public final TPSwitchCompat switchButton;

  /**
   * Views are matched to fields by position only, and hintTv comes first even though the row and
   * switch take earlier slots in the layout's id map.
   */
  protected ActivityKasaTrvSetChildProtectionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView hintTv,
      RelativeLayout row,
      TPSwitchCompat switchButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.hintTv = hintTv;
    this.row = row;
    this.switchButton = switchButton;
  }

  /**
   * With attachToRoot false, root only lends layout params and the caller must add the root view
   * itself.
   */
  @NonNull
  public static ActivityKasaTrvSetChildProtectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityKasaTrvSetChildProtectionBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_child_protection, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityKasaTrvSetChildProtectionBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityKasaTrvSetChildProtectionBinding>inflateInternal(inflater, R.layout.activity_kasa_trv_set_child_protection, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout.
   */
  public static ActivityKasaTrvSetChildProtectionBinding bind(@NonNull View view) {
    return (ActivityKasaTrvSetChildProtectionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_kasa_trv_set_child_protection);
  }
}
