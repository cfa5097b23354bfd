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
 * Views of the overheat protection help sheet.
 */
public abstract class FragmentOverheatProtectionHelpBinding extends ViewDataBinding {
  protected FragmentOverheatProtectionHelpBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentOverheatProtectionHelpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentOverheatProtectionHelpBinding>inflateInternal(inflater, R.layout.fragment_overheat_protection_help, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOverheatProtectionHelpBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentOverheatProtectionHelpBinding>inflateInternal(inflater, R.layout.fragment_overheat_protection_help, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentOverheatProtectionHelpBinding bind(@NonNull View view) {
    return (FragmentOverheatProtectionHelpBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_overheat_protection_help);
  }
}
