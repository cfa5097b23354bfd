/*
 * Declares the typed references for the multi-status firmware download and install layout and the
 * ways to obtain them. inflate creates
 * R.layout.activity_iot_firmware_download_and_install__multi_status, and bind attaches to an
 * existing root of that layout. Both go through ViewDataBinding with the default component, which
 * builds the concrete subclass whose constructor fills these fields. The fields are final, so each
 * one points at the same view for the whole life of the binding.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.ProgressBarButton;
import com.jaltatia.kasa_android.R;

/**
 * The download and install part of a firmware update screen: the top image and title, the device info (name,
 * location), the latest version and what's new, the sub-G hub hint, the restart device text, the multi-purpose
 * button, the progress button, the auto update row and the keep-powered hint.
 */
public abstract class ActivityIotFirmwareDownloadAndInstallMultiStatusBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnMultiButton;

  @NonNull
  public final ImageView ivMultiTopImg;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llSubgUpdateHub;

  @NonNull
  public final LinearLayout llUpdateDeviceInfo;

  @NonNull
  public final ProgressBarButton progressButton;

  @NonNull
  public final TextView tvLatestFwVersion;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvMultiTitle;

  @NonNull
  public final TextView tvPlugName;

  @NonNull
  public final TextView tvRestartDevice;

  @NonNull
  public final TextView tvSubDeviceHint;

  @NonNull
  public final TextView tvWhatNew;

  /**
   * Not a view but the binding of the included auto update row; reach that row's views through it.
   */
  @NonNull
  public final LayoutFirmwareAutoUpdateItemBinding autoUpdateItem;

  /**
   * Comes after autoUpdateItem, out of alphabetical order, matching its place as the last
   * constructor argument.
   */
  @NonNull
  public final TextView tvNotPowerOffHint;

  /**
   * _localFieldCount is the number of observable fields the subclass watches, and the subclass
   * passes 0. The view arguments are assigned by position, so passing them in another order binds
   * the wrong fields or fails where the subclass casts.
   */
  protected ActivityIotFirmwareDownloadAndInstallMultiStatusBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView btnMultiButton,
      ImageView ivMultiTopImg,
      LinearLayout llLocation,
      LinearLayout llSubgUpdateHub,
      LinearLayout llUpdateDeviceInfo,
      ProgressBarButton progressButton,
      TextView tvLatestFwVersion,
      TextView tvLocation,
      TextView tvMultiTitle,
      TextView tvPlugName,
      TextView tvRestartDevice,
      TextView tvSubDeviceHint,
      TextView tvWhatNew,
      LayoutFirmwareAutoUpdateItemBinding autoUpdateItem,
      TextView tvNotPowerOffHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMultiButton = btnMultiButton;
    this.ivMultiTopImg = ivMultiTopImg;
    this.llLocation = llLocation;
    this.llSubgUpdateHub = llSubgUpdateHub;
    this.llUpdateDeviceInfo = llUpdateDeviceInfo;
    this.progressButton = progressButton;
    this.tvLatestFwVersion = tvLatestFwVersion;
    this.tvLocation = tvLocation;
    this.tvMultiTitle = tvMultiTitle;
    this.tvPlugName = tvPlugName;
    this.tvRestartDevice = tvRestartDevice;
    this.tvSubDeviceHint = tvSubDeviceHint;
    this.tvWhatNew = tvWhatNew;
    this.autoUpdateItem = autoUpdateItem;
    this.tvNotPowerOffHint = tvNotPowerOffHint;
  }

  @NonNull
  public static ActivityIotFirmwareDownloadAndInstallMultiStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityIotFirmwareDownloadAndInstallMultiStatusBinding>inflateInternal(inflater, R.layout.activity_iot_firmware_download_and_install__multi_status, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIotFirmwareDownloadAndInstallMultiStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityIotFirmwareDownloadAndInstallMultiStatusBinding>inflateInternal(inflater, R.layout.activity_iot_firmware_download_and_install__multi_status, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast to this type, so view should be the root of this layout.
   */
  public static ActivityIotFirmwareDownloadAndInstallMultiStatusBinding bind(@NonNull View view) {
    return (ActivityIotFirmwareDownloadAndInstallMultiStatusBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_iot_firmware_download_and_install__multi_status);
  }
}
