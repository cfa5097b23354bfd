/*
 * Abstract binding for the fragment_robot_map_hint layout that exposes no child views and no
 * variables, only the root held by ViewDataBinding. Callers either build the view tree with one of
 * the two inflate overloads or wrap a view that is already inflated with bind. Both paths use
 * DataBindingUtil's default binding component, so a component set there applies to this layout
 * too.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * The robot map hint step.
 */
public abstract class FragmentRobotMapHintBinding extends ViewDataBinding {
  /**
   * Protected, so only a subclass can build the binding; all three arguments go unchanged to
   * ViewDataBinding.
   */
  protected FragmentRobotMapHintBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentRobotMapHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRobotMapHintBinding>inflateInternal(inflater, R.layout.fragment_robot_map_hint, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotMapHintBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and attachToRoot false, so the returned
    // root stays detached from any parent.
    return ViewDataBinding.<FragmentRobotMapHintBinding>inflateInternal(inflater, R.layout.fragment_robot_map_hint, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotMapHintBinding bind(@NonNull View view) {
    // The layout id tells ViewDataBinding which binding to build for the view; the cast fails with
    // ClassCastException if that binding is not of this type.
    return (FragmentRobotMapHintBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_map_hint);
  }
}
