/*
 * Abstract binding for fragment_robot_prepare that exposes a single view, the power-up image, as a
 * final field set by the protected constructor. There are no variables. Instances come from
 * inflate, which builds the view tree, or from bind on an existing view, both through the default
 * binding component.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot prepare step: the power up image.
 */
public abstract class FragmentRobotPrepareBinding extends ViewDataBinding {
  /**
   * Non-null and final; the image is assigned once and any picture change is made on the view
   * itself.
   */
  @NonNull
  public final ImageView powerUpImage;

  /**
   * The superclass is set up first, then the image field is stored.
   */
  protected FragmentRobotPrepareBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      ImageView powerUpImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.powerUpImage = powerUpImage;
  }

  @NonNull
  public static FragmentRobotPrepareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to the given parent.
    return ViewDataBinding.<FragmentRobotPrepareBinding>inflateInternal(inflater, R.layout.fragment_robot_prepare, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<FragmentRobotPrepareBinding>inflateInternal(inflater, R.layout.fragment_robot_prepare, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotPrepareBinding bind(@NonNull View view) {
    // Looks up the binding for this layout's id; the cast assumes that binding is of this type.
    return (FragmentRobotPrepareBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_prepare);
  }
}
