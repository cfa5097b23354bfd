/*
 * Gives typed access to the IoT device detail screen and builds it either by inflating
 * activity_base_iot_device_detail or by binding an inflated root. Besides plain views, one field
 * is itself a binding for an included layout, so the overheat tips have their own typed views and
 * pending work. The concrete binding maps the layout, passes every view and that inner binding to
 * the protected constructor, and keeps them in final fields. Screen code then reads the toolbar,
 * the content containers and the pull-up panel rows directly.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBgAnimView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;
import com.yinglan.scrolllayout.ScrollLayout;

/**
 * Views of the IoT device detail screen: the content container with its background and light animation, the
 * toolbar (switch and bulb icons, title, location, settings with its update dot), the overheat tips (included),
 * the content extension container, and the pull-up panel (pull icon, bottom extension, common device row with
 * its switch, device share row with its person count, FAQ and feedback row).
 */
public abstract class ActivityBaseIotDeviceDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final LightBgAnimView bulbBgAnimView;

  @NonNull
  public final ImageView bulbIcon;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final FrameLayout flBottomExt;

  @NonNull
  public final FrameLayout flContentExt;

  @NonNull
  public final FrameLayout flSetting;

  @NonNull
  public final RelativeLayout itemDeviceShare;

  @NonNull
  public final RelativeLayout itemFaqFeedback;

  @NonNull
  public final ImageView ivPullUpDown;

  @NonNull
  public final ImageView ivRedPoint;

  @NonNull
  public final LinearLayout llToolbar;

  @NonNull
  public final TextView locationText;

  /**
   * This is a binding, not a view. Its views belong to the included layout, and the outer binding
   * forwards invalidation and rebinding to it.
   */
  @NonNull
  public final LayoutDeviceOverheatTipsBinding overheatTips;

  @NonNull
  public final RelativeLayout rlCommonDevice;

  @NonNull
  public final ScrollLayout scrollLayout;

  @NonNull
  public final ImageView settingsIcon;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final TPSwitchCompat switchView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvPerson;

  /**
   * The twenty-one references are passed in field order, which differs from their slot order in
   * the layout. A subclass must match this list exactly, because many arguments share a type.
   */
  protected ActivityBaseIotDeviceDetailBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView backgroundView,
      LightBgAnimView bulbBgAnimView,
      ImageView bulbIcon,
      FrameLayout contentContainer,
      FrameLayout flBottomExt,
      FrameLayout flContentExt,
      FrameLayout flSetting,
      RelativeLayout itemDeviceShare,
      RelativeLayout itemFaqFeedback,
      ImageView ivPullUpDown,
      ImageView ivRedPoint,
      LinearLayout llToolbar,
      TextView locationText,
      LayoutDeviceOverheatTipsBinding overheatTips,
      RelativeLayout rlCommonDevice,
      ScrollLayout scrollLayout,
      ImageView settingsIcon,
      ImageView switchIcon,
      TPSwitchCompat switchView,
      TextView titleText,
      TextView tvPerson) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.bulbBgAnimView = bulbBgAnimView;
    this.bulbIcon = bulbIcon;
    this.contentContainer = contentContainer;
    this.flBottomExt = flBottomExt;
    this.flContentExt = flContentExt;
    this.flSetting = flSetting;
    this.itemDeviceShare = itemDeviceShare;
    this.itemFaqFeedback = itemFaqFeedback;
    this.ivPullUpDown = ivPullUpDown;
    this.ivRedPoint = ivRedPoint;
    this.llToolbar = llToolbar;
    this.locationText = locationText;
    this.overheatTips = overheatTips;
    this.rlCommonDevice = rlCommonDevice;
    this.scrollLayout = scrollLayout;
    this.settingsIcon = settingsIcon;
    this.switchIcon = switchIcon;
    this.switchView = switchView;
    this.titleText = titleText;
    this.tvPerson = tvPerson;
  }

  /**
   * Inflates through the default binding component; root gives layout parameters, and the new view
   * is added to root only when attachToRoot is true.
   */
  @NonNull
  public static ActivityBaseIotDeviceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBaseIotDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_base_iot_device_detail, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and does not attach, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static ActivityBaseIotDeviceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityBaseIotDeviceDetailBinding>inflateInternal(inflater, R.layout.activity_base_iot_device_detail, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of activity_base_iot_device_detail; the base class resolves the concrete
   * binding for that layout before the cast.
   */
  public static ActivityBaseIotDeviceDetailBinding bind(@NonNull View view) {
    return (ActivityBaseIotDeviceDetailBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_base_iot_device_detail);
  }
}
