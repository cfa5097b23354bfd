/*
 * Gives typed access to the IoT device settings screen and carries the two values its layout
 * binds: a settings view model and a click listener. The concrete binding maps the inflated
 * layout, passes every view to the protected constructor and implements the abstract setters.
 * Those setters store a value in the protected fields and schedule the views to be rebound from
 * it. Screens obtain an instance through inflate or bind and then set both variables. Until they
 * do, the getters return null.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Views of the IoT device settings screen: the avatar row (icon, hint, arrow), the name, location, firmware and
 * group rows, the device info and user manual rows, the top tip, feature and other extension containers with
 * their dividers, the socket-only section with its entry, the power strip location, the default info layout, the
 * camera installation row and the remove button; the view model and click listener are bound to them.
 */
public abstract class ActivityBaseIotDeviceSettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final View featureExtBottomDivider;

  @NonNull
  public final View featureExtDivider;

  @NonNull
  public final FrameLayout flFeatureExt;

  @NonNull
  public final FrameLayout flOtherExt;

  @NonNull
  public final FrameLayout flTopTipExt;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout topTipLayout;

  @NonNull
  public final ItemSettingLayout itemSettingThird;

  @NonNull
  public final ItemSettingLayout itemSettingSecond;

  @NonNull
  public final TextView itemIconHint;

  @NonNull
  public final ItemInfoLayout itemInfoSecond;

  @NonNull
  public final ItemSettingLayout itemSettingFourth;

  @NonNull
  public final ItemSettingLayout itemSettingFifth;

  @NonNull
  public final ItemInfoLayout itemInfo;

  @NonNull
  public final LinearLayout layoutGroup;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final View otherExtDivider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final ImageView rightArrowDeviceInfo;

  @NonNull
  public final LinearLayout defaultInfoLayout;

  @NonNull
  public final LinearLayout socketOnlySection;

  @NonNull
  public final ItemSettingLayout socketOnlyEntry;

  @NonNull
  public final ItemSettingLayout itemPowerStripLocation;

  @NonNull
  public final ItemSettingLayout itemIxvaFen;

  /**
   * Holds the last view model given to setViewModel and stays null until then; binding expressions
   * read it through getViewModel.
   */
  @Bindable
  protected IoTSettingsBaseViewModel viewModel;

  /**
   * Holds the listener the layout's clickable rows use; it stays null until setClickListener is
   * called.
   */
  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * Twenty-six references arrive in field order. The many ItemSettingLayout and LinearLayout
   * arguments make a misordered call compile and bind the wrong rows.
   */
  protected ActivityBaseIotDeviceSettingsBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      Button actionButton,
      View featureExtBottomDivider,
      View featureExtDivider,
      FrameLayout flFeatureExt,
      FrameLayout flOtherExt,
      FrameLayout flTopTipExt,
      ConstraintLayout contentLayout,
      RelativeLayout topTipLayout,
      ItemSettingLayout itemSettingThird,
      ItemSettingLayout itemSettingSecond,
      TextView itemIconHint,
      ItemInfoLayout itemInfoSecond,
      ItemSettingLayout itemSettingFourth,
      ItemSettingLayout itemSettingFifth,
      ItemInfoLayout itemInfo,
      LinearLayout layoutGroup,
      LinearLayout llContent,
      View otherExtDivider,
      ImageView iconView,
      ImageView rightArrow,
      ImageView rightArrowDeviceInfo,
      LinearLayout defaultInfoLayout,
      LinearLayout socketOnlySection,
      ItemSettingLayout socketOnlyEntry,
      ItemSettingLayout itemPowerStripLocation,
      ItemSettingLayout itemIxvaFen) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.featureExtBottomDivider = featureExtBottomDivider;
    this.featureExtDivider = featureExtDivider;
    this.flFeatureExt = flFeatureExt;
    this.flOtherExt = flOtherExt;
    this.flTopTipExt = flTopTipExt;
    this.contentLayout = contentLayout;
    this.topTipLayout = topTipLayout;
    this.itemSettingThird = itemSettingThird;
    this.itemSettingSecond = itemSettingSecond;
    this.itemIconHint = itemIconHint;
    this.itemInfoSecond = itemInfoSecond;
    this.itemSettingFourth = itemSettingFourth;
    this.itemSettingFifth = itemSettingFifth;
    this.itemInfo = itemInfo;
    this.layoutGroup = layoutGroup;
    this.llContent = llContent;
    this.otherExtDivider = otherExtDivider;
    this.iconView = iconView;
    this.rightArrow = rightArrow;
    this.rightArrowDeviceInfo = rightArrowDeviceInfo;
    this.defaultInfoLayout = defaultInfoLayout;
    this.socketOnlySection = socketOnlySection;
    this.socketOnlyEntry = socketOnlyEntry;
    this.itemPowerStripLocation = itemPowerStripLocation;
    this.itemIxvaFen = itemIxvaFen;
  }

  /**
   * The subclass stores the value in the field above and marks the binding dirty, so the views
   * pick it up on the next rebind, not immediately.
   */
  public abstract void setViewModel(@Nullable IoTSettingsBaseViewModel viewModel);

  /**
   * Returns whatever was last set, which may be null.
   */
  @Nullable
  public IoTSettingsBaseViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Like setViewModel, this only records the listener and requests a rebind; no view receives it
   * until bindings execute.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  /**
   * Returns null until a listener has been set.
   */
  @Nullable
  public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Inflates activity_base_iot_device_settings with the default component; when attachToRoot is
   * false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityBaseIotDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityBaseIotDeviceSettingsBinding>inflateInternal(inflater, R.layout.activity_base_iot_device_settings, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and no attachment; the caller adds the returned root view to a
   * parent.
   */
  @NonNull
  public static ActivityBaseIotDeviceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityBaseIotDeviceSettingsBinding>inflateInternal(inflater, R.layout.activity_base_iot_device_settings, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only the root of activity_base_iot_device_settings resolves to this type; the base class finds
   * the concrete binding for that layout and the result is cast.
   */
  public static ActivityBaseIotDeviceSettingsBinding bind(@NonNull View view) {
    return (ActivityBaseIotDeviceSettingsBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_base_iot_device_settings);
  }
}
