/*
 * Typed access to the dimming judge sheet, built by inflating its layout or by binding an existing
 * view. Each static path hands the layout id to the data binding library with the default
 * component and returns the binding it creates. The constructor stores each view in a final field,
 * including the two PAG animation views.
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
import org.libpag.PAGView;

/**
 * Views of the dimming judge sheet: the close button, title, the three steps, the slow and fast animations and
 * the description.
 */
public abstract class FragmentWifiSwitchDimmingJudgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final PAGView pagSwitchFast;

  @NonNull
  public final PAGView pagSwitchSlow;

  @NonNull
  public final TextView stepView1;

  @NonNull
  public final TextView stepView2;

  @NonNull
  public final TextView stepView3;

  @NonNull
  public final TextView tvTitle;

  /**
   * The order here is close button, description, fast, slow, the steps, then title, not the order
   * in the layout, so the subclass must pass its mapped views in this order.
   */
  protected FragmentWifiSwitchDimmingJudgeBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeButton,
      TextView descriptionText,
      PAGView pagSwitchFast,
      PAGView pagSwitchSlow,
      TextView stepView1,
      TextView stepView2,
      TextView stepView3,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.descriptionText = descriptionText;
    this.pagSwitchFast = pagSwitchFast;
    this.pagSwitchSlow = pagSwitchSlow;
    this.stepView1 = stepView1;
    this.stepView2 = stepView2;
    this.stepView3 = stepView3;
    this.tvTitle = tvTitle;
  }

  /**
   * Passing a parent with attachToRoot false lets the root take that parent's layout parameters
   * without being added to it.
   */
  @NonNull
  public static FragmentWifiSwitchDimmingJudgeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentWifiSwitchDimmingJudgeBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_dimming_judge, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the caller must attach the root view.
   */
  @NonNull
  public static FragmentWifiSwitchDimmingJudgeBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentWifiSwitchDimmingJudgeBinding>inflateInternal(inflater, R.layout.fragment_wifi_switch_dimming_judge, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentWifiSwitchDimmingJudgeBinding bind(@NonNull View view) {
    return (FragmentWifiSwitchDimmingJudgeBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_wifi_switch_dimming_judge);
  }
}
