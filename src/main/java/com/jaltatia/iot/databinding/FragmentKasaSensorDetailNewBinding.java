/*
 * Declares the typed views of the classic-style sensor detail layout and the factories that
 * inflate or wrap it. The layout has no bindable variables, so the binding only holds view
 * references: a generated subclass fills every final field from the inflated tree, and callers
 * work with the views through these fields. inflate builds a new tree with the default binding
 * component, and bind wraps one already inflated from the same layout.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltatia.iot.devicefeature.firmware.errorstatus.FirmwareErrorStatusView;
import com.jaltatia.iot.widget.LowBatteryView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.design.layout.TPRefreshLayout;

/**
 * Content views of the classic-style sensor detail: the refresh layout, the device image and its background, the
 * water leak text, the local-only card, the low battery view, the clear alert card, the featured action button,
 * the firmware error view and the trigger logs (header with filter, list, empty text).
 */
public abstract class FragmentKasaSensorDetailNewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnFeaturedAction;

  @NonNull
  public final CardView cardLocalOnly;

  @NonNull
  public final CardView cvClearAlert;

  @NonNull
  public final FirmwareErrorStatusView firmwareErrorView;

  @NonNull
  public final FrameLayout flLogsHeader;

  @NonNull
  public final ImageView ivDeviceImage;

  @NonNull
  public final ImageView ivDeviceImageBg;

  @NonNull
  public final ImageView ivLogsFilter;

  @NonNull
  public final LinearLayout llLogs;

  @NonNull
  public final LowBatteryView lowBatteryView;

  @NonNull
  public final TPRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTriggerLogs;

  @NonNull
  public final TextView tvNoEvents;

  @NonNull
  public final TextView tvWaterLeakDetected;

  protected FragmentKasaSensorDetailNewBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout btnFeaturedAction,
      CardView cardLocalOnly,
      CardView cvClearAlert,
      FirmwareErrorStatusView firmwareErrorView,
      FrameLayout flLogsHeader,
      ImageView ivDeviceImage,
      ImageView ivDeviceImageBg,
      ImageView ivLogsFilter,
      LinearLayout llLogs,
      LowBatteryView lowBatteryView,
      TPRefreshLayout refreshLayout,
      RecyclerView rvTriggerLogs,
      TextView tvNoEvents,
      TextView tvWaterLeakDetected) {
    // Parameters arrive in alphabetical order of the field names, not in layout order. The
    // subclass picks each view from its mapped slot to match; for example, btnFeaturedAction comes
    // from slot 9 and refreshLayout from slot 1.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFeaturedAction = btnFeaturedAction;
    this.cardLocalOnly = cardLocalOnly;
    this.cvClearAlert = cvClearAlert;
    this.firmwareErrorView = firmwareErrorView;
    this.flLogsHeader = flLogsHeader;
    this.ivDeviceImage = ivDeviceImage;
    this.ivDeviceImageBg = ivDeviceImageBg;
    this.ivLogsFilter = ivLogsFilter;
    this.llLogs = llLogs;
    this.lowBatteryView = lowBatteryView;
    this.refreshLayout = refreshLayout;
    this.rvTriggerLogs = rvTriggerLogs;
    this.tvNoEvents = tvNoEvents;
    this.tvWaterLeakDetected = tvWaterLeakDetected;
  }

  @NonNull
  public static FragmentKasaSensorDetailNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true and a non-null root, the inflated tree is also added to root.
    return ViewDataBinding.<FragmentKasaSensorDetailNewBinding>inflateInternal(inflater, R.layout.fragment_kasa_sensor_detail_new, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentKasaSensorDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a container.
    return ViewDataBinding.<FragmentKasaSensorDetailNewBinding>inflateInternal(inflater, R.layout.fragment_kasa_sensor_detail_new, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentKasaSensorDetailNewBinding bind(@NonNull View view) {
    // The view must come from fragment_kasa_sensor_detail_new, since the result is cast to this
    // type.
    return (FragmentKasaSensorDetailNewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_kasa_sensor_detail_new);
  }
}
