/*
 * Holds fixed references to the six views of the robot auto update screen and builds the binding
 * from layout activity_robot_auto_update. It can either inflate that layout or wrap a tree already
 * inflated from it. The subclass finds every view and passes it once to the constructor, where it
 * is kept in a final field. There are no variables, so callers work with the views directly.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the robot auto update setting: toolbar, the switch, the update time row and its text, the hub tip and
 * the loading view.
 */
public abstract class ActivityRobotAutoUpdateBinding extends ViewDataBinding {
  @NonNull
  public final TPSwitchCompat autoUpdateSwitch;

  @NonNull
  public final LinearLayout layoutUpdateTime;

  @NonNull
  public final CameraLoadingView loadingView;

  @NonNull
  public final ToolBar toolBar;

  @NonNull
  public final TextView tvHubTip;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Called only by a subclass, which must supply every view already located in the tree.
   * _localFieldCount is handed unchanged to the base class.
   */
  protected ActivityRobotAutoUpdateBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPSwitchCompat autoUpdateSwitch,
      LinearLayout layoutUpdateTime,
      CameraLoadingView loadingView,
      ToolBar toolBar,
      TextView tvHubTip,
      TextView tvUpdateTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.autoUpdateSwitch = autoUpdateSwitch;
    this.layoutUpdateTime = layoutUpdateTime;
    this.loadingView = loadingView;
    this.toolBar = toolBar;
    this.tvHubTip = tvHubTip;
    this.tvUpdateTime = tvUpdateTime;
  }

  @NonNull
  public static ActivityRobotAutoUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotAutoUpdateBinding>inflateInternal(inflater, R.layout.activity_robot_auto_update, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form with a null parent and attachToRoot false, so the returned
   * root stays detached.
   */
  @NonNull
  public static ActivityRobotAutoUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotAutoUpdateBinding>inflateInternal(inflater, R.layout.activity_robot_auto_update, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Expects the root of a tree inflated from this layout; the base class result is cast to this
   * type.
   */
  public static ActivityRobotAutoUpdateBinding bind(@NonNull View view) {
    return (ActivityRobotAutoUpdateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_auto_update);
  }
}
