package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import org.libpag.PAGView;

/**
 * Views of the KE110 place device step: the scroll view with its scroll hint and animation.
 */
public abstract class FragmentKasaKe110InstallPlaceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final PAGView pagScroll;

  @NonNull
  public final LinearLayout scrollHint;

  @NonNull
  public final NestedScrollView scrollView;

  protected FragmentKasaKe110InstallPlaceDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      PAGView pagScroll,
      LinearLayout scrollHint,
      NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagScroll = pagScroll;
    this.scrollHint = scrollHint;
    this.scrollView = scrollView;
  }

  @NonNull
  public static FragmentKasaKe110InstallPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKasaKe110InstallPlaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_place_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaKe110InstallPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaKe110InstallPlaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_place_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaKe110InstallPlaceDeviceBinding bind(@NonNull View view) {
    return (FragmentKasaKe110InstallPlaceDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ke110_install_place_device);
  }
}
