/*
 * Provides the troubleshooting sheet's binding type, which exposes no view fields. Callers get it
 * through either inflate overload or through bind, all tied to fragment_trv_error_trouble_shooting
 * and the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The valve's error troubleshooting sheet; it shows its text only, nothing is read from code.
 */
public abstract class FragmentTrvErrorTroubleShootingBinding extends ViewDataBinding {
  protected FragmentTrvErrorTroubleShootingBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only lends
   * layout parameters.
   */
  @NonNull
  public static FragmentTrvErrorTroubleShootingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentTrvErrorTroubleShootingBinding>inflateInternal(inflater, R.layout.fragment_trv_error_trouble_shooting, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent and no attaching; the caller adds the returned root.
   */
  @NonNull
  public static FragmentTrvErrorTroubleShootingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentTrvErrorTroubleShootingBinding>inflateInternal(inflater, R.layout.fragment_trv_error_trouble_shooting, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of a fragment_trv_error_trouble_shooting layout; the generic result is cast
   * to this type.
   */
  public static FragmentTrvErrorTroubleShootingBinding bind(@NonNull View view) {
    return (FragmentTrvErrorTroubleShootingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_trv_error_trouble_shooting);
  }
}
