/*
 * Holds typed references to the views of the detection-settings screen, so activity code can reach
 * each setting row, the toolbar, the loading view and the enable checkbox without looking them up
 * by id. A concrete subclass passes views it has already resolved to the protected constructor,
 * which stores each one once in a final field. That subclass also implements the two setters that
 * attach a DetectionSettingsViewModel and a click listener. The view model and the two listeners
 * are kept in protected fields for the subclass to read when it pushes values into the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

import com.jaltatia.iot.viewmodel.ipcamera.setting.detection.DetectionSettingsViewModel;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityDetectSettingBinding extends ViewDataBinding {
  @NonNull
  public final ItemSettingLayout advancedItem;

  @NonNull
  public final ItemSettingLayout alarmItem;

  @NonNull
  public final ItemSettingLayout areaItem;

  @NonNull
  public final ItemSettingLayout contentLayout;

  @NonNull
  public final ItemSettingLayout detectionItem;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final ItemSettingLayout motionItem;

  @NonNull
  public final ItemSettingLayout notificationItem;

  @NonNull
  public final ItemSettingLayout pushItem;

  @NonNull
  public final ItemSettingLayout recordItem;

  @NonNull
  public final ItemSettingLayout scheduleItem;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final CheckBox enableCheckBox;

  @NonNull
  public final ItemSettingLayout sensitivityItem;

  @NonNull
  public final TextView sensitivityDescription;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Protected so subclass binding code can read the last model given to setViewModel; it stays
   * null until one is set.
   */
  protected DetectionSettingsViewModel mViewModel;

  protected View.OnClickListener mClickListener;

  /**
   * This is the data-binding SeekBar adapter's callback type, fired when the user lifts a finger
   * from a seek bar. It is kept beside the other bound variables for the subclass to read.
   */
  protected SeekBarBindingAdapter.OnStopTrackingTouch mStopTrackingTouchListener;

  protected ActivityDetectSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettingLayout advancedItem, ItemSettingLayout alarmItem, ItemSettingLayout areaItem,
      ItemSettingLayout contentLayout, ItemSettingLayout detectionItem, CameraLoadingView loadingView,
      ItemSettingLayout motionItem, ItemSettingLayout notificationItem,
      ItemSettingLayout pushItem, ItemSettingLayout recordItem, ItemSettingLayout scheduleItem,
      Toolbar toolbar, LinearLayout settingsLayout, CheckBox enableCheckBox,
      ItemSettingLayout sensitivityItem, TextView sensitivityDescription, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.advancedItem = advancedItem;
    this.alarmItem = alarmItem;
    this.areaItem = areaItem;
    this.contentLayout = contentLayout;
    this.detectionItem = detectionItem;
    this.loadingView = loadingView;
    this.motionItem = motionItem;
    this.notificationItem = notificationItem;
    this.pushItem = pushItem;
    this.recordItem = recordItem;
    this.scheduleItem = scheduleItem;
    this.toolbar = toolbar;
    this.settingsLayout = settingsLayout;
    this.enableCheckBox = enableCheckBox;
    this.sensitivityItem = sensitivityItem;
    this.sensitivityDescription = sensitivityDescription;
    this.toolbarTitle = toolbarTitle;
  }

  /**
   * Abstract so the subclass decides how a new model is recorded and applied to the views; the
   * annotation allows null.
   */
  public abstract void setViewModel(@Nullable DetectionSettingsViewModel viewModel);

  /**
   * The subclass decides how the listener is stored and attached; the annotation allows null.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
