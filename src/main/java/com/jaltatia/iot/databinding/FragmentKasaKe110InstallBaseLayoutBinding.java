package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * The KE110 install step base layout: its title.
 */
public abstract class FragmentKasaKe110InstallBaseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextViewPlus textTitle;

  protected FragmentKasaKe110InstallBaseLayoutBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextViewPlus textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
  }

  @NonNull
  public static FragmentKasaKe110InstallBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKasaKe110InstallBaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_base_layout, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaKe110InstallBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaKe110InstallBaseLayoutBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_base_layout, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaKe110InstallBaseLayoutBinding bind(@NonNull View view) {
    return (FragmentKasaKe110InstallBaseLayoutBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ke110_install_base_layout);
  }
}
