/*
 * Holds thirteen views of the KE110 place device step layout. They are a NestedScrollView, the
 * title, three step rows each with a title and a content text, a scroll hint container and a
 * PAGView for its animation. No variables are declared, so callers set the texts and drive the
 * animation and hint themselves. The static inflate and bind methods create or attach the binding
 * for fragment_kasa_ke110_install_place_device through the default component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;
import org.libpag.PAGView;

/**
 * Views of the KE110 place device step: the scroll view with the title and the three steps (title and content
 * each), and the scroll hint with its animation.
 */
public abstract class FragmentKasaKe110InstallPlaceDeviceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llStep1;

  @NonNull
  public final LinearLayout llStep2;

  @NonNull
  public final LinearLayout llStep3;

  /**
   * A PAGView from the libpag library. Nothing in this binding loads or plays its animation.
   */
  @NonNull
  public final PAGView pagScroll;

  /**
   * The hint container that holds pagScroll. Showing or hiding it is left to the caller.
   */
  @NonNull
  public final LinearLayout scrollHint;

  /**
   * Kept so callers can read or react to the scroll position of the step content.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvStep1Content;

  @NonNull
  public final TextView tvStep1Title;

  @NonNull
  public final TextView tvStep2Content;

  @NonNull
  public final TextView tvStep2Title;

  @NonNull
  public final TextView tvStep3Content;

  @NonNull
  public final TextView tvStep3Title;

  @NonNull
  public final TextViewPlus tvTitle;

  /**
   * Stores each view as given, with no checks. The subclass supplies them from its mapped slots.
   */
  protected FragmentKasaKe110InstallPlaceDeviceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout llStep1,
      LinearLayout llStep2,
      LinearLayout llStep3,
      PAGView pagScroll,
      LinearLayout scrollHint,
      NestedScrollView scrollView,
      TextView tvStep1Content,
      TextView tvStep1Title,
      TextView tvStep2Content,
      TextView tvStep2Title,
      TextView tvStep3Content,
      TextView tvStep3Title,
      TextViewPlus tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llStep1 = llStep1;
    this.llStep2 = llStep2;
    this.llStep3 = llStep3;
    this.pagScroll = pagScroll;
    this.scrollHint = scrollHint;
    this.scrollView = scrollView;
    this.tvStep1Content = tvStep1Content;
    this.tvStep1Title = tvStep1Title;
    this.tvStep2Content = tvStep2Content;
    this.tvStep2Title = tvStep2Title;
    this.tvStep3Content = tvStep3Content;
    this.tvStep3Title = tvStep3Title;
    this.tvTitle = tvTitle;
  }

  /**
   * Inflates under the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentKasaKe110InstallPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentKasaKe110InstallPlaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_place_device, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static FragmentKasaKe110InstallPlaceDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentKasaKe110InstallPlaceDeviceBinding>inflateInternal(inflater, R.layout.fragment_kasa_ke110_install_place_device, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated view of fragment_kasa_ke110_install_place_device.
   */
  public static FragmentKasaKe110InstallPlaceDeviceBinding bind(@NonNull View view) {
    return (FragmentKasaKe110InstallPlaceDeviceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_ke110_install_place_device);
  }
}
