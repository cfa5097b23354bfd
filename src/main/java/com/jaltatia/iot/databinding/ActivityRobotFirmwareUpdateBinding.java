/*
 * Holds the firmware update screen's toolbar and two included sub-layouts, one for the loading
 * state and one for download and install status. Each sub-layout is its own nested binding, and
 * its views are reached through it. Nothing is bound here; the constructor sets the three fields
 * once.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ToolBar;

public abstract class ActivityRobotFirmwareUpdateBinding extends ViewDataBinding {

  public final ToolBar toolBar;

  public final ActivityIotFirmwareLoadingBinding includedLoading;

  public final ActivityIotFirmwareDownloadAndInstallMultiStatusBinding includedDownloadStatus;

  protected ActivityRobotFirmwareUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
    ToolBar toolBar, ActivityIotFirmwareLoadingBinding includedLoading,
    ActivityIotFirmwareDownloadAndInstallMultiStatusBinding includedDownloadStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolBar = toolBar;
    this.includedLoading = includedLoading;
    this.includedDownloadStatus = includedDownloadStatus;
  }
}
