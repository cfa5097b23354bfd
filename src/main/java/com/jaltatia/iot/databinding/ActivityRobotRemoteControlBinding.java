/*
 * Holds final references to sixteen views of a remote-control layout and three bindable variables:
 * a click handler, a view model and an Integer mode. The constructor stores the views it is given.
 * ActivityRobotRemoteControlBindingImpl implements the setters, which mark dirty bits and trigger
 * a rebind that shows, hides, fades and wires the views from these variables. Only the click
 * handler and the view model have getters here.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.setting.viewmodel.RobotRemoteControlViewModel;
import com.jaltatia.iot.robot.widget.remotecontrol.ButtonsWithoutDownControlView;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityRobotRemoteControlBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLeaveDock;

  @NonNull
  public final ButtonsWithoutDownControlView remoteControlView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView ivCleanSettings;

  @NonNull
  public final AppCompatImageView ivCharge;

  @NonNull
  public final AppCompatImageView ivLeft;

  @NonNull
  public final AppCompatImageView ivRight;

  @NonNull
  public final FrameLayout layoutUp;

  @NonNull
  public final FrameLayout layoutDown;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final SwitchCompat switchCleanWhileMoving;

  @NonNull
  public final AppCompatTextView tvLocalOnly;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvHint;

  /**
   * One listener shared in the subclass by the leave-dock button, the clean-settings icon and
   * three of the direction layouts, so a handler must tell them apart by the view it receives.
   */
  protected View.OnClickListener mClickHandler;

  protected RobotRemoteControlViewModel mViewModel;

  /**
   * Selects which controls show; the subclass reads null as 0 and distinguishes the values 0, 1
   * and 2.
   */
  protected Integer mMode;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve; the subclass
   * passes 2.
   */
  protected ActivityRobotRemoteControlBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLeaveDock, ButtonsWithoutDownControlView remoteControlView,
      CardView cardView, AppCompatImageView ivCleanSettings, AppCompatImageView ivCharge,
      AppCompatImageView ivLeft, AppCompatImageView ivRight, FrameLayout layoutUp,
      FrameLayout layoutDown, FrameLayout layoutRight, ToolBar toolBar, CameraLoadingView loadingView,
      SwitchCompat switchCleanWhileMoving, AppCompatTextView tvLocalOnly, AppCompatTextView tvMsg,
      AppCompatTextView tvHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeaveDock = btnLeaveDock;
    this.remoteControlView = remoteControlView;
    this.cardView = cardView;
    this.ivCleanSettings = ivCleanSettings;
    this.ivCharge = ivCharge;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.layoutUp = layoutUp;
    this.layoutDown = layoutDown;
    this.layoutRight = layoutRight;
    this.toolBar = toolBar;
    this.loadingView = loadingView;
    this.switchCleanWhileMoving = switchCleanWhileMoving;
    this.tvLocalOnly = tvLocalOnly;
    this.tvMsg = tvMsg;
    this.tvHint = tvHint;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener ClickHandler);

  /**
   * Returns the last value given to setClickHandler, or null before any was set.
   */
  @Nullable
  public View.OnClickListener getClickHandler() {
    return mClickHandler;
  }

  public abstract void setMode(@Nullable Integer Mode);

  public abstract void setViewModel(@Nullable RobotRemoteControlViewModel ViewModel);

  @Nullable
  public RobotRemoteControlViewModel getViewModel() {
    return mViewModel;
  }
}
