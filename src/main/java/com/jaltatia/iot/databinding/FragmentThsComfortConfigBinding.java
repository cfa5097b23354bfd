/*
 * Abstract base holding the seven views of the comfort range layout, among them two range control
 * views, a range bar and a switch, as public final fields the constructor sets once. Two inflate
 * overloads and bind resolve fragment_ths_comfort_config with the default binding component, so
 * callers obtain this type and read the views directly.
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
 * Views of a sensor's comfort range page: the range bar, the maximum and minimum controls, the tip and the
 * reminder row with its label and switch.
 */
public abstract class FragmentThsComfortConfigBinding extends ViewDataBinding {
  /**
   * maxControlView and minControlView share one type, so only their slots in the subclass keep
   * them apart.
   */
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
  public final ComfortRangeView rangeView;

  @NonNull
  public final TextView tipLabel;

  /**
   * Parameters follow the fields' alphabetical order; the two control views share a type, as do
   * the two TextViews, so a swapped argument still compiles but wires the wrong view.
   */
  protected FragmentThsComfortConfigBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      THSComfortRangeControlView maxControlView,
      THSComfortRangeControlView minControlView,
      TextView notificationLabel,
      LinearLayout notificationLayout,
      TPSwitchCompat notificationSwitch,
      ComfortRangeView rangeView,
      TextView tipLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.maxControlView = maxControlView;
    this.minControlView = minControlView;
    this.notificationLabel = notificationLabel;
    this.notificationLayout = notificationLayout;
    this.notificationSwitch = notificationSwitch;
    this.rangeView = rangeView;
    this.tipLabel = tipLabel;
  }

  @NonNull
  public static FragmentThsComfortConfigBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters and the caller adds the view
    // itself.
    return ViewDataBinding.<FragmentThsComfortConfigBinding>inflateInternal(inflater, R.layout.fragment_ths_comfort_config, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentThsComfortConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentThsComfortConfigBinding>inflateInternal(inflater, R.layout.fragment_ths_comfort_config, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * For a view tree already inflated from this layout; the result is cast to this type.
   */
  public static FragmentThsComfortConfigBinding bind(@NonNull View view) {
    return (FragmentThsComfortConfigBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_ths_comfort_config);
  }
}
