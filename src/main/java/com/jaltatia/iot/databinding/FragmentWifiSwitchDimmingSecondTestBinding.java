/*
 * Typed access to the second dimming test sheet, created by inflating its layout, with or without
 * a parent, or by binding a view that already holds it. All three factories go through the data
 * binding library using the default component. The constructor keeps each view it receives in a
 * final field.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.design.text.UnderlineTextView;
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.kasa_android.R;
import org.libpag.PAGView;

/**
 * Views of the second dimming test sheet: the animation, the help and content texts, the underlined link and
 * next.
 */
public abstract class FragmentWifiSwitchDimmingSecondTestBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBarButton btnNext;

  @NonNull
  public final PAGView pagWifiSwitch;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final UnderlineTextView underlineTextView;

  /**
   * Parameter order is button, animation, content, help, link; the subclass casts its slots in
   * this order, so a change here must be matched there.
   */
  protected FragmentWifiSwitchDimmingSecondTestBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ProgressBarButton btnNext,
      PAGView pagWifiSwitch,
      TextView tvContent,
      TextView tvHelp,
      UnderlineTextView underlineTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.pagWifiSwitch = pagWifiSwitch;
    this.tvContent = tvContent;
    this.tvHelp = tvHelp;
    this.underlineTextView = underlineTextView;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only lends its
   * layout parameters.
   */
  @NonNull
  public static FragmentWifiSwitchDimmingSecondTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWifiSwitchDimmingSecondTestBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_dimming_second_test, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentWifiSwitchDimmingSecondTestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWifiSwitchDimmingSecondTestBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_dimming_second_test, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWifiSwitchDimmingSecondTestBinding bind(@NonNull View view) {
    return (FragmentWifiSwitchDimmingSecondTestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wifi_switch_dimming_second_test);
  }
}
