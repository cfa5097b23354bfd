/*
 * Gives typed access to the seven views of one item_robot_maintenance row and holds the click
 * listener for the row. inflate builds a new row from the layout, and bind wraps one that is
 * already inflated; both use the default binding component. Subclasses implement setClickListener,
 * and getClickListener returns the last value set, which is null before any call.
 */
package com.jaltatia.iot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

/**
 * Views of one robot part row: its icon and name, the status icon, the remaining time and, for parts with a lifetime, the percentage and progress bar; clicks on the row go to clickListener.
 */
public abstract class ItemRobotMaintenanceBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextViewPlus percentText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextViewPlus remainingText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextViewPlus titleText;

  /**
   * Marked bindable, but here it is only kept for getClickListener; the subclass in this package
   * applies it to the root itself.
   */
  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Subclasses pass the views in this order after mapping them by id, and the final fields keep
   * them for the life of the binding.
   */
  protected ItemRobotMaintenanceBinding(Object _bindingComponent,
      View _root,
      int _localFieldCount,
      LinearLayout extraLayout,
      ImageView icon,
      TextViewPlus percentText,
      ProgressBar progressBar,
      TextViewPlus remainingText,
      ImageView statusIcon,
      TextViewPlus titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraLayout = extraLayout;
    this.icon = icon;
    this.percentText = percentText;
    this.progressBar = progressBar;
    this.remainingText = remainingText;
    this.statusIcon = statusIcon;
    this.titleText = titleText;
  }

  /**
   * Implementations decide where the listener goes; the one in this package sets it on the root
   * view straight away.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static ItemRobotMaintenanceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root at once; with false, the caller attaches it
    // and root only lends layout parameters.
    return ViewDataBinding.<ItemRobotMaintenanceBinding>inflateInternal(inflater, R.layout.item_robot_maintenance, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRobotMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemRobotMaintenanceBinding>inflateInternal(inflater, R.layout.item_robot_maintenance, null, false,
        DataBindingUtil.getDefaultComponent());
  }

  public static ItemRobotMaintenanceBinding bind(@NonNull View view) {
    return (ItemRobotMaintenanceBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_robot_maintenance);
  }
}
