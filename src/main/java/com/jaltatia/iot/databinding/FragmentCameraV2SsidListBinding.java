/*
 * Holds the title, list container, SSID RecyclerView and toolbar of the SSID-list layout as final
 * fields, plus protected slots for two view models and a click handler. The fields are set once
 * from the constructor arguments, which a subclass supplies after locating the views.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraSSIDListViewModel;

import app.bindings.ClickHandler;

public abstract class FragmentCameraV2SsidListBinding extends ViewDataBinding {
  public final TextView titleText;

  public final LinearLayout listLayout;

  /**
   * This is a final reference only; no adapter or layout manager is set on it in this class.
   */
  public final RecyclerView ssidList;

  public final Toolbar toolbar;

  protected CameraOnBoardingViewModel mOnBoardingViewModel;

  protected ClickHandler mClickListener;

  protected CameraSSIDListViewModel mSsidListViewModel;

  protected FragmentCameraV2SsidListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView titleText, LinearLayout listLayout, RecyclerView ssidList,
      Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.listLayout = listLayout;
    this.ssidList = ssidList;
    this.toolbar = toolbar;
  }
}
