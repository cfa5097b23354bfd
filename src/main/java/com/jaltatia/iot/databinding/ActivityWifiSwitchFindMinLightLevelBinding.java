/*
 * Exposes the seventeen views of the find light level layout as final fields, set once through the
 * protected constructor, which takes them in alphabetical order of field name. Instances come only
 * from the static factories: the two inflate overloads call inflateInternal on
 * activity_wifi_switch_find_min_light_level with the default binding component, and bind wraps a
 * view tree already inflated from it. Note the declared types: btnDecrease and btnIncrease are
 * FrameLayouts, btnNext is a TextView and indicatorView is a plain View.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devices.wifiswitch.widget.LightLevelAdjustView;
import com.jaltatia.kasa_android.R;

/**
 * Views of the find light level step: navigation (back, close), the step texts and title, the tips, the
 * what-is-this link, the level adjust view with its slider handle and indicator, the decrease and increase
 * buttons and next.
 */
public abstract class ActivityWifiSwitchFindMinLightLevelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnDecrease;

  @NonNull
  public final FrameLayout btnIncrease;

  @NonNull
  public final TextView btnNext;

  /**
   * Declared as plain View, so any widget-specific call needs a cast.
   */
  @NonNull
  public final View indicatorView;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivNavBack;

  @NonNull
  public final ImageView ivNavClose;

  @NonNull
  public final ImageView ivReduce;

  /**
   * The custom level adjust widget; sliderHandle and indicatorView are separate fields, not
   * reached through it.
   */
  @NonNull
  public final LightLevelAdjustView lightLevelAdjustView;

  @NonNull
  public final ImageView sliderHandle;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleLabel;

  @NonNull
  public final TextView tvWhatIsThis;

  /**
   * Parameters follow field names alphabetically; the subclass must pass each view in this order,
   * since the types alone cannot tell the many TextViews and ImageViews apart.
   */
  protected ActivityWifiSwitchFindMinLightLevelBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      FrameLayout btnDecrease,
      FrameLayout btnIncrease,
      TextView btnNext,
      View indicatorView,
      ImageView ivAdd,
      ImageView ivNavBack,
      ImageView ivNavClose,
      ImageView ivReduce,
      LightLevelAdjustView lightLevelAdjustView,
      ImageView sliderHandle,
      TextView tvStep1,
      TextView tvStep2,
      TextView tvTips1,
      TextView tvTips2,
      TextView tvTitle,
      TextView tvTitleLabel,
      TextView tvWhatIsThis) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDecrease = btnDecrease;
    this.btnIncrease = btnIncrease;
    this.btnNext = btnNext;
    this.indicatorView = indicatorView;
    this.ivAdd = ivAdd;
    this.ivNavBack = ivNavBack;
    this.ivNavClose = ivNavClose;
    this.ivReduce = ivReduce;
    this.lightLevelAdjustView = lightLevelAdjustView;
    this.sliderHandle = sliderHandle;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTitle = tvTitle;
    this.tvTitleLabel = tvTitleLabel;
    this.tvWhatIsThis = tvWhatIsThis;
  }

  /**
   * attachToRoot true adds the inflated layout to root; with false, root, possibly null, only
   * supplies layout parameters.
   */
  @NonNull
  public static ActivityWifiSwitchFindMinLightLevelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityWifiSwitchFindMinLightLevelBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_find_min_light_level, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as a null parent and false.
   */
  @NonNull
  public static ActivityWifiSwitchFindMinLightLevelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityWifiSwitchFindMinLightLevelBinding>inflateInternal(inflater, R.layout.activity_wifi_switch_find_min_light_level, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes view is the root of this layout.
   */
  public static ActivityWifiSwitchFindMinLightLevelBinding bind(@NonNull View view) {
    return (ActivityWifiSwitchFindMinLightLevelBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_wifi_switch_find_min_light_level);
  }
}
