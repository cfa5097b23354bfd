/*
 * Holds final handles to the sub camera battery-charging layout's views plus two binding
 * variables, a ClickHandler and a SubGViewModel. FragmentSubCameraChargeBatteryBindingImpl
 * supplies the views in constructor order and writes both variables through its setters; its click
 * callbacks read only the handler.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.bindings.ClickHandler;

import com.jaltatia.iot.viewmodel.quicksetup.subg.SubGViewModel;

public abstract class FragmentSubCameraChargeBatteryBinding extends ViewDataBinding {
  @NonNull
  public final Button btnStartPairing;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivMethod1;

  @NonNull
  public final ImageView ivMethod2;

  @NonNull
  public final LinearLayout layoutMethod2;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final TextView tvConfigureOnApp;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMethod1;

  @NonNull
  public final TextView tvMethod2;

  /**
   * The Impl's click callbacks read this at click time, so a handler set later still receives
   * clicks on views that are already wired; null turns clicks into no-ops.
   */
  protected ClickHandler mClickHandler;

  protected SubGViewModel mModel;

  /**
   * ivMethod1 and ivMethod2 come from ids iv_image1 and iv_image2 in the Impl's table, at indexes
   * 6 and 9.
   */
  protected FragmentSubCameraChargeBatteryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnStartPairing, ImageView ivInfo, ImageView ivMethod1,
      ImageView ivMethod2, LinearLayout layoutMethod2, LinearLayout llBottom,
      TextView tvConfigureOnApp, TextView tvHint, TextView tvMethod1, TextView tvMethod2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartPairing = btnStartPairing;
    this.ivInfo = ivInfo;
    this.ivMethod1 = ivMethod1;
    this.ivMethod2 = ivMethod2;
    this.layoutMethod2 = layoutMethod2;
    this.llBottom = llBottom;
    this.tvConfigureOnApp = tvConfigureOnApp;
    this.tvHint = tvHint;
    this.tvMethod1 = tvMethod1;
    this.tvMethod2 = tvMethod2;
  }
}
