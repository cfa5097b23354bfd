/*
 * Holds the four views of the robot child lock screen (the row, its switch, the legend text and
 * the loading view) and builds the binding from layout activity_robot_child_lock. Callers either
 * inflate a new tree, optionally attached to a parent, or wrap a tree already inflated from that
 * layout. The subclass locates the views and passes them to the constructor, which fixes them for
 * the binding's lifetime.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

/**
 * Views of the robot child lock setting: the row with its switch, the legend text and the loading view.
 */
public abstract class ActivityRobotChildLockBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout childLockLayout;

  @NonNull
  public final TPSwitchCompat childLockSwitch;

  @NonNull
  public final TextView legendText;

  @NonNull
  public final CameraLoadingView loadingView;

  /**
   * Only subclasses call this. Each view must already be located, since the final fields cannot be
   * filled later.
   */
  protected ActivityRobotChildLockBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      RelativeLayout childLockLayout,
      TPSwitchCompat childLockSwitch,
      TextView legendText,
      CameraLoadingView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.childLockLayout = childLockLayout;
    this.childLockSwitch = childLockSwitch;
    this.legendText = legendText;
    this.loadingView = loadingView;
  }

  @NonNull
  public static ActivityRobotChildLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<ActivityRobotChildLockBinding>inflateInternal(inflater, R.layout.activity_robot_child_lock, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params from the XML are
   * not applied.
   */
  @NonNull
  public static ActivityRobotChildLockBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityRobotChildLockBinding>inflateInternal(inflater, R.layout.activity_robot_child_lock, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ActivityRobotChildLockBinding bind(@NonNull View view) {
    return (ActivityRobotChildLockBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_robot_child_lock);
  }
}
