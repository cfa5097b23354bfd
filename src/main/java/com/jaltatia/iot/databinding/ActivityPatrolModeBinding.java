/*
 * Declares the abstract binding for the patrol-mode screen. It holds final references to thirteen
 * views of the inflated layout and two protected variables, a click listener and a
 * PatrolModeViewModel, whose setters a subclass must supply. The constructor only stores the views
 * it is handed, so which view lands in which field depends on the order in which the subclass
 * passes them.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.viewmodel.ipcamera.setting.patrolmode.PatrolModeViewModel;
import com.jaltatia.iot.widget.viewgroup.ToastTipBarView;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

public abstract class ActivityPatrolModeBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView switchIcon;

  @NonNull
  public final ImageView sortIcon;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final LinearLayout scheduleLayout;

  @NonNull
  public final CheckBox switchCheckBox;

  @NonNull
  public final ToastTipBarView switchToastBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final RecyclerView markPointList;

  @NonNull
  public final TextView settingText;

  /**
   * Stays null until setClickListener stores a listener; the subclass reads it when it rebinds.
   */
  protected View.OnClickListener mClickListener;

  /**
   * May be null; the subclass then falls back to default values when it binds.
   */
  protected PatrolModeViewModel mViewModel;

  /**
   * _localFieldCount sizes the base class's table of observed fields. The view arguments are
   * assigned positionally to the fields of the same name, so callers must keep this parameter
   * order.
   */
  protected ActivityPatrolModeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ImageView switchIcon, ImageView sortIcon, LinearLayout switchContainer,
      LinearLayout switchLayout, CameraLoadingView loadingView, LinearLayout scheduleLayout,
      CheckBox switchCheckBox, ToastTipBarView switchToastBar, Toolbar toolbar,
      TextView toolbarTitle, RecyclerView markPointList, TextView settingText) {
    // The base constructor runs before any view field below is assigned, so those fields are still
    // null while it executes.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.switchIcon = switchIcon;
    this.sortIcon = sortIcon;
    this.switchContainer = switchContainer;
    this.switchLayout = switchLayout;
    this.loadingView = loadingView;
    this.scheduleLayout = scheduleLayout;
    this.switchCheckBox = switchCheckBox;
    this.switchToastBar = switchToastBar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.markPointList = markPointList;
    this.settingText = settingText;
  }

  /**
   * Implementations store the listener, set a dirty bit and request a rebind rather than touching
   * views directly.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setViewModel(@Nullable PatrolModeViewModel viewModel);
}
