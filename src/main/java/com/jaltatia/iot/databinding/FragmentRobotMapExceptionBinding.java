/*
 * Holds typed references to the close icon and the got it button of the map exception layout, with
 * no variables to bind. Instances come from inflating the layout, with or without a parent, or
 * from binding an existing root. The caller attaches any click handling to the two views itself.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the map exception sheet: the close icon and the got it button.
 */
public abstract class FragmentRobotMapExceptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView gotItButton;

  /**
   * Stores the two views found in the root; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected FragmentRobotMapExceptionBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView closeIcon,
      TextView gotItButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.gotItButton = gotItButton;
  }

  @NonNull
  public static FragmentRobotMapExceptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true, the new view is also added to root.
    return ViewDataBinding.<FragmentRobotMapExceptionBinding>inflateInternal(inflater, R.layout.fragment_robot_map_exception, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotMapExceptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the root element's layout params are ignored.
    return ViewDataBinding.<FragmentRobotMapExceptionBinding>inflateInternal(inflater, R.layout.fragment_robot_map_exception, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotMapExceptionBinding bind(@NonNull View view) {
    // Binds an existing root of this layout instead of inflating one.
    return (FragmentRobotMapExceptionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_map_exception);
  }
}
