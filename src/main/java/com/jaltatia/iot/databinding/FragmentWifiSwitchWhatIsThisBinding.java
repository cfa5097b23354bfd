/*
 * Exposes the five views of the what-is-this sheet as final fields and gives three ways to get an
 * instance: inflate with or without a parent, or bind an existing view tree of the same layout.
 * The class declares no variables, so once built the binding is only a set of view references.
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
import com.jaltatia.kasa_android.R;

/**
 * Views of the what-is-this sheet of the light levels: cancel, the hint, the max/min brightness text, the
 * additional information and the need help text.
 */
public abstract class FragmentWifiSwitchWhatIsThisBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final TextView tvAdditionalInfo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMaxMinBrightness;

  @NonNull
  public final TextView tvNeedHelp;

  /**
   * Views are stored as given. The subclass supplies them in this parameter order, which differs
   * from their slot order.
   */
  protected FragmentWifiSwitchWhatIsThisBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView ivCancel,
      TextView tvAdditionalInfo,
      TextView tvHint,
      TextView tvMaxMinBrightness,
      TextView tvNeedHelp) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCancel = ivCancel;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvHint = tvHint;
    this.tvMaxMinBrightness = tvMaxMinBrightness;
    this.tvNeedHelp = tvNeedHelp;
  }

  @NonNull
  public static FragmentWifiSwitchWhatIsThisBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWifiSwitchWhatIsThisBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_what_is_this, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and no attaching, so the root gets no
   * parent layout parameters.
   */
  @NonNull
  public static FragmentWifiSwitchWhatIsThisBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWifiSwitchWhatIsThisBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_what_is_this, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from this layout; nothing is inflated here.
   */
  public static FragmentWifiSwitchWhatIsThisBinding bind(@NonNull View view) {
    return (FragmentWifiSwitchWhatIsThisBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wifi_switch_what_is_this);
  }
}
