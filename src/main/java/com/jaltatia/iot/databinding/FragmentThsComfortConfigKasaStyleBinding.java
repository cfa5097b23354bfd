/*
 * Abstract base holding the nine views of the alternate-style comfort range layout as public final
 * fields set once by the constructor: two range control views, a range bar, a row, a switch and
 * four texts. It carries the same fields as the other comfort binding plus notifyMeLabel and
 * subtitleLabel. Two inflate overloads and bind resolve this layout's resource id with the default
 * binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.ths.ComfortRangeView;
import com.jaltatia.iot.widget.ths.THSComfortRangeControlView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the classic-style comfort range page: the subtitle, the range bar, the maximum and minimum controls, the
 * tip and the reminder row (its notification text, the notify-me label and the switch).
 */
public abstract class FragmentThsComfortConfigKasaStyleBinding extends ViewDataBinding {
  @NonNull
  public final THSComfortRangeControlView maxControlView;

  @NonNull
  public final THSComfortRangeControlView minControlView;

  @NonNull
  public final TextView notificationLabel;

  @NonNull
  public final LinearLayout notificationLayout;

  @NonNull
  public final TPSwitchCompat notificationSwitch;

  @NonNull
  public final TextView notifyMeLabel;

  @NonNull
  public final ComfortRangeView rangeView;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final TextView tipLabel;

  /**
   * Parameters are alphabetical, so notifyMeLabel sits between the switch and the range bar; four
   * TextViews share a type, so a swapped argument compiles but binds the wrong text.
   */
  protected FragmentThsComfortConfigKasaStyleBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      THSComfortRangeControlView maxControlView,
      THSComfortRangeControlView minControlView,
      TextView notificationLabel,
      LinearLayout notificationLayout,
      TPSwitchCompat notificationSwitch,
      TextView notifyMeLabel,
      ComfortRangeView rangeView,
      TextView subtitleLabel,
      TextView tipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxControlView = maxControlView;
    this.minControlView = minControlView;
    this.notificationLabel = notificationLabel;
    this.notificationLayout = notificationLayout;
    this.notificationSwitch = notificationSwitch;
    this.notifyMeLabel = notifyMeLabel;
    this.rangeView = rangeView;
    this.subtitleLabel = subtitleLabel;
    this.tipLabel = tipLabel;
  }

  @NonNull
  public static FragmentThsComfortConfigKasaStyleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the new view to root; false uses root only for layout parameters.
    return ViewDataBinding.<FragmentThsComfortConfigKasaStyleBinding>inflateInternal(inflater, R.layout.fragment_ths_comfort_config_kasa_style, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThsComfortConfigKasaStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no parent layout parameters until the caller adds
    // it.
    return ViewDataBinding.<FragmentThsComfortConfigKasaStyleBinding>inflateInternal(inflater, R.layout.fragment_ths_comfort_config_kasa_style, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the binding for a view tree inflated from this layout, using the same default component
   * as inflate.
   */
  public static FragmentThsComfortConfigKasaStyleBinding bind(@NonNull View view) {
    return (FragmentThsComfortConfigKasaStyleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ths_comfort_config_kasa_style);
  }
}
