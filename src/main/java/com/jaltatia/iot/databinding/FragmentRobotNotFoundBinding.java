/*
 * Abstract binding for fragment_robot_not_found that keeps two views as final fields: the bottom
 * tip text and the tips content container. The protected constructor stores them once and no
 * variables are declared, so any content change has to be made on the views themselves. Instances
 * come from the inflate overloads or from bind, each through the default binding component.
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
import com.jaltatia.kasa_android.R;

/**
 * Views of the robot not found step: the tips content and the bottom tip text.
 */
public abstract class FragmentRobotNotFoundBinding extends ViewDataBinding {
  /**
   * Non-null and final, filled once by the constructor; the field never points to another view
   * afterwards.
   */
  @NonNull
  public final TextView bottomTipText;

  @NonNull
  public final LinearLayout tipsContentView;

  /**
   * The text view comes before the container; a subclass has to pass them in this order, since the
   * types differ and a mismatch would fail at its own casts.
   */
  protected FragmentRobotNotFoundBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      TextView bottomTipText,
      LinearLayout tipsContentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomTipText = bottomTipText;
    this.tipsContentView = tipsContentView;
  }

  @NonNull
  public static FragmentRobotNotFoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<FragmentRobotNotFoundBinding>inflateInternal(inflater, R.layout.fragment_robot_not_found, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentRobotNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<FragmentRobotNotFoundBinding>inflateInternal(inflater, R.layout.fragment_robot_not_found, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static FragmentRobotNotFoundBinding bind(@NonNull View view) {
    // Uses this layout's id to pick the binding class; the cast assumes the result is this type.
    return (FragmentRobotNotFoundBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_robot_not_found);
  }
}
