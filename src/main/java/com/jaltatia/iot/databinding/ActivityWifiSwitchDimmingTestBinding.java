/*
 * Exposes the dimming test layout's views as final fields fixed by the protected constructor,
 * which only a subclass that has already found the views calls. The static factories are the way
 * in. Both inflate overloads go through inflateInternal on activity_wifi_switch_dimming_test with
 * the default binding component, and bind wraps a view tree that already holds that layout.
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
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.kasa_android.R;
import org.libpag.PAGView;

/**
 * Views of the dimming test: the switch animation, the status image, the how-to-judge link and the test button.
 */
public abstract class ActivityWifiSwitchDimmingTestBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBarButton btnTest;

  @NonNull
  public final PAGView pagWifiSwitch;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView tvHowToJudge;

  /**
   * _localFieldCount goes straight to the base class; the views must already be found, as this
   * constructor does no lookup of its own.
   */
  protected ActivityWifiSwitchDimmingTestBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ProgressBarButton btnTest,
      PAGView pagWifiSwitch,
      ImageView statusImage,
      TextView tvHowToJudge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTest = btnTest;
    this.pagWifiSwitch = pagWifiSwitch;
    this.statusImage = statusImage;
    this.tvHowToJudge = tvHowToJudge;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root, which may be
   * null, only supplies layout parameters.
   */
  @NonNull
  public static ActivityWifiSwitchDimmingTestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWifiSwitchDimmingTestBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_dimming_test, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as passing a null parent and false, so the result is attached nowhere.
   */
  @NonNull
  public static ActivityWifiSwitchDimmingTestBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWifiSwitchDimmingTestBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_dimming_test, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts what the base bind returns, so view must be the root of this layout.
   */
  public static ActivityWifiSwitchDimmingTestBinding bind(@NonNull View view) {
    return (ActivityWifiSwitchDimmingTestBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wifi_switch_dimming_test);
  }
}
