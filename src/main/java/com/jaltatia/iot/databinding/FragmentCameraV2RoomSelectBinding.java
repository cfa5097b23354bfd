/*
 * Holds the typed view handles and the three variable slots for the room-selection layout binding.
 * The generated subclass locates the views, passes them in here, and assigns the protected fields
 * through its setters.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraRoomSelectViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2RoomSelectBinding extends ViewDataBinding {
  /**
   * Receives the view the subclass maps from R.id.bottom_layout, not the layout root.
   */
  public final RelativeLayout rootLayout;

  /**
   * Filled from R.id.device_place_list; this class sets no adapter or layout manager on it.
   */
  public final RecyclerView deviceList;

  public final TextView titleView;

  public final Button submitButton;

  public final Toolbar toolbar;

  protected CameraOnBoardingViewModel mOnBoardingViewModel;

  protected ClickHandler mClickListener;

  protected CameraRoomSelectViewModel mRoomSelectViewModel;

  protected FragmentCameraV2RoomSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout rootLayout, RecyclerView deviceList, TextView titleView,
      Button submitButton, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.deviceList = deviceList;
    this.titleView = titleView;
    this.submitButton = submitButton;
    this.toolbar = toolbar;
  }
}
