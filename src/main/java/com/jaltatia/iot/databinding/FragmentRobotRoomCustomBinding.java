/*
 * Abstract binding for fragment_robot_room_custom that keeps three views as final fields: the save
 * button, the room name input and a FlowTagLayout. The protected constructor assigns each one
 * once. There are no variables, so the name and tag state live in the views and are read from them
 * directly. Instances come from inflate or bind, each using the default binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.iot.widget.FlowTagLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.DrawableEditText;
import com.jaltatia.libbaseui.base.widget.TPRefreshableButton2;

/**
 * Views of the robot custom room name step: the name input, the suggested names and the save button.
 */
public abstract class FragmentRobotRoomCustomBinding extends ViewDataBinding {
  /**
   * A custom refreshable button from the base UI widgets, stored only as a reference.
   */
  @NonNull
  public final TPRefreshableButton2 btnSave;

  /**
   * DrawableEditText is the name input; reading the typed name goes through this view, since
   * nothing is bound.
   */
  @NonNull
  public final DrawableEditText etRoomName;

  /**
   * A custom tag layout from the project's widget package.
   */
  @NonNull
  public final FlowTagLayout flowTagLayoutFirst;

  /**
   * The save button is the first view parameter even though it is the last to be found by id;
   * subclasses must follow this order.
   */
  protected FragmentRobotRoomCustomBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TPRefreshableButton2 btnSave,
      DrawableEditText etRoomName,
      FlowTagLayout flowTagLayoutFirst) {
    // The superclass is set up first, then the three fields are stored in parameter order.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.etRoomName = etRoomName;
    this.flowTagLayoutFirst = flowTagLayoutFirst;
  }

  @NonNull
  public static FragmentRobotRoomCustomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates the layout and returns the binding typed by the explicit type
    // argument.
    return ViewDataBinding.<FragmentRobotRoomCustomBinding>inflateInternal(inflater, R.layout.fragment_robot_room_custom, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotRoomCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRobotRoomCustomBinding>inflateInternal(inflater, R.layout.fragment_robot_room_custom, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotRoomCustomBinding bind(@NonNull View view) {
    // The binding is looked up by this layout's id; the cast assumes it is a
    // FragmentRobotRoomCustomBinding.
    return (FragmentRobotRoomCustomBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_room_custom);
  }
}
