/*
 * Holds the five views of the set-duration layout as public final fields and offers the static
 * ways to get a binding for it. Both inflate overloads and bind go through ViewDataBinding with
 * the default component, so the object returned is the subclass that the data binding runtime maps
 * to this layout. The class exposes no variable setters, so callers read and drive the views
 * through the fields.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.FadeOnOffSeekBar;

/**
 * Views of the fade duration setting: the instant/duration radio group, the duration slider with its value and
 * the hint text.
 */
public abstract class ActivityWifiSwitchLightSetDurationBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup rgDurationSet;

  @NonNull
  public final FadeOnOffSeekBar seekBarFadeOnOff;

  @NonNull
  public final TextView tvDurationSec;

  @NonNull
  public final LinearLayout tvDurationSeekbar;

  @NonNull
  public final TextView txtHint;

  /**
   * Takes views already found by the subclass. _localFieldCount goes straight to ViewDataBinding,
   * and because the fields are final each binding keeps the same view objects for its whole life.
   */
  protected ActivityWifiSwitchLightSetDurationBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RadioGroup rgDurationSet,
      FadeOnOffSeekBar seekBarFadeOnOff,
      TextView tvDurationSec,
      LinearLayout tvDurationSeekbar,
      TextView txtHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgDurationSet = rgDurationSet;
    this.seekBarFadeOnOff = seekBarFadeOnOff;
    this.tvDurationSec = tvDurationSec;
    this.tvDurationSeekbar = tvDurationSeekbar;
    this.txtHint = txtHint;
  }

  /**
   * Inflates the layout with root as parent. As with LayoutInflater, root only supplies layout
   * parameters when attachToRoot is false.
   */
  @NonNull
  public static ActivityWifiSwitchLightSetDurationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWifiSwitchLightSetDurationBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_light_set_duration, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static ActivityWifiSwitchLightSetDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWifiSwitchLightSetDurationBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_light_set_duration, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that was already inflated from this layout. ViewDataBinding.bind finds the
   * binding class by the layout id passed here, so the view must come from this layout.
   */
  public static ActivityWifiSwitchLightSetDurationBinding bind(@NonNull View view) {
    return (ActivityWifiSwitchLightSetDurationBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wifi_switch_light_set_duration);
  }
}
